package app.input;

/**
 * Spotlight shape and dimming level: getRotation returns the shape's view id, which
 * setSpotlightShape sets, and getDimLevel pairs with setDimLevel.
 */
public interface ProgressView extends MessageView, VisibilityView {
    int getRotation();

    int getDimLevel();

    void setSpotlightShape(int typeId);

    void setDimLevel(int level);
}
