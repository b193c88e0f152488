/*
 * Handles cancel and done for stitch sorting, using a new empty EditModel.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.StitchSortView;

import pro.capture.screenshot.R;

public class StitchSortPresenter extends EditPresenter<StitchSortView, EditModel> {

    public StitchSortPresenter(StitchSortView view) {
        super(view, new EditModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.edit_cancel) {
            // The clicked button's own id is passed to cancelEdit and finishEdit.
            view.cancelEdit(R.id.edit_cancel);
        } else if (i == R.id.edit_done) {
            view.finishEdit(R.id.edit_done);
        }
    }
}
