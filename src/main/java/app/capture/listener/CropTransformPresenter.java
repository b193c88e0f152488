/*
 * Rotates or flips the crop view in response to four buttons; the state object is created empty
 * and never used.
 */
package app.capture.listener;

import android.view.View;

import app.input.CropEditorView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class CropTransformPresenter extends BaseEditPresenter<CropEditorView, TextStyleViewModel> {

    public CropTransformPresenter(CropEditorView view) {
        super(view, new TextStyleViewModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();

        if (id == R.id.crop_rotate_left) {
            // Left and right rotation differ only in the sign of the 90-degree step.
            view.setRotation(-90);
        } else if (id == R.id.crop_rotate_right) {
            view.setRotation(90);
        } else if (id == R.id.crop_flip_horizon) {
            view.flipHorizontal();
        } else if (id == R.id.crop_flip_vertical) {
            view.flipVertical();
        }
    }
}
