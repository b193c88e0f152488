package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.bravolia.module.image.crop.CropShape;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.CropView;

public class CropShapePresenter extends EditPresenter<CropView, EditModel> {
    public CropShapePresenter(CropView view, CropShape mode) {
        // mode.getId() must match one of the R.id.crop_shape_* IDs, or no chip is checked.
        super(view, new EditModel().setCheckedId(mode.getId()));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        // The checked ID is stored before the switch, so an unknown ID is still checked but
        // changes no shape.
        model.setCheckedId(id);
        switch (id) {
            case R.id.crop_shape_rectangle:
                view.setCropShape(CropShape.RECTANGLE);
                break;
            case R.id.crop_shape_circle:
                // The circle button maps to OVAL.
                view.setCropShape(CropShape.OVAL);
                break;
            case R.id.crop_shape_triangle:
                view.setCropShape(CropShape.TRIANGLE);
                break;
            case R.id.crop_shape_heart:
                view.setCropShape(CropShape.HEART);
                break;
            case R.id.crop_shape_star:
                view.setCropShape(CropShape.STAR);
                break;
            default:
                break;
        }
    }
}
