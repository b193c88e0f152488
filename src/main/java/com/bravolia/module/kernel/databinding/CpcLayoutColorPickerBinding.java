package com.bravolia.module.kernel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import pro.capture.screenshot.widget.CheckedIconImageView;

/**
 * Binding for cpc_layout_color_picker, the children of ColorPickLayout: the reset button, the
 * button that opens the picker dialog and the list of swatches. It has no variables.
 */
public abstract class CpcLayoutColorPickerBinding extends ViewDataBinding {
    public final CheckedIconImageView resetButton;
    public final CheckedIconImageView pickerButton;
    public final ColorPickListView colorList;

    public CpcLayoutColorPickerBinding(Object bindingComponent, View root, int localFieldCount,
            CheckedIconImageView resetButton, CheckedIconImageView pickerButton, ColorPickListView colorList) {
        super(bindingComponent, root, localFieldCount);
        this.resetButton = resetButton;
        this.pickerButton = pickerButton;
        this.colorList = colorList;
    }

    /**
     * Builds the binding on the inflated views directly: the kernel's DataBinderMapperImpl maps only
     * kn_view_circular_loading, so DataBindingUtil would not find this layout. The layout is a
     * merge, so root must be given and attachToRoot must be true (LayoutInflater throws otherwise);
     * the views it adds to root become the binding's roots.
     */
    public static CpcLayoutColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        int start = root != null ? root.getChildCount() : 0;
        inflater.inflate(com.bravolia.module.kernel.R.layout.cpc_layout_color_picker, root, attachToRoot);
        View[] views = new View[root.getChildCount() - start];
        for (int i = 0; i < views.length; i++) {
            views[i] = root.getChildAt(start + i);
        }
        return new CpcLayoutColorPickerBindingImpl(DataBindingUtil.getDefaultComponent(), views);
    }
}
