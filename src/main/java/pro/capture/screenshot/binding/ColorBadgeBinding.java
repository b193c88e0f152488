/*
 * Binds an ObservableOptions to a three-view badge: its indexValue sets the color of a
 * RoundedColorView, and its flagValue shows or hides an overlay ImageView. setColorState, the
 * field-change callbacks and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 0x1 marks an indexValue change, 0x2 a flagValue change, 0x4 a new
 * colorState and 0x8 a full refresh.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.model2.ObservableOptions;
import pro.capture.screenshot.widget.RoundedColorView;

public class ColorBadgeBinding extends ColorBadgeBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    private final SquareFrameLayout frameLayout;
    private final RoundedColorView colorView;
    private final ImageView overlayImage;

    public ColorBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three tagged views into slots 0–2: the frame, the color view
        // and the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 observes indexValue and slot 1 observes flagValue,
        // matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.frameLayout = (SquareFrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.colorView = (RoundedColorView) bindings[1];
        this.colorView.setTag(null);
        this.overlayImage = (ImageView) bindings[2];
        this.overlayImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings, so a full refresh reapplies both
                // the color and the overlay visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setColorState((ObservableOptions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColorState(ObservableOptions colorState) {
        this.colorState = colorState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the indexValue observable and slot 1 the flagValue observable;
                // returning true tells the base class that a rebind is needed.
                return onChangeColorValue((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorValue(ObservableInt colorValue, int fieldId) {
        // Observable fields report a value change with field id 0; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedFlag(ObservableBoolean selectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorValue = 0;
        ObservableOptions colorState = this.colorState;
        boolean selectedFlag = false;
        int colorStateValueOverlayImageV = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd matches 0x1, 0x4 or 0x8. For example, an indexValue change (0x1) reaches this
            // branch but not the 0xe ones, so only the color is redrawn.
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableInt colorValueField = null;
                    if (colorState != null) {
                        // read colorState.indexValue
                        colorValueField = colorState.indexValue;
                    }
                    // Moves the slot 0 listener to the current indexValue and drops the one on a
                    // replaced colorState; a null value unregisters it.
                    updateRegistration(0, colorValueField);
                    if (colorValueField != null) {
                        colorValue = colorValueField.get();
                    }
            }
            // 0xe matches 0x2, 0x4 or 0x8, so a flagValue change only reapplies the overlay
            // visibility.
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean selectedFlagField = null;
                    if (colorState != null) {
                        // read colorState.flagValue
                        selectedFlagField = colorState.flagValue;
                    }
                    updateRegistration(1, selectedFlagField);
                    if (selectedFlagField != null) {
                        selectedFlag = selectedFlagField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(selectedFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // INVISIBLE keeps the overlay's space in the layout; with no colorState or
                // flagValue, selectedFlag stays false and the overlay is hidden.
                colorStateValueOverlayImageV = selectedFlag ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null colorState or indexValue, this applies color value 0.
            this.colorView.setImageColor(colorValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.overlayImage.setVisibility(colorStateValueOverlayImageV);
        }
    }
}
