/*
 * Sets the text border size from the clicked view's tag and records it in the shared state.
 */
package app.capture.listener;

import android.view.View;

import app.input.TextStyleView;

import viewmodel.TextStyleViewModel;

public class TagClickPresenter extends BaseEditPresenter<TextStyleView, TextStyleViewModel> {
    public TagClickPresenter(TextStyleView view, TextStyleViewModel state) {
        super(view, state);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        Object tag = v.getTag();
        // Views whose tag is not an Integer, including views with a null tag, are ignored.
        if (tag instanceof Integer) {
            int opacity = (int) tag;
            view.setTextBorderSize(opacity);
            state.setValue(opacity);
        }
    }
}
