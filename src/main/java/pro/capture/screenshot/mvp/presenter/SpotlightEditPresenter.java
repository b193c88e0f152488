/*
 * Drives the spotlight editor. The model starts with the view's selected shape, the spotlight
 * title and undo and redo shown. Undo and redo refresh the model's enabled flags, and cancel and
 * done close the SpotlightMenuView before ending the edit. Any other click is treated as a shape
 * choice.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.base.module.kernel.util.ResUtils;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.SpotlightMenuView;
import pro.capture.screenshot.mvp.view.SpotlightView;

import pro.capture.screenshot.R;

public class SpotlightEditPresenter extends EditPresenter<SpotlightView, EditModel> {

    /**
     * Not final so that detach can clear it.
     */
    public SpotlightMenuView spotlightTool;

    public SpotlightEditPresenter(SpotlightView view, SpotlightMenuView spotlightTool) {
        super(view, new EditModel().setSelectedId(view.getSelectedShape())
                .setShowUndoRedo(true)
                .setTitle(ResUtils.getString(R.string.action_spotlight)));
        this.spotlightTool = spotlightTool;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.edit_undo) {
            view.undo(R.id.main_spotlight);
            model.setUndoEnabled(view.canUndo(R.id.main_spotlight))
                    .setRedoEnabled(view.canRedo(R.id.main_spotlight));
        } else if (id == R.id.edit_redo) {
            view.redo(R.id.main_spotlight);
            model.setUndoEnabled(view.canUndo(R.id.main_spotlight))
                    .setRedoEnabled(view.canRedo(R.id.main_spotlight));
        } else if (id == R.id.edit_cancel) {
            // The menu is closed before the edit ends, for both cancel and done.
            spotlightTool.dismiss();
            view.cancelEdit(R.id.main_spotlight);
        } else if (id == R.id.edit_done) {
            spotlightTool.dismiss();
            view.finishEdit(R.id.main_spotlight);
        } else if (id == R.id.spotlight_deep) {
            spotlightTool.showDeep();
        } else {
            // Every id not matched above counts as a shape: it is sent to the view and stored as
            // the selected id. A button added to this click listener without its own branch would
            // therefore be taken as a shape.
            view.selectShape(v.getId());
            model.setSelectedId(v.getId());
        }
    }

    @Override
    public void detach() {
        // The base detach runs first, then the menu reference is released.
        super.detach();
        spotlightTool = null;
    }
}
