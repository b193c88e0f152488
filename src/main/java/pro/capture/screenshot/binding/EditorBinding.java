/*
 * Builds typed access to the editor layout's views: a static table maps seven view ids to slots 1
 * to 7 of the array that mapBindings fills from the root, and the private constructor hands those
 * slots, plus the root in slot 0, to the base class. There are no variables and no observed
 * fields. The only state is a dirty mask: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without giving any view a value.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class EditorBinding extends EditorBindingBase  {

    /**
     * With no included layouts, mapBindings fills the array from the id table and the root alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index the private constructor reads and casts;
        // moving one side alone hands a view to the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pro.capture.screenshot.R.id.mt, 1);
        sViewsWithIds.put(pro.capture.screenshot.R.id.mr, 2);
        sViewsWithIds.put(pro.capture.screenshot.R.id.mq, 3);
        sViewsWithIds.put(pro.capture.screenshot.R.id.mx, 4);
        sViewsWithIds.put(pro.capture.screenshot.R.id.mu, 5);
        sViewsWithIds.put(pro.capture.screenshot.R.id.mv, 6);
        sViewsWithIds.put(pro.capture.screenshot.R.id.ms, 7);
    }

    /**
     * All bits set (-1) makes a new binding report pending bindings before its first pass.
     */
    private long mDirtyFlags = -1L;

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: the root in slot 0 plus the seven mapped ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[5]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // bottomBar is slot 0, the root LinearLayout; its tag is cleared before setRootTag tags
        // the root for this binding.
        this.bottomBar.setTag(null);
        setRootTag(root);
        // Leaves the new binding with bit 0x1 set and one rebind requested.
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
            // Any non-zero bit counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            // Reading and clearing under the same lock as invalidateAll means a bit set after this
            // point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
