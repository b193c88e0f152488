/*
 * Binds the crop-editing layout, whose root LinearLayout holds an included options layout and a
 * crop container. Its own dirty bits only trigger a rebind pass, and that pass runs the included
 * binding's pending work. Changes reported by the included binding through local field 0 mark this
 * binding dirty. invalidateAll and hasPendingBindings both cascade to the included binding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropEditPresenter;

public class CropEditBindingImpl extends CropEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three mapped views: index 0 is the root, which includes the options layout at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            3);
        sIncludes.setIncludes(
            0, new String[] {"segment_edit_crop"}, new int[] {1}, new int[] {R.layout.ei});
        sViewsWithIds = new SparseIntArray();
        // The view with this id maps to index 2, which becomes cropContainer.
        sViewsWithIds.put(R.id.d4, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CropEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CropEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the included segmentCrop binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (CheckedOptionsBindingBase) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidate-all bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        // Also invalidates the included binding, so a full refresh reaches its views too.
        segmentCrop.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included binding is dirty.
        if (segmentCrop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(EditModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setPresenter(CropEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 routes to setViewModel and id 2 to setPresenter; any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((EditModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((CropEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included segmentCrop binding; no other slot exists.
                return onChangeSegmentCrop((pro.capture.screenshot.binding.CheckedOptionsBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSegmentCrop(pro.capture.screenshot.binding.CheckedOptionsBindingBase SegmentCrop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Any change reported by the included binding sets bit 0x1, which only
                        // marks this binding dirty for the next pass.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared under the lock, so a change arriving during the pass sets
            // fresh bits for the next one.
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(this.segmentCrop);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
