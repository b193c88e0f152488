/*
 * Feeds a seek bar's progress into a TextStyleView while the view is attached, writing the same
 * integer to the view's text size and to the model's letterSpacing field. The model's value starts
 * from the view's current text size.
 */
package app.capture.listener;

import android.view.View;

import app.input.TextStyleView;

import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.widget.BubbleSeekBar;

public class ShadowSeekListener extends BaseEditPresenter<TextStyleView, TextStyleViewModel>
        implements BubbleSeekBar.OnProgressChangedListener {

    public ShadowSeekListener(TextStyleView view) {
        super(view, new TextStyleViewModel().setValue(view.getTextSize()));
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
        state.letterSpacing.set(i);
        view.setTextSize(i);

    }

}
