/*
 * Drives the freehand drawing editor. The constructor builds its own EditModel, titled and with
 * undo and redo shown, seeded from the drawing view's current paint color, alpha and size. Clicks
 * on a drawing tool first store that tool's id as the model's selected id and then switch the
 * tool. Adjust, control and eraser go through the SkitchMenuView, and cancel, done, undo and redo
 * act on main_skitch.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import com.base.module.kernel.util.ResUtils;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.SkitchMenuView;
import pro.capture.screenshot.mvp.view.SkitchView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class SkitchEditPresenter extends EditPresenter<SkitchView, EditModel> {

    /**
     * The menu view that shows the adjust panel, toggles controls and handles eraser selection.
     */
    public final SkitchMenuView skitchTool;

    public SkitchEditPresenter(SkitchView view, SkitchMenuView skitchTool) {
        // The view is read before super runs, so the view must already know its paint settings
        // when the presenter is built.
        super(view, new EditModel().setTitle(ResUtils.getString(R.string.action_skitch))
                .setShowUndoRedo(true)
                .setColor(view.getPaintColor())
                .setAlpha(view.getPaintAlpha())
                .setProgress(view.getPaintSize()));
        this.skitchTool = skitchTool;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        // Adjust and control only open or toggle menu panels, so they leave the selected tool
        // unchanged.
        if (id == R.id.skitch_adjust) {
            skitchTool.showAdjust();
        } else if (id == R.id.skitch_control) {
            skitchTool.toggleControl();
        } else if (id == R.id.skitch_eraser) {
            // Unlike the other tools, the eraser is switched on through the menu view rather than
            // the drawing view.
            model.setSelectedId(R.id.skitch_eraser);
            skitchTool.selectEraser();
        } else if (id == R.id.skitch_pencil) {
            model.setSelectedId(R.id.skitch_pencil);
            view.selectPencil();
        } else if (id == R.id.skitch_magnify) {
            model.setSelectedId(R.id.skitch_magnify);
            view.selectMagnifier();
        } else if (id == R.id.skitch_arrow) {
            model.setSelectedId(R.id.skitch_arrow);
            view.selectArrow();
        } else if (id == R.id.skitch_arrow_rect) {
            model.setSelectedId(R.id.skitch_arrow_rect);
            view.selectArrowRect();
        } else if (id == R.id.skitch_arrow_rect_both) {
            model.setSelectedId(R.id.skitch_arrow_rect_both);
            view.selectArrowRectBoth();
        } else if (id == R.id.skitch_circle) {
            model.setSelectedId(R.id.skitch_circle);
            view.selectCircle();
        } else if (id == R.id.skitch_square) {
            model.setSelectedId(R.id.skitch_square);
            view.selectSquare();
        } else if (id == R.id.skitch_line) {
            model.setSelectedId(R.id.skitch_line);
            view.selectLine();
        } else if (id == R.id.edit_cancel) {
            view.cancelEdit(R.id.main_skitch);
        } else if (id == R.id.edit_done) {
            view.finishEdit(R.id.main_skitch);
        } else if (id == R.id.edit_undo) {
            // The step is undone first and the view is queried after, so the flags show the state
            // after the step. Example: undoing the only stroke leaves undo off and redo on.
            view.undo(R.id.main_skitch);
            model.setUndoEnabled(view.canUndo(R.id.main_skitch))
                    .setRedoEnabled(view.canRedo(R.id.main_skitch));
        } else if (id == R.id.edit_redo) {
            view.redo(R.id.main_skitch);
            model.setUndoEnabled(view.canUndo(R.id.main_skitch))
                    .setRedoEnabled(view.canRedo(R.id.main_skitch));
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            onClick((View) v.getParent());
        }
    }
}
