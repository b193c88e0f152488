/*
 * Applies mosaic tool choices to a label view and mirrors them into a shared MosaicState. Shape
 * buttons set a title and a shape, stroke buttons set the brush size, and the seek bar sets the
 * depth on release.
 */
package app.capture.listener;

import android.view.View;

import app.input.LabelView;

import viewmodel.MosaicState;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class MosaicPresenter extends BaseEditPresenter<LabelView, MosaicState> implements BubbleSeekBar.ProgressListener {

    public MosaicPresenter(LabelView view, MosaicState state) {
        super(view, state);

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) return;
        final int id = v.getId();

        if (id == R.id.mosaic_shape_pixel) {
            // The same string key goes to both the view title and the state shape.
            view.setTitle("m_s_pi");
            state.setShape("m_s_pi");
        } else if (id == R.id.mosaic_shape_blur) {
            view.setTitle("m_s_bl");
            state.setShape("m_s_bl");
        } else if (id == R.id.mosaic_shape_poly) {
            view.setTitle("m_s_po");
            state.setShape("m_s_po");
        } else if (id == R.id.mosaic_stroke_1x) {
            // Stroke buttons 1x through 5x map to brush sizes 10 to 30 in steps of 5.
            view.setBrushSize(10);
            state.setValue(10);
        } else if (id == R.id.mosaic_stroke_2x) {
            view.setBrushSize(15);
            state.setValue(15);
        } else if (id == R.id.mosaic_stroke_3x) {
            view.setBrushSize(20);
            state.setValue(20);
        } else if (id == R.id.mosaic_stroke_4x) {
            view.setBrushSize(25);
            state.setValue(25);
        } else if (id == R.id.mosaic_stroke_5x) {
            view.setBrushSize(30);
            state.setValue(30);
        }
    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) return;
        // Depth is written only when it differs from the view's current value, so releasing at the
        // same position leaves both the view and the state untouched.
        if (view.getDepth() != progress) {
            view.setDepth(progress);
            state.setProgress(progress);
        }
    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }
}
