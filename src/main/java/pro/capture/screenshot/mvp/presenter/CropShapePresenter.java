/*
 * Keeps the crop editor's shape chips in step with the chosen CropShape. The model starts with the
 * given shape's view ID, and a click stores the clicked ID and binds the matching shape; the
 * circle chip binds OVAL.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import crop.CropShape;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.CropView;

public class CropShapePresenter extends EditPresenter<CropView, EditModel> {
    public CropShapePresenter(CropView view, CropShape mode) {
        // mode.getViewId() must match one of the R.id.crop_shape_* IDs, or no chip is checked.
        super(view, new EditModel().setCropType(mode.getViewId()));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        // The crop type is stored before the switch, so even an ID outside the five cases becomes
        // the recorded one.
        model.setCropType(id);
        switch (id) {
            case R.id.crop_shape_rectangle:
                view.bindData(CropShape.RECTANGLE);
                break;
            case R.id.crop_shape_circle:
                view.bindData(CropShape.OVAL);
                break;
            case R.id.crop_shape_triangle:
                view.bindData(CropShape.TRIANGLE);
                break;
            case R.id.crop_shape_heart:
                view.bindData(CropShape.HEART);
                break;
            case R.id.crop_shape_star:
                view.bindData(CropShape.STAR);
                break;
            default:
                break;
        }
    }
}
