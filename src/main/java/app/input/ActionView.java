package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

/**
 * Opens the editor's tools (crop, mosaic, text input, skitch, sticker, spotlight) and the photo
 * picker.
 */
public interface ActionView extends BaseView {
    void openSkitchEditor();

    void pickPhoto();

    void openTextInput();

    void openMosaicEditor();

    void openCropEditor();

    void openSpotlightEditor();

    void openStickerEditor();
}
