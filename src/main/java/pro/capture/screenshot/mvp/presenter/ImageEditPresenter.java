/*
 * Keeps the image editor's undo and redo enabled flags in ImageEditModel matching what the view
 * reports for edit_unre_container. History change and refresh events, and the undo and redo
 * buttons after they act, all recompute both flags by asking the view canUndo and canRedo.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.history.EditHistory;
import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.view.ImageEditView;

public class ImageEditPresenter extends EditPresenter<ImageEditView, ImageEditModel>
        implements EditHistory.Listener {
    public ImageEditPresenter(ImageEditView view) {
        super(view, new ImageEditModel());
    }

    @Override
    public void onEditChanged() {
        model.setUndoEnabled(view.canUndo(R.id.edit_unre_container))
                .setRedoEnabled(view.canRedo(R.id.edit_unre_container));
    }

    @Override
    public void onEditRefresh() {
        model.setUndoEnabled(view.canUndo(R.id.edit_unre_container))
                .setRedoEnabled(view.canRedo(R.id.edit_unre_container));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_edit_undo:
                // The flags are read after the undo runs, so they reflect the history after this
                // step rather than before it.
                view.undo(R.id.edit_unre_container);
                model.setUndoEnabled(view.canUndo(R.id.edit_unre_container))
                        .setRedoEnabled(view.canRedo(R.id.edit_unre_container));
                break;
            case R.id.image_edit_redo:
                view.redo(R.id.edit_unre_container);
                model.setUndoEnabled(view.canUndo(R.id.edit_unre_container))
                        .setRedoEnabled(view.canRedo(R.id.edit_unre_container));
                break;
            default:
                break;
        }
    }
}
