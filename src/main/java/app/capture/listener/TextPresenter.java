/*
 * Handles the text editor's cancel and done buttons, passing the main text id to the view, with a
 * state that starts in editing mode.
 */
package app.capture.listener;

import android.view.View;

import app.input.LoadingView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextPresenter extends BaseEditPresenter<LoadingView, TextStyleViewModel> {

    public TextPresenter(LoadingView view) {
        super(view, new TextStyleViewModel().setEditing(true));
        // Runs after super has already stored the view; a null view throws here.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onClick(View v) {
        // A null clicked view throws before the attachment check.
        Intrinsics.checkNotNullParameter(v, "v");
        if (!isViewAttached()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.edit_cancel) {
            view.cancel(R.id.main_text);
        } else if (id == R.id.edit_done) {
            view.confirm(R.id.main_text);
        }
    }
}
