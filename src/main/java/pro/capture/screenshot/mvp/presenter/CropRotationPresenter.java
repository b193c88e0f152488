/*
 * Turns the crop editor's rotate and flip buttons into view calls. Rotate left and right pass -90
 * and 90 to setRotation, and the flip buttons call flipHorizontal or flipVertical; unknown IDs or
 * a detached view are ignored, and the model is never touched.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.CropView;

public class CropRotationPresenter extends EditPresenter<CropView, EditModel> {
    public CropRotationPresenter(CropView view) {
        super(view, new EditModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.crop_rotate_left:
                view.setRotation(-90);
                break;
            case R.id.crop_rotate_right:
                view.setRotation(90);
                break;
            case R.id.crop_flip_horizon:
                view.flipHorizontal();
                break;
            case R.id.crop_flip_vertical:
                view.flipVertical();
                break;
            default:
                break;
        }
    }
}
