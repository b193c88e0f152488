/*
 * Presenter for a text stroke's color and width, fed by a color picker, a horizontal color strip,
 * a BubbleSeekBar and a click on one view id. The model keeps the stroke color in ratioIndex and
 * the width, cast to int, in mosaicSize, and both start from the view. Color picks go to the view
 * and then the model, while width changes go only to the view.
 */
package pro.capture.screenshot.mvp.presenter;

import android.graphics.Color;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.component.colorpicker.ColorPickerListener;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.view.TextStyleView;
import pro.capture.screenshot.widget.BubbleSeekBar;
import pro.capture.screenshot.widget.HorizontalColorPickView;

public class TextStrokePresenter extends EditPresenter<TextStyleView, EditModel> implements ColorPickerListener,
        BubbleSeekBar.OnProgressChangedListener, HorizontalColorPickView.ColorPickedListener {

    public TextStrokePresenter(TextStyleView view) {
        super(view, new EditModel()
                .setRatioIndex(view.getTextStrokeColor())
                .setMosaicSize((int) view.getTextStrokeWidth()));
    }

    @Override
    public void onColorReset(int resetColor) {

    }

    @Override
    public void onColorPicked(int newColor, boolean normal) {
        if (!isViewAttached()) {
            return;
        }
        view.setTextStrokeColor(newColor);
        // Width is re-read from the view here, so seek bar changes made since the last pick, which
        // touch only the view, reach the model at this point.
        model.setMosaicSize((int) view.getTextStrokeWidth())
                .setRatioIndex(newColor);
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        if (!isViewAttached()) {
            return;
        }
        view.setTextStrokeWidth(progress);
    }

    @Override
    public void onStartTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onStopTrackingTouch(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onColorPicked(int index, int color) {
        // The strip's index is dropped, and only the color goes through the two-argument path with
        // normal set to false.
        onColorPicked(color, false);
    }

    @Override
    public void onClick(View clickedView) {
        if (!isViewAttached()) {
            return;
        }
        int clickedId = clickedView.getId();
        // A click on the view with id cc clears the stroke by storing transparent in both view and
        // model. Other ids do nothing.
        if (clickedId == R.id.cc) {
            view.setTextStrokeColor(Color.TRANSPARENT);
            model.setRatioIndex(Color.TRANSPARENT);
        }
    }
}
