/*
 * Fills the edit-save dialog binding. The constructor maps eight slots, with slot 0 as the root
 * and slots 1 to 7 found by id. It passes seven views to the superclass, clears the root's tag,
 * and calls invalidateAll. There are no variables or observed fields, so each binding pass only
 * zeroes the dirty word. hasPendingBindings reports true from construction until that first pass.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class DialogEditSaveBindingImpl extends DialogEditSaveBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers pair each row with its spinner: size 1 and 2, quality 3 and 4, format 5 and
        // 6, with the checkbox in slot 7.
        sViewsWithIds.put(R.id.size_spinner_layout, 1);
        sViewsWithIds.put(R.id.size_spinner, 2);
        sViewsWithIds.put(R.id.quality_spinner_layout, 3);
        sViewsWithIds.put(R.id.quality_spinner, 4);
        sViewsWithIds.put(R.id.format_spinner_layout, 5);
        sViewsWithIds.put(R.id.format_spinner, 6);
        sViewsWithIds.put(R.id.not_show_checkbox, 7);
    }

    // pending change bits, cleared by executeBindings()
    public long dirtyFlags = -1L;

    // views
    public final LinearLayout rootLayout;

    public DialogEditSaveBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogEditSaveBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Casts by slot in superclass parameter order: format spinner 6, format row 5, checkbox 7,
        // quality 4 and 3, size 2 and 1.
        super(
                bindingComponent,
                root,
                0,
                (pro.capture.screenshot.widget.EnhanceSpinner) bindings[6],
                (FlexboxLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
                , (pro.capture.screenshot.widget.EnhanceSpinner) bindings[4]
                , (FlexboxLayout) bindings[3]
                , (pro.capture.screenshot.widget.EnhanceSpinner) bindings[2]
                , (FlexboxLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the pending bits.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int l1) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough to make hasPendingBindings true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every variableId.
        return true;
    }
}
