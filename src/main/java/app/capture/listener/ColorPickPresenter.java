/*
 * Applies colors chosen in the color picker dialog or list to the text border color and stores
 * them in the shared state; alpha changes and clicks are ignored.
 */
package app.capture.listener;

import android.view.View;

import app.input.TextStyleView;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import viewmodel.TextStyleViewModel;

public class ColorPickPresenter extends BaseEditPresenter<TextStyleView, TextStyleViewModel> implements ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener {
    public ColorPickPresenter(TextStyleView view, TextStyleViewModel state) {
        super(view, state);
    }

    @Override
    public void onAlphaChanged(int alpha) {

    }

    @Override
    public void onColorChanged(int idx, int color) {
        // Dialog changes go through the same path as list picks and are treated as not coming from
        // history.
        onColorPicked(color, false);
    }

    @Override
    public void onColorPicked(int color, boolean fromHistory) {
        if (!isViewAttached()) return;
        view.setTextBorderColor(color);
        state.setColor(color);
    }

    @Override
    public void onClick(View v) {

    }
}
