/*
 * Exposes the MediaItem bound into the item_cart_media layout, and inflates that layout with the
 * result cast to this type. The subclass does the work of showing the item's uri.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import media.MediaItem;

public abstract class ItemCartMediaBinding extends ViewDataBinding {

    /**
     * Changed only through the subclass setter, which also schedules the image to be set again
     * from the item's uri.
     */
    public MediaItem media;

    public ItemCartMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static ItemCartMediaBinding inflateLegacy(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ItemCartMediaBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_cart_media, root, attachToRoot, component);
    }

    /**
     * Delegates to inflateLegacy with the default binding component from DataBindingUtil.
     */
    public static ItemCartMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateLegacy(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
