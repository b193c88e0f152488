/*
 * Binds the loading dialog layout, which has no variables or observables; it only maps views by id
 * into the fields its parent exposes. invalidateAll sets 0x1 and executeBindings clears it, so
 * hasPendingBindings is true only until the first bind.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WidgetLoadingDialogBindingImpl extends WidgetLoadingDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final FrameLayout contentLayout;

    static {
        // Registers the three child ids with slots 1 to 3 so mapBindings finds them; the root
        // FrameLayout takes slot 0.
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_content, 1);
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_text, 2);
        sViewsWithIds.put(pro.capture.screenshot.R.id.loading_message, 3);
    }

    public WidgetLoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WidgetLoadingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: the LinearLayout from slot 1 becomes rootLayout,
        // slot 3 (loading_message) becomes messageView, and slot 2 (loading_text) becomes
        // textView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.contentLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.contentLayout.setTag(null);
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
        // Returns true for any id without storing anything.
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
            mDirtyFlags = 0L;
        }
    }
}
