/*
 * Declares the handles for the function screen's ad container, Flow helper and ConstraintLayout,
 * plus a ClickHandler presenter field. inflate uses the default component, and
 * inflateWithComponent inflates R.layout.fragment_func with inflateInternal and casts the result
 * to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.ad.view.AdContainerView;

import pro.capture.screenshot.R;

import app.viewbind.ClickHandler;

public abstract class FragmentFuncBinding extends ViewDataBinding {
    // presenters
    public ClickHandler mPresenter;
    // views
    public final AdContainerView adContainer;
    public final Flow funcFlow;
    public final ConstraintLayout funcLayout;

    /**
     * Parameters arrive in the order ad container, Flow, layout; the concrete binding fills them
     * from bindings slots 1, 3 and 2.
     */
    public FragmentFuncBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdContainerView adContainer
        , Flow funcFlow
        , ConstraintLayout funcLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.funcFlow = funcFlow;
        this.funcLayout = funcLayout;
    }
    /**
     * Abstract so that setVariable in the concrete binding can route a presenter through it.
     */
    public abstract void setPresenter(ClickHandler presenter);
    public static FragmentFuncBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFuncBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentFuncBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_func, root, attachToRoot, component);
    }
}
