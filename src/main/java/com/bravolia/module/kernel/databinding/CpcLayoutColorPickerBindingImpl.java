/*
 * Binds the three views of a merge layout that has no variables, so a binding pass only clears the
 * pending flag. The constructor finds the views through mapBindings, clears their layout tags,
 * tags the roots with this binding and calls invalidateAll. invalidateAll sets flag 0x1 and asks
 * for the first pass. executeBindings resets the flag, and hasPendingBindings then reports false
 * until invalidateAll runs again.
 */
package com.bravolia.module.kernel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickListView;

import pro.capture.screenshot.widget.CheckedIconImageView;

/**
 * The layout is a merge of three views, found by their layout tags: slot 0 the reset button, 1 the
 * picker button, 2 the colour list. Nothing is bound; 0x1 marks the pending first pass.
 */
public class CpcLayoutColorPickerBindingImpl extends CpcLayoutColorPickerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public CpcLayoutColorPickerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 3 is the number of slots mapBindings fills, one for each tagged view of the merge.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    public CpcLayoutColorPickerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view; the local field count is 0 because nothing is
        // observed.
        super(bindingComponent, roots[0], 0, (CheckedIconImageView) bindings[0], (CheckedIconImageView) bindings[1],
                (ColorPickListView) bindings[2]);
        this.resetButton.setTag(null);
        this.pickerButton.setTag(null);
        this.colorList.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
