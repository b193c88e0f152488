/*
 * Binds a LinearLayout root that holds one HorizontalControlView, with no variables and no
 * observed fields. The static id map sends the view with id cj to slot 1, and the public
 * constructor collects two slots. The private constructor passes slot 1 up as control, takes slot
 * 0 as the root, clears its tag, tags the root and marks the binding dirty. Later rebinds only
 * swap the dirty flags out under the lock.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.HorizontalControlView;

public class HorizontalControlPanelBinding extends HorizontalControlBinding {

    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = 0xffffffffffffffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // Slot 0 is kept for the root, so the one mapped child takes index 1.
        sViewsWithIds.put(R.id.cj, 1);
    }

    public HorizontalControlPanelBinding(DataBindingComponent bindingComponent, View root) {

        // Two slots: the root at 0 and the control at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HorizontalControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (HorizontalControlView) bindings[1]
        );
        // The cast requires the layout's root view to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // mark all bindings dirty
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks a pending rebind; hasPendingBindings reports true until executeBindings
            // sets the flags back to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
