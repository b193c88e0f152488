package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView;

/**
 * Crop overlay contract; setCropMode takes a CropImageView.CropMode value.
 */
public interface CropControlView extends BaseView {
    void showCropOverlay();

    void attachCropView(View v);

    void hideCropOverlay();

    void resetCropOverlay();

    void setCropMode(CropImageView.CropMode mode);

    void clearCrop();

    void fitCrop();

    void centerCrop();
}
