/*
 * Concrete binding for the activity_faq layout, which declares no variables and no observables.
 * The static table maps the three view ids to slots 1 to 3 of the array built by mapBindings, with
 * slot 0 holding the root CoordinatorLayout. The constructor hands those views to the superclass
 * and then invalidates, and binding only clears the dirty flags.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class ActivityFaqBindingImpl
extends ActivityFaqBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a pending binding is reported even before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.faq_list, 3);
    }

    public ActivityFaqBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 4 is the slot count: the root plus the three ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ActivityFaqBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order follows the superclass constructor (app bar, list, toolbar), and the
        // field count is 0 because no observables are registered.
        super(dataBindingComponent, view, 0, (AppBarLayout)bindings[1], (RecyclerView)bindings[3], (Toolbar)bindings[2]);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        this.coordinatorLayout.setTag(null);
        // Associates this binding with the root view, and invalidateAll then schedules the first
        // pass.
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            boolean pending = flags != 0L;
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Accepts every variable id, ignores the value and reports it as applied.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is the whole pass; afterwards
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
