/*
 * Abstract data-binding base for a layout with four icon views, extended by the title-and-colour
 * header binding. It stores the located icons once at construction and passes the count of
 * observed local fields to ViewDataBinding. The edit model and presenter setters are left to
 * subclasses.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;

public abstract class IconGridBindingBase extends ViewDataBinding {
    public final IconicsImageView firstIcon;
    public final IconicsImageView secondIcon;
    public final IconicsImageView thirdIcon;
    public final IconicsImageView fourthIcon;
    /**
     * Both stay null until the subclass setters store them; subclasses read these at the start of
     * each binding pass.
     */
    protected BasePresenter presenter;
    protected EditModel viewModel;

    protected IconGridBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            IconicsImageView firstIcon,
            IconicsImageView secondIcon,
            IconicsImageView thirdIcon,
            IconicsImageView fourthIcon) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    public abstract void setViewModel(EditModel viewModel);

    public abstract void setPresenter(BasePresenter presenter);

}
