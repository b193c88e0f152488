package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Receiver of the horizontal control panel; each call names the tool it is for. setOffset moves the
 * selected item by a direction code (0 left, 1 right, 2 up, 3 down), setSize turns it (0 left, 1
 * right) and refreshStyle copies it.
 */
public interface DimensionView extends BaseView {
    void refreshStyle(int type);

    void setSize(int type, int size);

    void setOffset(int type, int offset);
}
