package pro.capture.screenshot.mvp.view;

/**
 * Host of the photo sticker editor: closing the editor (by tool id), its crop and opacity panels,
 * the two flips and the sticker opacity.
 */
public interface PhotoStickerView extends BaseView {

    void cancelEdit(int toolId);

    void finishEdit(int toolId);

    void showCrop();

    void showOpacity();

    void flipHorizontal();

    void flipVertical();

    void setOpacity(int opacity);
}
