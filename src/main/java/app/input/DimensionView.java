package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Receiver of the horizontal control panel; each call names the tool it is for. moveSelected moves
 * the selected item by a direction code (0 left, 1 right, 2 up, 3 down), rotateSelected turns it (0
 * left, 1 right) and duplicateSelected copies it.
 */
public interface DimensionView extends BaseView {
    void duplicateSelected(int type);

    void rotateSelected(int type, int direction);

    void moveSelected(int type, int direction);
}
