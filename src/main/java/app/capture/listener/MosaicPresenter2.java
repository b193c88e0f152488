/*
 * Handles clicks in the mosaic editor and drives two views: the label view gets brush, undo/redo,
 * cancel and confirm calls, while the view switcher owns the popup and the shape, depth and size
 * panels. The MosaicState keeps the checked brush and the undo/redo flags, which are read back
 * from the label view after each change. A click is handled only while both views are present.
 */
package app.capture.listener;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.TextUtil;

import app.input.LabelView;
import app.input.ViewSwitcherView;

import viewmodel.MosaicState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.badge.QBadgeView;

public class MosaicPresenter2 extends BaseEditPresenter<LabelView, MosaicState> {
    /**
     * Set to null on detach; isViewAttached treats null here as detached, which guards every
     * mosaicView call in onClick.
     */
    public ViewSwitcherView mosaicView;

    public MosaicPresenter2(LabelView labelView, ViewSwitcherView mosaicView) {
        // The initial state is copied from the label view. The checked id takes getBrushTypeId as
        // it stands.
        super(labelView, (MosaicState) new MosaicState()
                .setText(labelView.getText())
                .setTitle(TextUtil.getResString(R.string.action_mosaic))
                .setTextColor(labelView.getBrushSize())
                .setCheckedId(labelView.getBrushTypeId())
                .setEditable(true));
        this.mosaicView = mosaicView;
    }

    /**
     * When registered as a lifecycle observer, this runs on ON_DESTROY and drops the switcher
     * reference after the base detach.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        super.detach();
        this.mosaicView = null;
    }

    @Override
    public boolean isViewAttached() {
        return super.isViewAttached() && mosaicView != null;
    }

    @Override
    public void onClick(View target) {
        if (!isViewAttached())
            return;

        int id = target.getId();
        if (id == R.id.edit_undo) {
            view.setEnabled(R.id.main_mosaic);
            // The undo and redo flags are read from the view after the change above, so the state
            // reflects the view rather than assuming the result.
            state.setUndoEnabled(view.isVisible(R.id.main_mosaic))
                    .setRedoEnabled(view.isEnabled(R.id.main_mosaic));
        } else if (id == R.id.edit_redo) {
            view.setVisible(R.id.main_mosaic);
            state.setUndoEnabled(view.isVisible(R.id.main_mosaic))
                    .setRedoEnabled(view.isEnabled(R.id.main_mosaic));
        } else if (id == R.id.edit_cancel) {
            // The popup closes first, then the label view cancels or confirms with the mosaic id.
            mosaicView.hidePopup();
            view.cancel(R.id.main_mosaic);
        } else if (id == R.id.edit_done) {
            mosaicView.hidePopup();
            view.confirm(R.id.main_mosaic);
        } else if (id == R.id.mosaic_draw) {
            // Each brush choice records the checked id, applies it to the view and closes the
            // popup, in that order.
            state.setCheckedId(R.id.mosaic_draw);
            view.setBrushType(R.id.mosaic_draw);
            mosaicView.hidePopup();
        } else if (id == R.id.mosaic_rect) {
            state.setCheckedId(R.id.mosaic_rect);
            view.setBrushType(R.id.mosaic_rect);
            mosaicView.hidePopup();
        } else if (id == R.id.mosaic_eraser) {
            state.setCheckedId(R.id.mosaic_eraser);
            view.setBrushType(R.id.mosaic_eraser);
            mosaicView.hidePopup();
        } else if (id == R.id.mosaic_shape) {
            // A control whose alpha is anything other than exactly 1.0, that is a dimmed one,
            // ignores the tap.
            if (target.getAlpha() != 1.0F) return;
            mosaicView.onViewAttached(target);
        } else if (id == R.id.mosaic_deep) {
            if (target.getAlpha() != 1.0F) return;
            mosaicView.removeView2(target);
        } else if (id == R.id.mosaic_size) {
            if (target.getAlpha() != 1.0F) return;
            mosaicView.addView2(target);
        } else if (target.getParent() instanceof QBadgeView.BadgeContainer) {
            // Unmatched children of a badge container are handled as a click on the container.
            onClick((View) target.getParent());
        }
    }
}
