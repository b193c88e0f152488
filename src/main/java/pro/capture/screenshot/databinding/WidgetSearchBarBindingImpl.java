/*
 * Binds the search-bar layout, whose root is a SearchViewLayout, and nests the expanded search
 * layout as a child binding. The static tables tell mapBindings to fill a four-slot array: the
 * root, the included binding, and two views found by id. The single dirty flag works alongside the
 * child's own flag. Invalidation, pending checks, lifecycle owner and execution are each forwarded
 * to the child, so both rebind together. No variables or observable fields exist, so setVariable
 * accepts any id without storing it and onFieldChange reports no change.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class WidgetSearchBarBindingImpl extends WidgetSearchBarBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final WidgetSearchBarExpandedBinding expandedBinding;
    public long dirtyFlags = -1;

    static {
        // Sized 4 to match the binding array length; the include sits inside slot 0 (the root) and
        // its binding lands in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"widget_search_bar_expanded"}, new int[]{1}, new int[]{pro.capture.screenshot.R.layout.widget_search_bar_expanded});
        viewIdMap = new SparseIntArray();
        // Views located by id go to slots 2 and 3, and these numbers must match the indices cast
        // in the second constructor.
        viewIdMap.put(R.id.search_box_collapsed, 2);
        viewIdMap.put(R.id.search_box_collapsed_hint, 3);
    }

    public WidgetSearchBarBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    public WidgetSearchBarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts take slots 2, 3 and 0 in the order the parent constructor expects: collapsed
        // card, hint text, then the root search view.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[2], (TextView) bindings[3], (SearchViewLayout) bindings[0]);
        expandedBinding = (WidgetSearchBarExpandedBinding) bindings[1];
        // Registers the child so its rebinds are driven from this binding.
        setContainedBinding(expandedBinding);
        // Clears the tag mapBindings used to find the root view.
        searchView.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding starts at -1, so it reports pending changes until executeBindings() clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone also counts as pending here.
        if (expandedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists, so 1 means the whole binding is dirty.
            dirtyFlags = 1;
        }
        expandedBinding.invalidateAll();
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child binding observes the same lifecycle as this one.
        expandedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Clears this binding's own flag before handing the included binding to executeBindingsOn().
        executeBindingsOn(expandedBinding);
    }
}
