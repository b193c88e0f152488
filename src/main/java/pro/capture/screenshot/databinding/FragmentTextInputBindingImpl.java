/*
 * Maps the text-input layout's four views into the binding and sets no values on them. There are
 * no observables or variables, so every pass only clears the dirty flags.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.InputEditText;

public class FragmentTextInputBindingImpl extends FragmentTextInputBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The three child views are found by id and placed at indices 1 to 3; the root container at
     * index 0 is mapped without an id entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(pro.capture.screenshot.R.id.text_cancel, 1);
        viewIds.put(pro.capture.screenshot.R.id.text_done, 2);
        viewIds.put(pro.capture.screenshot.R.id.text_edit, 3);
    }

    public long dirtyFlags = -1L;

    public FragmentTextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public FragmentTextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0
                , (IconicsImageView) bindings[1]
                , (IconicsImageView) bindings[2]
                , (InputEditText) bindings[3]
                , (FrameLayout) bindings[0]
        );

        // Only the root container's tag is cleared, because the children were located by id.
        this.editContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there is nothing to update selectively.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
