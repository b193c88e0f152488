package app.input;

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
