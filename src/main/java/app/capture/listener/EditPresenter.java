/*
 * Routes cancel and done clicks on the text-style edit screen to the message view, using a fresh
 * TextStyleViewModel as its state.
 */
package app.capture.listener;

import android.view.View;

import app.input.MessageView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public class EditPresenter extends BaseEditPresenter<MessageView, TextStyleViewModel> {

    public EditPresenter(MessageView view) {
        super(view, new TextStyleViewModel());
    }

    @Override
    public void onClick(View target) {
        // Clicks that arrive while no view is attached are dropped before view is touched.
        if (!isViewAttached())
            return;

        int id = target.getId();
        if (id == R.id.edit_cancel) {
            view.cancel(R.id.edit_cancel);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.edit_done);
        }
    }
}
