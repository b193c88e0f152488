/*
 * Base type for the loading-indicator binding. Both inflate paths go through
 * ViewDataBinding.inflateInternal with this layout's id, so the registered mapper picks the
 * concrete class from the root's tag; inflate supplies the default DataBindingComponent.
 */
package com.bravolia.module.kernel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for kn_view_circular_loading, the kernel module's loading indicator. It has no variables
 * and no looked-up views; includers show or hide its root.
 */
public abstract class KnViewCircularLoadingBinding extends ViewDataBinding {

    public KnViewCircularLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static KnViewCircularLoadingBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because DataBinderMapperImpl returns a KnViewCircularLoadingBindingImpl
        // for this layout.
        return (KnViewCircularLoadingBinding) ViewDataBinding.inflateInternal(inflater, com.bravolia.module.kernel.R.layout.kn_view_circular_loading,
                root, attachToRoot, bindingComponent);
    }

    public static KnViewCircularLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
