/*
 * Binds a LinearLayout root that holds a RecyclerView and a CirclePageIndicator, neither of which
 * depends on a variable or an observable. The constructor maps the views into slots, clears the
 * root tag and marks everything dirty. The binding pass then only clears the flags, so a rebind
 * has nothing to push to the views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;

public class CirclePagerBinding extends BaseCirclePagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two ids fill slots 1 and 2, which the constructor casts to the RecyclerView and the
        // indicator. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oy, 1);
        sViewsWithIds.put(R.id.ox, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit starts set, so the binding reports pending work until the first pass. The
     * constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public CirclePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CirclePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pro.capture.screenshot.widget.indicator.CirclePageIndicator) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
            // Accepts every variable id and stores nothing, because no expression in this layout
            // reads a variable.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the flags are cleared under the lock, after which
        // hasPendingBindings returns false. No view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
