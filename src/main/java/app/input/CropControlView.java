package app.input;

import pro.capture.screenshot.mvp.contract.BaseView;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView;

/**
 * Crop overlay contract; onCropComplete receives the crop view's finished crop.
 */
public interface CropControlView extends BaseView {
    void showCropOverlay();

    void attachCropView(View v);

    void hideCropOverlay();

    void resetCropOverlay();

    void onCropComplete(CropImageView.CropResult result);

    void clearCrop();

    void fitCrop();

    void centerCrop();
}
