package app.capture.listener;

import android.view.View;

import app.input.ImageOptionsView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

/**
 * The state is a default model that the click handlers never touch. Clicks only drive the options
 * view.
 */
public class TextFormatListener extends BaseEditPresenter<ImageOptionsView, TextStyleViewModel> {

    public TextFormatListener(ImageOptionsView view) {
        super(view, new TextStyleViewModel());
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.text_format) {
            view.showOptions();
        } else if (id == R.id.text_size) {
            view.hideOptions();
        } else if (id == R.id.text_color) {
            view.enableOptions();
        } else if (id == R.id.text_bg_color) {
            view.openOptions();
        } else if (id == R.id.text_shadow) {
            view.disableOptions();
        } else if (id == R.id.text_stoke) {
            // Ids not listed here are ignored.
            view.closeOptions();
        }

    }
}
