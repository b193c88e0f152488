/*
 * Applies paint size, paint alpha and color choices to the drawing view and copies each one into
 * the shared EditModel. Only a finished slider drag, a color picked in the dialog, or an
 * applyColor call changes anything; button clicks and drag progress are ignored.
 */
package pro.capture.screenshot.mvp.presenter;

import android.graphics.Color;
import android.view.View;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import com.base.module.kernel.widget.colorpicker.ColorPickerDialog;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.SkitchView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class SkitchAdjustPresenter extends EditPresenter<SkitchView, EditModel> implements BubbleSeekBar.OnProgressChangedListener, ColorPickerDialog.OnColorPickListener, ColorPickListView.OnColorChangeListener {

    public SkitchAdjustPresenter(SkitchView view, EditModel model) {
        super(view, model);
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat) {
    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bar, int progress, float progressFloat) {
        if (!isViewAttached()) {
            return;
        }

        // One listener serves two sliders and tells them apart by id. A bar with any other id
        // changes nothing.
        if (bar.getId() == R.id.skitch_adjust_size) {
            view.setPaintSize(progress);
            model.setProgress(progress);
        } else if (bar.getId() == R.id.skitch_adjust_alpha) {
            view.setPaintAlpha(progress);
            model.setAlpha(progress);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onColorPickStart(int color) {
    }

    @Override
    public void onColorPicked(int callerId, int color) {
        // A color picked in the dialog keeps its own alpha rather than the current paint alpha.
        applyColor(color, false);
    }

    @Override
    public void applyColor(int color, boolean forceAlpha) {
        if (!isViewAttached()) {
            return;
        }

        int alpha;
        if (forceAlpha) {
            alpha = view.getPaintAlpha();
        } else {
            alpha = Color.alpha(color);
        }

        // reset alpha
        color = (color | 0xFF000000);

        // Example: 0x80FF0000 with forceAlpha false gives alpha 128 and color 0xFFFF0000. With
        // forceAlpha true, the paint keeps its current alpha and only the hue changes.
        view.setPaintColor(color);
        view.setPaintAlpha(alpha);
        model.setColor(color).setAlpha(alpha);
    }
}
