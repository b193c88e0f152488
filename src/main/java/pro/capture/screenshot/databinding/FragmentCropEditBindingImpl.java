/*
 * Binds the crop-edit layout, which nests the segment_edit_crop include inside a LinearLayout root
 * next to a FrameLayout crop container. Its own state is one dirty-flag word. Invalidation,
 * pending checks, the lifecycle owner and binding execution are all passed on to the nested
 * SegmentEditCropBinding. A change reported by that nested binding sets bit 0x1. The view model
 * and presenter are only stored, and no view property is driven from them.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.CropPresenter;

import pro.capture.screenshot.R;

import viewmodel.TextStyleViewModel;

public class FragmentCropEditBindingImpl extends FragmentCropEditBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Include slot 0 (the root) holds the segment_edit_crop layout, whose binding goes to slot
        // 1 of the bindings array; the crop container takes slot 2.
        sIncludes.setIncludes(0, new String[]{"segment_edit_crop"}, new int[]{1}, new int[]{R.layout.segment_edit_crop});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_container, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public FragmentCropEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentCropEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included binding is the one observed field, tracked
        // as local field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (SegmentEditCropBinding) bindings[1]
            );
        // Registers the nested binding as contained, so its changes come back through
        // onFieldChange as local field 0.
        setContainedBinding(this.segmentEditCrop);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);



        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. The nested binding is invalidated too, so both
                // rebind together.
                mDirtyFlags = 0x8L;
        }
        segmentEditCrop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (segmentEditCrop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        segmentEditCrop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onSegmentChanged((SegmentEditCropBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onSegmentChanged(SegmentEditCropBinding Segment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 takes the view model and id 9 the presenter. Any other id returns false, so the
        // caller knows the variable was not used.
        if (21 == variableId) {
            setViewModel((TextStyleViewModel) variable);
        }
        else if (9 == variableId) {
            setPresenter((CropPresenter) variable);
        }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(TextStyleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public void setPresenter(CropPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then the nested binding runs its own pending bindings at
        // once.
        ViewDataBinding.executeBindingsOn(segmentEditCrop);
    }
    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
