package app.input;

/**
 * Rotation and flip state; the int getters pair with setRotationAngle and setFlip.
 */
public interface ProgressView extends MessageView, VisibilityView {
    int getRotation();

    int getFlipState();

    void setRotationAngle(int angle);

    void setFlip(int flipState);
}
