/*
 * Holds the IconItem bound into the item_cheked_icon layout and inflates that layout as this type.
 * The subclass reads the item's icon, label, radius and three observable flags into the views.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.IconItem;

public abstract class ItemChekedIconBinding extends ViewDataBinding {

    /**
     * Changed through the subclass setItem, which marks every binding dirty and requests a rebind.
     */
    public IconItem item;

    public ItemChekedIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static ItemChekedIconBinding inflateLegacy(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ItemChekedIconBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_cheked_icon, root, attachToRoot, component);
    }

    /**
     * Delegates to inflateLegacy with the default binding component from DataBindingUtil.
     */
    public static ItemChekedIconBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateLegacy(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
