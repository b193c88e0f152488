/*
 * Cancelable, toggleable contract whose seek value is set as an int.
 */
package pro.capture.screenshot.mvp.view;

public interface SeekView extends CancelableView, ToggleView {

    public void setSeekValue(int value);
}
