/*
 * Binds the ad card layout, which has no variables. The card root is found by its tag in slot 0
 * and the ad container by its id in slot 1. A rebind only clears the dirty flags because there is
 * nothing to push into the views.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SegmentMainAdV2BindingImpl extends SegmentMainAdV2Binding  {

    public static final IncludedLayouts includes = null;
    /**
     * Registers the container's id for slot 1, so mapBindings finds the container without a
     * binding tag.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(pro.capture.screenshot.R.id.main_ad_container, 1);
    }
    // views
    public final com.google.android.material.card.MaterialCardView cardView;

    public SegmentMainAdV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the card at 0 and the ad container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIndexes));
    }
    public SegmentMainAdV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bravolia.module.ad.view.AdContainerView) bindings[1]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Only the card's tag is cleared, because the container was found by id.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // With no variables, the id is ignored and true is returned.
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is no data to apply, so the pass only resets the pending state.
            this.dirtyFlags = 0;
        }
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
            // Assigned rather than ORed, so the all-ones starting value is reduced to the single
            // bit 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
