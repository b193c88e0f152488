/*
 * Holds the ScaledItem bound into the item_cheked_res layout and inflates that layout as this
 * type. The subclass turns the item into a drawable, a checked state and the visibility of an
 * overlay icon.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.ScaledItem;

public abstract class ItemChekedResBinding extends ViewDataBinding {

    /**
     * Changed through the subclass setItem, which marks the bindings dirty and schedules a rebind.
     */
    public ScaledItem item;

    public ItemChekedResBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static ItemChekedResBinding inflateLegacy(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ItemChekedResBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_cheked_res, root, attachToRoot, component);
    }

    /**
     * Delegates to inflateLegacy with the default binding component from DataBindingUtil.
     */
    public static ItemChekedResBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateLegacy(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
