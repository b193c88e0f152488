/*
 * Handles the spotlight edit panel's buttons by sending each one to a ProgressView and a ShareView
 * callback. A TextStyleViewModel is then refreshed from what the view reports.
 */
package app.capture.listener;

import android.view.View;

import app.input.ProgressView;
import app.input.ShareView;
import app.util.TextUtil;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class SpotlightEditListener extends BaseEditPresenter<ProgressView, TextStyleViewModel> {
    public ShareView callback;

    public SpotlightEditListener(ProgressView view, ShareView cb) {
        super(view, new TextStyleViewModel()
                .setRotation(view.getRotation())
                .setEditable(true)
                .setTitle(TextUtil.getResString(R.string.action_spotlight)));
        callback = cb;
    }

    @Override
    public void detach() {
        super.detach();
        // After detach the callback is null, so every path that uses it has to follow the
        // isViewAttached() check in onClick.
        callback = null;
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.edit_undo) {
            // After undo or redo, the visible and enabled flags for main_spotlight are read back
            // from the view, so the model follows whatever the view decided.
            view.setEnabled(R.id.main_spotlight);
            state.setVisible(view.isVisible(R.id.main_spotlight))
                    .setEnabled(view.isEnabled(R.id.main_spotlight));
        } else if (id == R.id.edit_redo) {
            view.setVisible(R.id.main_spotlight);
            state.setVisible(view.isVisible(R.id.main_spotlight))
                    .setEnabled(view.isEnabled(R.id.main_spotlight));
        } else if (id == R.id.edit_cancel) {
            callback.hideShare();
            view.cancel(R.id.main_spotlight);
        } else if (id == R.id.edit_done) {
            callback.hideShare();
            view.confirm(R.id.main_spotlight);
        } else if (id == R.id.spotlight_deep) {
            callback.showShare();
        } else {
            // Any other button id is taken as a shape choice: the id goes to the view as the shape
            // and is also stored in the model's rotation field.
            view.setSpotlightShape(v.getId());
            state.setRotation(v.getId());
        }

    }
}
