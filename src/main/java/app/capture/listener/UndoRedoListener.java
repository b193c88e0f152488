/*
 * Keeps an ImageViewModel's enabled and visible flags in line with the undo/redo container. Redo
 * and undo clicks act on the view and then read both flags back. The UndoStateListener callbacks
 * onUpdate and onReset read them back without acting, and those two callbacks have no attachment
 * check.
 */
package app.capture.listener;

import android.view.View;

import app.input.VisibilityView;

import editing.BaseFrameLayout;

import viewmodel.ImageViewModel;

import pro.capture.screenshot.R;

public class UndoRedoListener extends BaseEditPresenter<VisibilityView, ImageViewModel>
        implements BaseFrameLayout.UndoStateListener {

    public UndoRedoListener(VisibilityView view) {
        super(view, new ImageViewModel());
    }

    @Override
    public void onUpdate() {

        state.setEnabled(view.isEnabled(R.id.edit_unre_container))
                .setVisible(view.isVisible(R.id.edit_unre_container));
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        // Redo calls setVisible and undo calls setEnabled on the container. In both cases the
        // model is refreshed afterward from what the view reports.
        if (id == R.id.image_edit_redo) {
            // 重做
            view.setVisible(R.id.edit_unre_container);
            state.setEnabled(view.isEnabled(R.id.edit_unre_container))
                    .setVisible(view.isVisible(R.id.edit_unre_container));
        } else if (id == R.id.image_edit_undo) {
            // 撤销
            view.setEnabled(R.id.edit_unre_container);
            state.setEnabled(view.isEnabled(R.id.edit_unre_container))
                    .setVisible(view.isVisible(R.id.edit_unre_container));
        }
    }

    @Override
    public void onReset() {
        state.setEnabled(view.isEnabled(R.id.edit_unre_container))
                .setVisible(view.isVisible(R.id.edit_unre_container));
    }
}
