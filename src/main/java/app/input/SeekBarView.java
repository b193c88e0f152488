package app.input;

/**
 * Photo sticker flips, alpha and crop, plus messaging from MessageView.
 */
public interface SeekBarView extends MessageView {
    void setPhotoFlipHorizontal(int flipX);

    void cropPhoto();

    void setPhotoAlpha(int alpha);

    void setPhotoFlipVertical(int flipY);
}
