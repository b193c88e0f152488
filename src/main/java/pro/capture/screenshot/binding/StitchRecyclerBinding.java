/*
 * Binds a layout whose only view is a ScreenshotStitchRecyclerView and which declares no variables
 * or observed fields. The 0x1 bit set by invalidateAll only keeps hasPendingBindings true until
 * executeBindings clears it.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;

public class StitchRecyclerBinding extends StitchRecyclerBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public StitchRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root recycler view, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StitchRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing is observed.
        super(bindingComponent, root, 0
                , (ScreenshotStitchRecyclerView) bindings[0]);
        // Clears the tag mapBindings used to find the view; setRootTag then attaches this binding
        // to the root.
        this.stitchRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the view, so this pass only takes and clears the flags under the
        // lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
