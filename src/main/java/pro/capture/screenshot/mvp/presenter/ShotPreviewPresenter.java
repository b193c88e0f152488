package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView;

import pro.capture.screenshot.mvp.model.AdModel;
import pro.capture.screenshot.mvp.view.ShareView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

/**
 * Presenter for the capture preview. It forwards button clicks and finished crops to the view.
 */
public class ShotPreviewPresenter extends BasePresenter<ShareView> implements CropImageView.OnCropImageCompleteListener {

    // adVisible doubles as the saving flag: it disables the action buttons
    public AdModel shotModel = new AdModel();

    public ShotPreviewPresenter(ShareView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.capture_share) {
            view.showLogout();
        } else if (id == R.id.capture_save) {
            view.onShareSuccess();
        } else if (id == R.id.capture_edit) {
            view.showShareSheet();
        } else if (id == R.id.capture_close) {
            view.onShareReady();
        } else if (id == R.id.capture_stitch) {
            view.onShareFail();
        } else if (id == R.id.capture_mode) {
            view.showShareView(v);
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) v.getParent());
        }
    }

    /**
     * Crop results that arrive after detach are dropped.
     */
    @Override
    public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult result) {
        if (!isViewAttached()) {
            return;
        }

        view.bindSpec(result);
    }
}
