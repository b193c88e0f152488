package pro.capture.screenshot.component.colorpicker;

/**
 * Callbacks of a colour palette: a pick gives the palette index and its colour. A free colour
 * change and a reset are optional hooks that do nothing unless overridden.
 */
public interface ColorPickerListener {

    void onColorPicked(int index, int color);

    default void onColorChanged(int color) {
    }

    default void onColorReset(int color) {
    }
}
