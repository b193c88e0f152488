/*
 * Abstract data-binding base for a layout with three checkable option views and two icon views.
 * Concrete bindings locate these views and pass them up through the constructor, along with their
 * count of observed local fields. They then receive the edit model and presenter through the two
 * abstract setters.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.widget.CheckedIconTextView;

public abstract class CheckedOptionsBindingBase extends ViewDataBinding {
    public final CheckedIconTextView firstOption;
    public final CheckedIconTextView secondOption;
    public final CheckedIconTextView thirdOption;
    public final IconicsImageView firstIcon;
    public final IconicsImageView secondIcon;
    /**
     * Both stay null until a subclass setter stores them; the abstract setters below are where
     * subclasses do so.
     */
    protected BasePresenter presenter;
    protected EditModel viewModel;

    protected CheckedOptionsBindingBase(DataBindingComponent bindingComponent, View root,
            int localFieldCount, CheckedIconTextView firstOption,
            CheckedIconTextView secondOption, CheckedIconTextView thirdOption,
            IconicsImageView firstIcon,
            IconicsImageView secondIcon) {
        super(bindingComponent, root, localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    public abstract void setViewModel(EditModel viewModel);

    public abstract void setPresenter(BasePresenter presenter);

}
