/*
 * Base for a layout binding that holds two BubbleSeekBar views and the EditModel and
 * SkitchAdjustPresenter variables; subclasses fill the variables through their own setters and
 * bind them to the bars.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.SkitchAdjustPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class AdjustBaseBinding extends ViewDataBinding {

    // variables
    protected EditModel mState;
    protected SkitchAdjustPresenter mAdjustPresenter;
    // views
    public final BubbleSeekBar mSeekBarOne;
    public final BubbleSeekBar mSeekBarTwo;

    /**
     * localFieldCount is the number of observable slots the subclass registers through
     * updateRegistration.
     */
    protected AdjustBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BubbleSeekBar seekBarOne
        , BubbleSeekBar seekBarTwo
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mSeekBarOne = seekBarOne;
        this.mSeekBarTwo = seekBarTwo;
    }
}
