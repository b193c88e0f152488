/*
 * Binds a CropState to the secondary crop layout, showing the range slider only while trackedIndex
 * holds 1. Assigning the state sets bit 2 and a change of the observed ObservableInt sets bit 1;
 * invalidateAll sets bit 4. Each change then requests a rebind. executeBindings snapshots and
 * clears the bits, re-registers on the present trackedIndex and sets the slider's visibility.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.R;
import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.widget.cutableview.CutableFrameLayout;
import pro.capture.screenshot.widget.cutableview.CutableImageView;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

public class RangeCropSecondaryBinding extends AbstractRangeCropSecondaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll immediately replaces this with
     * 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the bindings array is filled from the view with id R.id.ho and becomes
        // cropImage; slots 0 and 1 come from layout tags.
        sViewsWithIds.put(R.id.ho, 2);
    }

    public RangeCropSecondaryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RangeCropSecondaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot is reserved for trackedIndex. The array positions must match the
        // order mapBindings produced.
        super(bindingComponent, view, 1, (CutableFrameLayout) bindings[0], (RangeSlider) bindings[1], (CutableImageView) bindings[2]);
        // Removes the tags mapBindings relied on to locate the frame and slider.
        super.cropFrame.setTag(null);
        super.rangeSlider.setTag(null);
        setRootTag(view);
        // Schedules an initial full bind, so the slider is hidden (GONE) until a state with
        // trackedIndex 1 arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the CropState, is handled; other ids return false.
        if (1 != variableId) {
            return false;
        }
        setCropState((CropState) variable);
        return true;
    }

    public void setCropState(CropState cropState) {
        super.cropState = cropState;
        synchronized (this) {
            // Bit 2 forces the next pass to fetch trackedIndex from the new state and re-register
            // on it.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0, the current trackedIndex, is ever registered.
        return onIndexChanged((ObservableInt) object, fieldId);
    }

    private boolean onIndexChanged(ObservableInt Index, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a whole-value change of the ObservableInt. It sets bit 1 and
            // returns true so the binding rebinds.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int visibility = 0;
        synchronized (this) {
            // Copy and reset under the lock; updates that arrive mid-pass set new bits and trigger
            // a further rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CropState cropState = super.cropState;
        if ((dirtyFlags & 7) != 0) {
            ObservableInt index = null;
            if (cropState != null) {
                index = cropState.trackedIndex;
            }
            // Moves the slot-0 listener to the current trackedIndex; passing null removes the old
            // listener and registers none.
            updateRegistration(0, index);
            // A null state or index is read as 0. Example: index 1 yields 0 (View.VISIBLE), while
            // index 0 or 3 yields 8 (View.GONE).
            boolean isEnabled = (index != null ? index.get() : 0) == 1;
            if ((dirtyFlags & 7) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (!isEnabled) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            super.rangeSlider.setVisibility(visibility);
        }
    }

}
