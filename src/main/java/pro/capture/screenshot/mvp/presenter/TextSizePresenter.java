/*
 * Presenter that ties a BubbleSeekBar to text size: the model's mosaicSize starts at the view's
 * current text size, and each progress change writes the same integer into both model and view.
 * Clicks and touch start or stop do nothing.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class TextSizePresenter extends EditPresenter<TextStyleView, EditModel> implements BubbleSeekBar.OnProgressChangedListener {

    public TextSizePresenter(TextStyleView view) {
        super(view, new EditModel()
                .setMosaicSize(view.getTextSize()));
    }

    @Override
    public void onClick(View clickedView) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        // Events that arrive after the view is detached are dropped, so neither model nor view
        // changes. Dragging to 24 on an attached view stores 24 in mosaicSize and sets text size
        // 24.
        if (!isViewAttached()) {
            return;
        }
        model.mosaicSize.set(progress);
        view.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }
}
