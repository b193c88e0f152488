/*
 * Base data-binding class for a stroke editing panel. It exposes the seek bar and holds the
 * EditModel style and the TextStrokePresenter that a subclass reads while binding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.TextStrokePresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class AbstractStrokeBinding extends ViewDataBinding {
    public final BubbleSeekBar seekBar;
    protected EditModel mStyle;
    protected TextStrokePresenter mStrokePresenter;

    protected AbstractStrokeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, BubbleSeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
    }
}
