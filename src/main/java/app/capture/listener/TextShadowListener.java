/*
 * Edits the text shadow: picked colors set the shadow color, one seek bar sets the angle, another
 * sets the radius, and a reset button sets the color to 0. Each change goes to the view first and
 * is then copied into the model. The model's colorValue, shadowValue and value fields hold the
 * color, angle and radius, all seeded from the view in the constructor.
 */
package app.capture.listener;

import android.view.View;

import app.input.TextStyleView;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class TextShadowListener extends BaseEditPresenter<TextStyleView, TextStyleViewModel>
        implements BubbleSeekBar.OnProgressChangedListener, ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener {

    public TextShadowListener(TextStyleView view) {
        super(view, new TextStyleViewModel()
                .setColorValue(view.getTextShadowColor())
                .setShadowValue(view.getTextShadowAngle())
                .setValue(view.getTextShadowRadius()));
    }

    @Override
    public void onAlphaChanged(int i) {

    }

    @Override
    public void onColorChanged(int i, int color) {
        // Picker-dialog changes reuse onColorPicked with back set to false; the index argument is
        // ignored.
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
        view.setTextShadowColor(color);
        state.setColorValue(color);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        if (v.getId() == R.id.cpv_colorize_rest) {
            // Reset writes 0 to both the view and the model, keeping them equal.
            view.setTextShadowColor(0);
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
        int id = bubbleSeekBar.getId();
        // The seek bar's id picks the target; progress from any other seek bar is dropped.
        if (id == R.id.text_shadow_angle_seek) {
            view.setTextShadowAngle(i);
            state.setShadowValue(i);
        } else if (id == R.id.text_shadow_radius_seek) {
            view.setTextShadowRadius(i);
            state.setValue(i);
        }
    }
}
