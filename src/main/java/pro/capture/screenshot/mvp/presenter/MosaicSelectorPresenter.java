/*
 * Applies mosaic type, preset size and brush size choices to both the EditorView and the
 * MosaicModel, so the two stay in step. Only the final value of a seek bar drag is acted on;
 * changes and releases during the drag are ignored.
 */
package pro.capture.screenshot.mvp.presenter;

import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.view.EditorView;
import pro.capture.screenshot.widget.BubbleSeekBar;

public class MosaicSelectorPresenter extends EditPresenter<EditorView, MosaicModel> implements BubbleSeekBar.ProgressListener {

    public MosaicSelectorPresenter(EditorView view, MosaicModel model) {
        super(view, model);
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onProgressReleased(BubbleSeekBar bubbleSeekBar, int i, float v) {

    }

    @Override
    public void onProgressFinished(BubbleSeekBar bubbleSeekBar, int i, float v) {
        if (!isViewAttached()) {
            return;
        }
        // i is the bar's progress. The view and model are updated only when it differs from the
        // view's current style, so repeating the same value does nothing.
        if (view.getStyle() != i) {
            view.setStyleValue(i);
            model.setBrushSize(i);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isViewAttached()) {
            return;
        }
        switch (v.getId()) {
            case R.id.jn:
                // Tells the view before the model; each key passed is one of the three that
                // setMosaicType maps to a drawable.
                view.setText2("m_s_bl");
                model.setMosaicType("m_s_bl");
                break;
            case R.id.jo:
                view.setText2("m_s_pi");
                model.setMosaicType("m_s_pi");
                break;
            case R.id.jp:
                view.setText2("m_s_po");
                model.setMosaicType("m_s_po");
                break;
            case R.id.jr:
                // Five presets map to sizes 10 through 30 in steps of 5, and each is written to
                // the view and the model alike.
                view.setSizeValue(10);
                model.setMosaicSize(10);
                break;
            case R.id.js:
                view.setSizeValue(15);
                model.setMosaicSize(15);
                break;
            case R.id.jt:
                view.setSizeValue(20);
                model.setMosaicSize(20);
                break;
            case R.id.ju:
                view.setSizeValue(25);
                model.setMosaicSize(25);
                break;
            case R.id.jv:
                view.setSizeValue(30);
                model.setMosaicSize(30);
                break;
            default:
                break;
        }
    }
}
