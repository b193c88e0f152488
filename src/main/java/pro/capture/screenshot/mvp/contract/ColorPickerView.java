/*
 * Colour picker contract that combines task dispatch and option slots with callbacks for each
 * channel or mode choice, plus int getters and setters for red, green and blue.
 */
package pro.capture.screenshot.mvp.contract;

public interface ColorPickerView extends TaskView, OptionView {

    void onRedSelected();

    void onGreenSelected();

    void onBlueSelected();

    void onAlphaSelected();

    void onHueSelected();

    void onSaturationSelected();

    void onBrightnessSelected();

    void onPresetSelected();

    void onPickerClose();

    int getRed();

    int getGreen();

    int getBlue();

    void setRed(int red);

    void setGreen(int green);

    void setBlue(int blue);

}
