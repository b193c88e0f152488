package app.capture.listener;

import android.view.View;

import app.input.ProgressView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.widget.BubbleSeekBar;

public class ValueSeekListener extends BaseEditPresenter<ProgressView, TextStyleViewModel>
        implements BubbleSeekBar.OnProgressChangedListener {


    public ValueSeekListener(ProgressView view, TextStyleViewModel flip) {
        // The caller's model is loaded with the view's dim level before it is handed to super, so
        // state starts in step with the view.
        super(view, flip.setValue(view.getDimLevel()));
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
        if (!isViewAttached()) {
            return;
        }
        // Equal values are skipped, so repeated callbacks at the same position rewrite neither
        // view nor state.
        if (view.getDimLevel() != i) {
            view.setDimLevel(i);
            state.setValue(i);
        }

    }

}
