/*
 * Handles the crop editor's cancel and done buttons. Each one passes R.id.main_crop to the view's
 * cancel or dispatch, while other IDs or a detached view do nothing, and the fresh EditModel is
 * never changed here.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.CropView;

public class CropEditPresenter extends EditPresenter<CropView, EditModel> {
    public CropEditPresenter(CropView view) {
        super(view, new EditModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.edit_cancel:
                view.cancel(R.id.main_crop);
                break;
            case R.id.edit_done:
                view.dispatch(R.id.main_crop);
                break;
            default:
                break;
        }
    }
}
