package app.input;

/**
 * Adds a sticker, plus messaging and visibility.
 */
public interface ScaleView extends MessageView, VisibilityView {
    void addSticker(int sticker);
}
