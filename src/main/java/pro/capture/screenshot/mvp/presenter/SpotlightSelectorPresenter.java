/*
 * Handles the spotlight shape-size slider. The model passed in gets the view's shape size as its
 * progress, and each finished drag that changes the size updates both the view and the model.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.SpotlightView;

import pro.capture.screenshot.widget.BubbleSeekBar;

public class SpotlightSelectorPresenter extends EditPresenter<SpotlightView, EditModel> implements BubbleSeekBar.OnProgressChangedListener {

    public SpotlightSelectorPresenter(SpotlightView view, EditModel model) {
        // This changes the model passed in, so other code sharing that model sees the size too.
        super(view, model.setProgress(view.getShapeSize()));
    }

    @Override
    public void onClick(View v) {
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

        // Releasing the slider at the current size writes nothing.
        if (view.getShapeSize() != progress) {
            view.setShapeSize(progress);
            model.setProgress(progress);
        }
    }
}
