/*
 * Abstract binding for a tab bar that exposes two icon views and a custom tab layout as public
 * fields. It holds a presenter and an edit model, which subclasses must accept through
 * setPresenter and setModel.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.BasePresenter;
import pro.capture.screenshot.widget.CustomTabLayout;

public abstract class TabBarBinding extends ViewDataBinding {
    public final IconicsImageView firstIcon;
    public final IconicsImageView secondIcon;
    public final CustomTabLayout tabLayout;
    protected BasePresenter presenter;
    protected EditModel model;

    /**
     * The three views arrive already located by the subclass's layout mapping.
     */
    protected TabBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                            IconicsImageView firstIcon, IconicsImageView secondIcon, CustomTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.tabLayout = tabLayout;
    }

    public abstract void setPresenter(BasePresenter presenter);

    public abstract void setModel(EditModel model);
}
