/*
 * Drives the text background color and alpha from the color picker, a reset button and a seek bar.
 * State is seeded from the view's current background color and alpha, and each change is written
 * to both the view and the state.
 */
package app.capture.listener;

import android.graphics.Color;
import android.view.View;

import app.input.TextStyleView;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class PaintColorPresenter extends BaseEditPresenter<TextStyleView, TextStyleViewModel> implements ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener, BubbleSeekBar.ProgressListener {

    public PaintColorPresenter(TextStyleView view) {
        super(view, new TextStyleViewModel()
                .setColor(view.getTextBgColor())
                .setValue(view.getTextBgAlpha())
        );
    }

    @Override
    public void onAlphaChanged(int alpha) {

    }

    @Override
    public void onColorChanged(int idx, int color) {
        onColorPicked(color, false);
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onColorPicked(int color, boolean fromHistory) {
        if (!isViewAttached()) return;

        int opacity;
        if (fromHistory) {
            // A history pick keeps the current background alpha, but a fully transparent 0 becomes
            // 255 so that the picked color shows.
            opacity = view.getTextBgAlpha() == 0
                    ? 255
                    : view.getTextBgAlpha();
        } else {
            opacity = Color.alpha(color);
        }
        // The color is stored opaque and the opacity is kept apart, so 0x40FF0000 gives color
        // 0xFFFF0000 and opacity 64.
        color = color | 0xFF000000;
        view.setTextBgColor(color);
        view.setTextBgAlpha(opacity);
        state.setColor(color).setValue(opacity);
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;

        if (v.getId() == R.id.cpv_colorize_rest) {
            // Reset clears the background color to 0 but keeps the current alpha, which is
            // recorded along with it.
            view.setTextBgColor(0);
            state.setColor(0).setValue(view.getTextBgAlpha());
        }
    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) return;
        // Only the finished event changes alpha.
        state.setValue(progress);
        view.setTextBgAlpha(progress);
    }
}
