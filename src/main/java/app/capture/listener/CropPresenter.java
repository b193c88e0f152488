/*
 * Handles the crop editor's cancel and done buttons, both passing the main crop id to the view;
 * other clicks do nothing.
 */
package app.capture.listener;

import android.view.View;

import app.input.CropEditorView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class CropPresenter extends BaseEditPresenter<CropEditorView, TextStyleViewModel> {
    public CropPresenter(CropEditorView view) {
        // Starts with an empty state object that this presenter never changes.
        super(view, new TextStyleViewModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();
        if (id == R.id.edit_cancel) {
            view.cancel(R.id.main_crop);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.main_crop);
        }
    }
}
