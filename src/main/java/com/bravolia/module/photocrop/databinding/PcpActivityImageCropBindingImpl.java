/*
 * Concrete data binding for the image crop layout: it maps the inflated view tree into four slots
 * and hands them to the parent's typed view fields. It declares no variables or observed fields,
 * so its binding work comes down to setting and clearing one dirty flag under the object's lock.
 */
package com.bravolia.module.photocrop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.photocrop.crop.CropImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class PcpActivityImageCropBindingImpl extends PcpActivityImageCropBinding {
    
    // region: Fields
    
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slot 0 is left for the root view, which the three-argument constructor casts to
     * RelativeLayout, so the ids here fill slots 1 to 3 in the same order as its other casts.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_tools_container, 2);
        sViewsWithIds.put(R.id.crop_view, 3);
    }
    
    /**
     * Starts at -1, every bit set, so the binding reports pending work from creation; the
     * constructor's invalidateAll call then narrows it to 0x1.
     */
    public long dirtyFlags = -1;
    
    // endregion
    
    // region: Constructors
    
    public PcpActivityImageCropBindingImpl(DataBindingComponent bindingComponent, View _root) {
        // The count 4 sizes the bindings array: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    
    public PcpActivityImageCropBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 0
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[2]
                , (CropImageView) bindings[3]
                , (Toolbar) bindings[1]
        );
        
        // Clears the root's tag once mapping has read it, then setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    
    // endregion
    
    // region: Public Methods
    
    @Override
    public void invalidateAll() {
        
        // Uses the same lock as hasPendingBindings and executeBindings, so a flag set here is seen
        // by the next check before the rebind request runs.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public void executeBindings() {
        
        synchronized (this) {
            // With no expressions to evaluate, executing only clears the flag, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        
        return true;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    
    // endregion
    
}
