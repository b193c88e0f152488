/*
 * Binds a search bar layout that includes a second layout and binds nothing of its own, so all its
 * work passes to the included binding. invalidateAll, hasPendingBindings and executeBindings each
 * forward to that child, so the pair behaves as one binding to callers.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.search.SearchViewLayout;

public class SearchBarBinding extends SearchBarBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at index 0; the included layout's binding goes to slot
        // 1, and R.layout.f9 is its layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"widget_search_bar_expanded"},
            new int[] {1},
            new int[] {R.layout.f9});
        sViewsWithIds = new SparseIntArray();
        // Two view ids fill slots 2 and 3, which become the card and the hint text.
        sViewsWithIds.put(R.id.ml, 2);
        sViewsWithIds.put(R.id.mm, 3);
    }

    private long mDirtyFlags = -1L;
    private final EditorBindingBase searchBarBinding;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[2], (TextView) bindings[3], (SearchViewLayout) bindings[0]
        );
        this.searchBarBinding = (EditorBindingBase) bindings[1];
        // Registers the included binding as a child of this one, so its rebinds are handled
        // through this binding.
        setContainedBinding(this.searchBarBinding);
        this.searchBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (searchBarBinding.hasPendingBindings()) {
            return true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(searchBarBinding);
    }
}
