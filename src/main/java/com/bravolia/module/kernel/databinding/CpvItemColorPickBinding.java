package com.bravolia.module.kernel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewbind.ClickHandler;
import model.ColorItem;

/**
 * Binding for cpv_item_color_pick, one swatch of ColorPickListView. Variables: item (ColorItem,
 * id 5) and clickHandler (id 9), which gets the item's colour as an Integer on a tap.
 */
public abstract class CpvItemColorPickBinding extends ViewDataBinding {
    public ColorItem mItem;
    public ClickHandler mClickHandler;

    public CpvItemColorPickBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(ColorItem item);

    public abstract void setClickHandler(ClickHandler clickHandler);

    /**
     * Builds the binding on the inflated view directly: the kernel's DataBinderMapperImpl maps only
     * kn_view_circular_loading, so DataBindingUtil would not find this layout.
     */
    public static CpvItemColorPickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(com.bravolia.module.kernel.R.layout.cpv_item_color_pick, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new CpvItemColorPickBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
