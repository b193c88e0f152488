/*
 * Switches the crop shape from a row of shape buttons and keeps the checked button in the state,
 * seeded from the starting shape's view id.
 */
package app.capture.listener;

import android.view.View;

import app.input.CropEditorView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

import crop.CropShape;

/**
 * 图形裁剪
 */
public class CropShapePresenter extends BaseEditPresenter<CropEditorView, TextStyleViewModel> {

    public CropShapePresenter(CropEditorView view, CropShape cs) {
        super(view, new TextStyleViewModel().setCheckedId(cs.getViewId()));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();
        // Every click is recorded as checked, even one that matches no shape.
        state.setCheckedId(id);
        if (id == R.id.crop_shape_rectangle) {
            view.setCropShape(CropShape.RECTANGLE);
        } else if (id == R.id.crop_shape_circle) {
            // The circle button maps to the oval shape.
            view.setCropShape(CropShape.OVAL);
        } else if (id == R.id.crop_shape_triangle) {
            view.setCropShape(CropShape.TRIANGLE);
        } else if (id == R.id.crop_shape_heart) {
            view.setCropShape(CropShape.HEART);
        } else if (id == R.id.crop_shape_star) {
            view.setCropShape(CropShape.STAR);
        }
    }
}
