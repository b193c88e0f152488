/*
 * Declares one BubbleSeekBar for text size, plus view model and TextSizePresenter variables for a
 * concrete binding to fill. The seek bar is set once in the constructor, and localFieldCount
 * passes the subclass's observable slot count on to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.presenter.TextSizePresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class TextSizeBinding extends ViewDataBinding {
    // variables
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;
    protected TextSizePresenter mPresenter;

    // views
    public final BubbleSeekBar sizeSeekBar;

    protected TextSizeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BubbleSeekBar sizeSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.sizeSeekBar = sizeSeekBar;
    }
}
