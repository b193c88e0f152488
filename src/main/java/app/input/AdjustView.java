package app.input;

/**
 * Adjust panel where brightness, contrast and saturation each have a matching int getter and
 * setter.
 */
public interface AdjustView extends VisibilityView, MessageView {
    void setContrast(int contrast);

    void setSaturation(int saturation);

    void resetAdjust();

    void applyAdjust();

    void showAdjustPanel();

    void hideAdjustPanel();

    void onAdjustChanged();

    int getContrast();

    int getSaturation();

    void commitAdjust();

    void cancelAdjust();

    int getBrightness();

    void showPreview();

    void hidePreview();

    void setBrightness(int brightness);
}
