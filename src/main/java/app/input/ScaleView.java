package app.input;

/**
 * A single int scale setter plus messaging and visibility.
 */
public interface ScaleView extends MessageView, VisibilityView {
    void setScale(int scale);
}
