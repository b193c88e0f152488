/*
 * Edits the text stroke: colors from the picker dialog or the list set the stroke color, the seek
 * bar sets the stroke width, and a reset button sets the color to 0. The model starts from the
 * view's stroke color and width.
 */
package app.capture.listener;

import android.view.View;

import app.input.TextStyleView;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class TextColorListener extends BaseEditPresenter<TextStyleView, TextStyleViewModel>
        implements BubbleSeekBar.OnProgressChangedListener, ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener {

    public TextColorListener(TextStyleView view) {
        super(view, new TextStyleViewModel()
                .setColorValue(view.getTextStrokeColor())
                .setValue((int) view.getTextStrokeWidth()));
    }

    @Override
    public void onAlphaChanged(int i) {

    }

    @Override
    public void onColorChanged(int i, int color) {
        // Dialog changes go through the same path as list picks, with back fixed at false; the
        // index argument is unused.
        onColorPicked(color, false);
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onColorPicked(int color, boolean back) {
        if (!isViewAttached()) {
            return;
        }
        view.setTextStrokeColor(color);
        // Width is read back from the view on each color pick. This lets the model catch up with
        // seek-bar changes, which update only the view.
        state.setValue((int) view.getTextStrokeWidth())
                .setColorValue(color);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        if (v.getId() == R.id.cpv_colorize_rest) {
            view.setTextStrokeColor(0);
            state.setColorValue(0);
        }
    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
        if (!isViewAttached()) {
            return;
        }
        view.setTextStrokeWidth(i);

    }

}
