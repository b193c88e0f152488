package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.bravolia.module.photocrop.crop.CropImageView;

import pro.capture.screenshot.mvp.model.ShotPreviewModel;
import pro.capture.screenshot.mvp.view.ShotPreviewView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

/**
 * Presenter for the capture preview. It forwards button clicks and crop changes to the view.
 */
public class ShotPreviewPresenter extends BasePresenter<ShotPreviewView> implements CropImageView.OnCropChangedListener {

    public ShotPreviewModel model = new ShotPreviewModel();

    public ShotPreviewPresenter(ShotPreviewView view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.capture_share) {
            view.share();
        } else if (id == R.id.capture_save) {
            view.save();
        } else if (id == R.id.capture_edit) {
            view.edit();
        } else if (id == R.id.capture_close) {
            view.close();
        } else if (id == R.id.capture_stitch) {
            view.stitch();
        } else if (id == R.id.capture_mode) {
            view.switchMode(v);
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) v.getParent());
        }
    }

    /**
     * Crop changes that arrive after detach are dropped.
     */
    @Override
    public void onCropChanged(CropImageView cropImageView, CropImageView.CropInfo info) {
        if (!isViewAttached()) {
            return;
        }

        view.updateCropInfo(info);
    }
}
