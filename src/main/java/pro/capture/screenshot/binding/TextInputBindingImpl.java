/*
 * Binds the text-input layout by locating its views and nothing more: four are found by id, the
 * root container is found by tag, and there are no variables or observables. As a result,
 * executeBindings only clears flags, setVariable accepts any id without storing it, and
 * onFieldChange always reports no change.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.R;

public class TextInputBindingImpl extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array, 1 to 4, while slot 0 holds the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.q6, 1);
        sViewsWithIds.put(R.id.py, 2);
        sViewsWithIds.put(R.id.q3, 3);
        sViewsWithIds.put(R.id.q2, 4);
    }
    // bit flags of the variables and observables that changed since the last binding pass
    private long mDirtyFlags = -1L;

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The casts take slot 2 for the title, 4 for the subtitle, 3 for the
        // edit text, 0 for the container and 1 for the inner layout.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (AppCompatEditText) bindings[3]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[1]
        );
        // Only the root carries a binding tag to clear, because the other views were found by id.
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags that hasPendingBindings reports.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Returns true for every id without storing anything, since this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
