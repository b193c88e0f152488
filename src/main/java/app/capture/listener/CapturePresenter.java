package app.capture.listener;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView;

import app.input.CropControlView;

import state.CaptureState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

/**
 * Presenter for the capture screen. It also passes the crop view's finished crops to the view.
 */
public class CapturePresenter extends BasePresenter<CropControlView> implements CropImageView.OnCropImageCompleteListener {

    public CaptureState captureState = new CaptureState();

    public CapturePresenter(CropControlView view) {
        super(view);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (!isViewAttached()) return;
        // The result is passed to the view unchanged.
        this.view.onCropComplete(result);
    }

    @Override
    public void onClick(View v) {
        // All clicks are dropped once the view is detached.
        if (!isViewAttached()) return;

        final int id = v.getId();

        if (id == R.id.capture_share) {
            view.clearCrop();

        } else if (id == R.id.capture_save) {
            view.centerCrop();

        } else if (id == R.id.capture_edit) {
            view.resetCropOverlay();

        } else if (id == R.id.capture_close) {
            view.fitCrop();

        } else if (id == R.id.capture_stitch) {
            view.hideCropOverlay();

        } else if (id == R.id.capture_mode) {
            view.attachCropView(v);

        } else if (id == R.id.capture_extract) {
            view.showCropOverlay();
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            // clicks on a badge wrapper are handled as clicks on the wrapped button
            onClick((View) v.getParent());
        }
    }
}
