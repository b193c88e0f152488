/*
 * Holds the IconItem bound into the item_cheked_image layout and inflates that layout as this
 * type. The subclass shows the item's icon and label on a single checkable view and follows two of
 * its observable flags.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.IconItem;

public abstract class ItemChekedImageBinding extends ViewDataBinding {

    /**
     * Replaced through the subclass setItem, which marks the bindings dirty and schedules a
     * rebind.
     */
    public IconItem item;

    public ItemChekedImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static ItemChekedImageBinding inflateLegacy(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ItemChekedImageBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_cheked_image, root, attachToRoot, component);
    }

    /**
     * Delegates to inflateLegacy with the default binding component from DataBindingUtil.
     */
    public static ItemChekedImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateLegacy(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
