/*
 * Drives the text color and text opacity from the color picker and a seek bar. Each change is
 * mirrored into a state object seeded from the view's current text color and alpha, and picked
 * colors are stored opaque with their opacity kept as a separate value.
 */
package app.capture.listener;

import android.graphics.Color;
import android.view.View;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import app.input.TextStyleView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.widget.BubbleSeekBar;

public class ColorPresenter extends BaseEditPresenter<TextStyleView, TextStyleViewModel> implements ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener, BubbleSeekBar.ProgressListener {

    public ColorPresenter(TextStyleView view) {
        super(view, new TextStyleViewModel()
                .setColor(view.getTextColor())
                .setValue(view.getTextAlpha())
        );
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) return;
        // Only the finished event updates alpha; the changed and released events are ignored.
        state.setValue(progress);
        view.setTextAlpha(progress);
    }

    @Override
    public void onAlphaChanged(int alpha) {

    }

    @Override
    public void onColorChanged(int idx, int color) {
        onColorPicked(color, false);
    }

    @Override
    public void onColorPicked(int color, boolean fromHistory) {
        if (!isViewAttached()) return;
        int opacity;
        // A history pick keeps the text's current alpha, while a fresh pick takes alpha from the
        // color's top byte.
        if (fromHistory) {
            opacity = view.getTextAlpha();
        } else {
            opacity = Color.alpha(color);
        }
        // Forces full alpha on the color itself, so 0x80FF0000 becomes 0xFFFF0000 while the
        // opacity stays 128.
        color = color | 0xFF000000;
        view.setTextColor(color);
        view.setTextAlpha(opacity);
        state.setColor(color).setValue(opacity);
    }
}
