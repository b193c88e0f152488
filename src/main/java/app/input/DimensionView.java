package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Contract for a progress value, a width/height size and an x/y offset.
 */
public interface DimensionView extends BaseView {
    void setProgress(int progress);

    void setSize(int width, int height);

    void setOffset(int offsetX, int offsetY);
}
