/*
 * Declares the typed binding for fragment_main_edit. It exposes the HorizontalSelectView found at
 * binding slot 0 and holds an ImageViewModel and a MainPresenter as layout variables. The static
 * inflate methods create the concrete binding through the data binding runtime and cast its result
 * to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.MainPresenter;

import viewmodel.ImageViewModel;

import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class FragmentMainEditBinding extends ViewDataBinding {

    public final HorizontalSelectView selectView;

    public ImageViewModel viewModel;

    public MainPresenter listener;

    public FragmentMainEditBinding(Object bindingComponent, View root, int localFieldCount,
                                      HorizontalSelectView selectView) {
        super(bindingComponent, root, localFieldCount);
        this.selectView = selectView;
    }

    /**
     * Inflates fragment_main_edit with the given data binding component.
     */
    @Deprecated
    public static FragmentMainEditBinding inflateWithComponent(LayoutInflater inflater,
                                                               ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (FragmentMainEditBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_main_edit, root, attachToRoot, dataBindingComponent);
    }

public static FragmentMainEditBinding inflate(
            LayoutInflater inflater, ViewGroup container, boolean root) {
        // The boolean named root is passed on as attachToRoot, and the app's default binding
        // component is used.
        return inflateWithComponent(inflater, container, root,  DataBindingUtil.getDefaultComponent());
    }
}
