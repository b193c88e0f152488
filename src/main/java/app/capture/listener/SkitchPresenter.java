/*
 * Handles the skitch editor's buttons. Brush buttons mark themselves checked in the state and
 * select a brush on the adjust view, panel buttons go to a separate save panel, and edit buttons
 * cancel, confirm, undo or redo on the main skitch id. State starts from the view's shape color,
 * alpha and size, with history enabled.
 */
package app.capture.listener;

import android.view.View;

import app.util.TextUtil;

import app.input.AdjustView;
import app.input.SaveView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class SkitchPresenter extends BaseEditPresenter<AdjustView, TextStyleViewModel> {

    /**
     * A second view that receives the adjust, control and eraser clicks instead of the main view.
     */
    public final SaveView skitchPanel;

    public SkitchPresenter(AdjustView view, SaveView skitchPanel) {
        // The title comes from a string resource, and color, alpha and size are read from the view
        // at construction.
        super(view, new TextStyleViewModel()
                .setTitle(TextUtil.getResString(R.string.action_skitch))
                .setHistoryEnabled(true)
                .setColor(view.getShapeColor())
                .setAlpha(view.getShapeAlpha())
                .setValue(view.getShapeSize())
        );
        this.skitchPanel = skitchPanel;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();

        if (id == R.id.skitch_adjust) {
            skitchPanel.cancelSave();
        } else if (id == R.id.skitch_control) {
            skitchPanel.showSave();
        } else if (id == R.id.skitch_eraser) {
            // The eraser is marked checked like a brush but is sent to the panel, not to the view.
            state.setCheckedId(R.id.skitch_eraser);
            skitchPanel.onSaveDone();
        } else if (id == R.id.skitch_pencil) {
            state.setCheckedId(R.id.skitch_pencil);
            view.selectPenBrush();
        } else if (id == R.id.skitch_magnify) {
            state.setCheckedId(R.id.skitch_magnify);
            view.selectMagnifyBrush();
        } else if (id == R.id.skitch_arrow) {
            state.setCheckedId(R.id.skitch_arrow);
            view.selectArrowBrush();
        } else if (id == R.id.skitch_arrow_rect) {
            state.setCheckedId(R.id.skitch_arrow_rect);
            view.selectArrowRectBrush();
        } else if (id == R.id.skitch_arrow_rect_both) {
            state.setCheckedId(R.id.skitch_arrow_rect_both);
            view.selectArrowBothRectBrush();
        } else if (id == R.id.skitch_circle) {
            state.setCheckedId(R.id.skitch_circle);
            view.selectEllipseBrush();
        } else if (id == R.id.skitch_square) {
            state.setCheckedId(R.id.skitch_square);
            view.selectRectangleBrush();
        } else if (id == R.id.skitch_line) {
            state.setCheckedId(R.id.skitch_line);
            view.selectLineBrush();

        } else if (id == R.id.edit_cancel) {
            view.cancel(R.id.main_skitch);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.main_skitch);
        } else if (id == R.id.edit_undo) {
            // The view call comes first, and both flags are then read back from the view: undo
            // enablement from isVisible and redo enablement from isEnabled.
            view.setEnabled(R.id.main_skitch);
            state.setUndoEnabled(view.isVisible(R.id.main_skitch)).setRedoEnabled(view.isEnabled(R.id.main_skitch));
        } else if (id == R.id.edit_redo) {
            // Redo follows the same order as undo: act on the view, then refresh both flags from
            // it.
            view.setVisible(R.id.main_skitch);
            state.setUndoEnabled(view.isVisible(R.id.main_skitch)).setRedoEnabled(view.isEnabled(R.id.main_skitch));
        } else if (v.getParent() instanceof QBadgeView.BadgeContainer) {
            // clicks on a badge wrapper are handled as clicks on the wrapped button
            onClick((View) v.getParent());
        }
    }
}
