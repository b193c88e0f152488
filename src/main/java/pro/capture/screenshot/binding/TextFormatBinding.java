/*
 * Declares the six CheckedIconImageView views of a text-format panel, three for alignment and one
 * each for italic, underline and bold. It also holds the view model and TextFormatPresenter
 * variables that TextFormatBindingImpl assigns through its setters. The views are final and set
 * once by the constructor, while the variables stay null until a setter runs.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.presenter.TextFormatPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class TextFormatBinding extends ViewDataBinding {
    // variables
    protected pro.capture.screenshot.mvp.model.EditModel mViewModel;
    protected TextFormatPresenter mPresenter;

    // views
    public final CheckedIconImageView alignCenterIcon;
    public final CheckedIconImageView alignLeftIcon;
    public final CheckedIconImageView alignRightIcon;
    public final CheckedIconImageView italicIcon;
    public final CheckedIconImageView underlineIcon;
    public final CheckedIconImageView boldIcon;

    /**
     * localFieldCount is the number of observable slots the subclass registers, and it goes
     * straight to ViewDataBinding.
     */
    protected TextFormatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckedIconImageView alignCenterIcon, CheckedIconImageView alignLeftIcon, CheckedIconImageView alignRightIcon, CheckedIconImageView italicIcon, CheckedIconImageView underlineIcon, CheckedIconImageView boldIcon) {
        super(bindingComponent, root, localFieldCount);
        this.alignCenterIcon = alignCenterIcon;
        this.alignLeftIcon = alignLeftIcon;
        this.alignRightIcon = alignRightIcon;
        this.italicIcon = italicIcon;
        this.underlineIcon = underlineIcon;
        this.boldIcon = boldIcon;
    }
}
