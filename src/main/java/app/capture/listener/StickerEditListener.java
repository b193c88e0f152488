/*
 * Handles the sticker edit panel's cancel, done, undo and redo buttons, acting on main_sticker
 * through the ScaleView. The view's visible and enabled state is mirrored into a
 * TextStyleViewModel titled with the sticker action. Other ids are ignored.
 */
package app.capture.listener;

import android.view.View;

import app.input.ScaleView;
import app.util.TextUtil;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class StickerEditListener extends BaseEditPresenter<ScaleView, TextStyleViewModel> {

    public StickerEditListener(ScaleView view) {
        super(view, new TextStyleViewModel()
                .setTitle(TextUtil.getResString(R.string.action_sticker))
                .setEditable(true));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();

        if (id == R.id.edit_cancel) {
            view.cancel(R.id.main_sticker);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.main_sticker);
        } else if (id == R.id.edit_undo) {
            view.setEnabled(R.id.main_sticker);
            // The flags are read back after the view call, so the model reports the view's state
            // after undo rather than before it.
            state.setVisible(view.isVisible(R.id.main_sticker))
                    .setEnabled(view.isEnabled(R.id.main_sticker));
        } else if (id == R.id.edit_redo) {
            view.setVisible(R.id.main_sticker);
            state.setVisible(view.isVisible(R.id.main_sticker))
                    .setEnabled(view.isEnabled(R.id.main_sticker));
        }
    }

}
