/*
 * Declares the two BubbleSeekBar views of a text-shadow panel, one for offset and one for blur. It
 * also holds the view model and TextShadowPresenter variables that a concrete binding fills in,
 * and the seek bars are set once by the constructor.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.presenter.TextShadowPresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class TextShadowBinding extends ViewDataBinding {
    // variables
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;
    protected TextShadowPresenter mPresenter;

    // views
    public final BubbleSeekBar shadowOffsetSeekBar;
    public final BubbleSeekBar shadowBlurSeekBar;

    protected TextShadowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BubbleSeekBar shadowOffsetSeekBar, BubbleSeekBar shadowBlurSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.shadowOffsetSeekBar = shadowOffsetSeekBar;
        this.shadowBlurSeekBar = shadowBlurSeekBar;
    }
}
