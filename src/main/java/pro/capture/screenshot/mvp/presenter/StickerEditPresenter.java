/*
 * Drives the sticker editor with a new titled EditModel that shows undo and redo. Cancel and done
 * close the edit for main_sticker. Undo and redo act on the view and then read back whether each
 * is still possible.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.base.module.kernel.util.ResUtils;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.StickerView;

import pro.capture.screenshot.R;

public class StickerEditPresenter extends EditPresenter<StickerView, EditModel> {

    public StickerEditPresenter(StickerView view) {
        super(view, new EditModel().setTitle(ResUtils.getString(R.string.action_sticker))
                .setShowUndoRedo(true));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.edit_cancel) {
            view.cancelEdit(R.id.main_sticker);
        } else if (id == R.id.edit_done) {
            view.finishEdit(R.id.main_sticker);
        } else if (id == R.id.edit_undo) {
            // The model's flags are set only after the step, so the buttons match the view's
            // history. Example: redoing the last undone step turns redo off.
            view.undo(R.id.main_sticker);
            model.setUndoEnabled(view.canUndo(R.id.main_sticker))
                    .setRedoEnabled(view.canRedo(R.id.main_sticker));
        } else if (id == R.id.edit_redo) {
            view.redo(R.id.main_sticker);
            model.setUndoEnabled(view.canUndo(R.id.main_sticker))
                    .setRedoEnabled(view.canRedo(R.id.main_sticker));
        }
    }
}
