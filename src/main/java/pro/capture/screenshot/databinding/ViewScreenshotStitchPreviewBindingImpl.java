/*
 * Binds the stitch preview layout, which has one view and no variables or observables. Dirty
 * tracking is kept only so that hasPendingBindings reports the first pass: invalidateAll sets 0x1
 * and executeBindings just clears it.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;

public class ViewScreenshotStitchPreviewBindingImpl extends ViewScreenshotStitchPreviewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ViewScreenshotStitchPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, because the recycler view is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ViewScreenshotStitchPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ScreenshotStitchRecyclerView) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the view.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; the value is not kept.
        return true;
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
            // There is nothing to push to views, so clearing the flags only makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0L;
        }
    }
}
