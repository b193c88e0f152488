/*
 * Rotation editor contract: rotate left or right, flip either axis, then apply, reset or cancel.
 */
package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

public interface RotateView extends BaseView {
    void applyRotation();

    void resetRotation();

    void flipHorizontal();

    void flipVertical();

    void rotateLeft();

    void rotateRight();

    void cancelRotation();
}
