/*
 * Shows a PairHolder as a color swatch with a check mark. Two observable slots track the item's
 * fields: slot 0 is the ObservableInt progress, used as the color, and slot 1 the
 * ObservableBoolean flags, used as the checked state. Dirty bits are 0x1 color, 0x2 flags, 0x4
 * item and 0x8 full invalidation. The color view rebinds on 0xd and the check view on 0xe, so a
 * change to one field leaves the other view alone.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.PairHolder;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.RoundedColorView;

public class WidgetColorPickItemBindingImpl extends WidgetColorPickItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final SquareFrameLayout rootLayout;
    public final RoundedColorView colorView;
    public final AppCompatImageView checkView;

    public WidgetColorPickItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the square root layout at 0, the color view at 1 and the check image at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WidgetColorPickItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots that updateRegistration fills in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.rootLayout = (SquareFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorView = (RoundedColorView) bindings[1];
        this.colorView.setTag(null);
        this.checkView = (AppCompatImageView) bindings[2];
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 marks the check view dirty (bit 0x2); any other id returns false and causes
     * no rebind.
     */
    private boolean onChangeItemFlags(androidx.databinding.ObservableBoolean itemFlags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Only field id 0 marks the color view dirty (bit 0x1); any other id returns false.
     */
    private boolean onChangeItemColor(androidx.databinding.ObservableInt itemColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setItem(PairHolder item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the color observable and slot 1 the flags observable; other slots are
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeItemFlags((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return onChangeItemColor((androidx.databinding.ObservableInt) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (5 == variableId) {
            setItem((PairHolder) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both view masks, so a full invalidation redraws both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PairHolder item = mItem;
        int color = 0;
        int checkVisibility;
        // 0xf covers every bit, so when none is set both setters below are skipped.
        if ((0xfL & dirtyFlags) != 0L) {
            androidx.databinding.ObservableBoolean itemFlags = null;
            int itemColorValue;
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.databinding.ObservableInt itemColor;
                if (item != null) {
                    itemColor = item.progress;
                } else {
                    itemColor = null;
                }
                // Registration runs on every color rebind, so after setItem the listener moves
                // from the old item's progress to the new one's. A null item or field unregisters
                // slot 0 and gives color 0.
                updateRegistration(0, itemColor);
                if (itemColor != null) {
                    itemColorValue = itemColor.get();
                } else {
                    itemColorValue = 0;
                }
            } else {
                itemColorValue = 0;
            }
            long flagsMask = dirtyFlags & 0xeL;
            if (flagsMask != 0L) {
                if (item != null) {
                    itemFlags = item.flags;
                }
                // The same re-registration happens for flags in slot 1, and a null item or field
                // counts as unchecked.
                updateRegistration(1, itemFlags);
                boolean checked;
                if (itemFlags != null) {
                    checked = itemFlags.get();
                } else {
                    checked = false;
                }
                if (flagsMask != 0L) {
                    dirtyFlags |= checked ? 32L : 16L;
                }
                // INVISIBLE keeps the check view's space in the layout while it is unchecked.
                checkVisibility = checked ? View.VISIBLE : View.INVISIBLE;
                color = itemColorValue;
            } else {
                color = itemColorValue;
                checkVisibility = 0;
            }
        } else {
            checkVisibility = 0;
        }
        // Example: after only flags turns true, dirtyFlags is 0x2, so the color is not re-read and
        // only checkView becomes VISIBLE; after setItem (0x4), both views update.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.colorView.setImageColor(color);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.checkView.setVisibility(checkVisibility);
        }
    }
}
