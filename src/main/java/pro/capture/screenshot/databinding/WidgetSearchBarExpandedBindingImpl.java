/*
 * Concrete binding for the expanded search layout. mapBindings fills an eight-slot array: slot 0
 * is the root LinearLayout, and slots 1 to 7 are views found by id. The constructor then casts
 * each slot into the matching parent field. With no variables or includes, the only state is the
 * dirty flag. The search-bar binding reaches that flag through invalidateAll and
 * hasPendingBindings, and executeBindings just clears it.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class WidgetSearchBarExpandedBindingImpl extends WidgetSearchBarExpandedBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Starts nonzero, so hasPendingBindings() reports pending changes until executeBindings() runs.
     */
    public long dirtyFlags = -1;

    static {
        // No nested layouts, so mapBindings gets null here.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each slot number must line up with the casts in the second constructor; for example the
        // back button's id maps to slot 3, the first view argument.
        viewIdMap.put(R.id.search_expanded_edit_text, 1);
        viewIdMap.put(R.id.search_expanded_box, 2);
        viewIdMap.put(R.id.search_expanded_back_button, 3);
        viewIdMap.put(R.id.search_expanded_text, 4);
        viewIdMap.put(R.id.search_expanded_help, 5);
        viewIdMap.put(R.id.search_expanded_more, 6);
        viewIdMap.put(R.id.search_expanded_content, 7);
    }

    public WidgetSearchBarExpandedBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    public WidgetSearchBarExpandedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the tagged root view, passed last as rootLayout.
        super(bindingComponent, view, 0, (IconicsImageView) bindings[3], (LinearLayout) bindings[2], (FrameLayout) bindings[7], (AppCompatEditText) bindings[1], (IconicsImageView) bindings[5], (IconicsImageView) bindings[6], (LinearLayout) bindings[0], (TextView) bindings[4]);
        // Clears the tag that let mapBindings identify the root.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, so 1 marks the whole binding dirty.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object userVariable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending state.
            dirtyFlags = 0;
        }
    }
}
