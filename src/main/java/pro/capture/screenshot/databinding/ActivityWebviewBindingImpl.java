/*
 * Fills the web view binding. The constructor maps four slots: slot 0 is the root layout and slots
 * 1 to 3 are found by id. It passes the toolbar, web view and progress view to the superclass and
 * clears the root's tag. There are no variables or observed fields, so a binding pass only clears
 * the dirty word. hasPendingBindings therefore reports true from construction until that first
 * pass runs.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here decide the casts in the constructor: toolbar 1, web view 2, progress
        // view 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.web_progress, 3);
    }

    // pending change bits, cleared by executeBindings()
    public long dirtyFlags = -1L;

    // views
    public final LinearLayout rootLayout;

    public ActivityWebviewBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityWebviewBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero observed fields are reserved, and onFieldChange below returns false for any call.
        super(
                bindingComponent,
                root,
                0,
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (pro.capture.screenshot.fragment.renrelix.progress.WebProgressView) bindings[3],
                (android.webkit.WebView) bindings[2]);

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
            // A single bit is enough for hasPendingBindings to report true until the next pass
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId, stores nothing and always returns true.
        return true;
    }
}
