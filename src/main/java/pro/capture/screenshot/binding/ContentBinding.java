/*
 * Binds a layout that has no variables or observed fields: it maps its views once and hands them
 * to ContentBase. Its dirty-flag bookkeeping only makes hasPendingBindings report work until the
 * first executeBindings clears the single 0x1 bit.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;

public class ContentBinding extends ContentBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to binding slots 1–3; slot 0, the root FrameLayout, is found by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.it, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.iu, 3);
    }

    private long mDirtyFlags = -1L;
    private final FrameLayout frameLayout;

    public ContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing is observed; slot 1 becomes container, slot 3
        // labelView and slot 2 valueView.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags is all this pass does, which is enough to keep
            // hasPendingBindings false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
