/*
 * Base type for the purchase entry layout binding: it keeps the purchase view model and inflates
 * the layout with a given or the default binding component, casting the library's result to this
 * type. The concrete subclass owns the views, the click handling and the rebind logic.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screenshot.model.PurchaseViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPurchaseEnterBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setViewModel and read again when a click happens.
     */
    public PurchaseViewModel mViewModel;

    public ViewPurchaseEnterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static ViewPurchaseEnterBinding inflateWithComponent(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ViewPurchaseEnterBinding)ViewDataBinding.inflateInternal(
        inflater, pro.capture.screenshot.R.layout.view_purchase_enter, root, attachToRoot, component);
    }

    public static ViewPurchaseEnterBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
