/*
 * Drives the skitch shape's color, alpha and size from the color picker and two seek bars, writing
 * each change to the view and to the state passed in by the caller.
 */
package app.capture.listener;

import android.graphics.Color;
import android.view.View;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import app.input.AdjustView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class SkitchColorPresenter extends BaseEditPresenter<AdjustView, TextStyleViewModel> implements BubbleSeekBar.ProgressListener, ColorPickDialog.ColorChangeListener, ColorPickListView.ColorPickedListener {


    public SkitchColorPresenter(AdjustView view, TextStyleViewModel state) {
        super(view, state);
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

        // alpha会被清掉
        int opacity;
        if (fromHistory) {
            // A history pick keeps the shape's current alpha, while other picks take alpha from
            // the color's top byte, so 0x80000000 gives 128.
            opacity = view.getShapeAlpha();
        } else {
            opacity = Color.alpha(color);
        }

        // Only the color is forced opaque; the alpha is set on the view and the state separately.
        color = color | 0xFF000000;
        view.setShapeColor(color);
        view.setShapeAlpha(opacity);
        state.setColor(color).setAlpha(opacity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) return;
        // One listener serves both seek bars, which are told apart by the seek bar's id; other ids
        // are ignored.
        final int id = bubbleSeekBar.getId();

        if (id == R.id.skitch_adjust_size) {
            view.setShapeSize(progress);
            // Size goes to the state's value, and alpha goes to its alpha field.
            state.setValue(progress);
        } else if (id == R.id.skitch_adjust_alpha) {
            view.setShapeAlpha(progress);
            state.setAlpha(progress);
        }
    }
}
