/*
 * Binding type for a color pick item layout. It holds the PairHolder item variable, and its
 * inflate helpers load widget_color_pick_item and cast the result to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.PairHolder;

public abstract class WidgetColorPickItemBinding extends ViewDataBinding {
    /**
     * Item being shown; the implementation's setItem assigns it and marks bit 0x4.
     */
    public PairHolder mItem;

    public WidgetColorPickItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static WidgetColorPickItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (WidgetColorPickItemBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.widget_color_pick_item,
                root, attachToRoot, bindingComponent);
    }

    public static WidgetColorPickItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
