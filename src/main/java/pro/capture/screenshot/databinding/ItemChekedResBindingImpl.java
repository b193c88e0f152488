/*
 * Binds a ScaledItem to a square frame that holds a CheckedImageView and an IconicsImageView. The
 * item's height value is used as the drawable resource id for the image. item.visibleState decides
 * whether the image is checked, and item.visibility together with AppInfo.isRooted decides whether
 * the icon is shown. executeBindings registers slots 0 (visibleState) and 1 (visibility), which
 * report back through onFieldChange. setItem (bit 2) and invalidateAll (bit 3) are in every mask
 * and refresh all three outputs.
 */
package pro.capture.screenshot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.core.content.ContextCompat;

import app.screenshot.model.ScaledItem;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.CheckedImageView;

import app.util.AppInfo;

public class ItemChekedResBindingImpl extends ItemChekedResBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // bits 0-1: item.visibleState (checked), item.visibility; bit 2: item; bit 3: invalidate all
    public long dirtyFlags = -1L;
    public final SquareFrameLayout frame;
    public final CheckedImageView image;
    public final IconicsImageView icon;

    public ItemChekedResBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the frame, the image and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public ItemChekedResBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched observables, matching the two updateRegistration slots.
        super(bindingComponent, root, 2);
        this.frame = (SquareFrameLayout) bindings[0];
        this.frame.setTag(null);
        this.image = (CheckedImageView) bindings[1];
        this.image.setTag(null);
        this.icon = (IconicsImageView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onCheckedChanged(ObservableBoolean itemChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0 is the visibleState slot, which the 0xd mask tests before calling
                // setChecked.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onVisibilityChanged(ObservableBoolean itemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is the visibility slot, which the 0xe mask tests before setting the icon's
                // visibility.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public void setItem(ScaledItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the checked handler and slot 1 to the visibility handler; any other slot
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return onCheckedChanged((ObservableBoolean) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (5 == variableId) {
            setItem((ScaledItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Bit 3 lies inside every mask, so every output is
            // recomputed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScaledItem item = this.item;
        ObservableBoolean itemIcon = null;
        Drawable iconD = null;
        // holds the GONE value first, then the checked state
        int checkedOrGone = 0;
        int iconD1;
        if ((0xfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                // item.height is passed as the resource id. The drawable is loaded again from the
                // root view's context on every item or invalidate-all pass.
                int iconD0 = item != null ? item.height : 0;
                iconD = ContextCompat.getDrawable(getRoot().getContext(), iconD0);
            } else {
                iconD = null;
            }
            int itemBadge;
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableBoolean item1;
                if (item != null) {
                    item1 = item.visibleState;
                } else {
                    item1 = null;
                }
                // Registering slot 0 again follows the current item's visibleState, or drops the
                // listener when the item or field is null.
                updateRegistration(0, item1);
                if (item1 != null) {
                    // Stored as 1 or 0 so the value can later be carried in the int checkedOrGone.
                    itemBadge = item1.get() ? 1 : 0;
                } else {
                    itemBadge = 0;
                }
            } else {
                itemBadge = 0;
            }
            long visibilityDirty = dirtyFlags & 0xeL;
            if (visibilityDirty != 0L) {
                if (item != null) {
                    itemIcon = item.visibility;
                }
                // showIcon becomes 0 when visibility is false or the device is rooted, so the icon
                // shows only when visibility is true on a device that is not rooted. isRooted is
                // called only when visibility is true.
                int showIcon = 1;
                updateRegistration(1, itemIcon);
                boolean itemIcon1;
                if (itemIcon != null) {
                    itemIcon1 = itemIcon.get();
                } else {
                    itemIcon1 = false;
                }
                if (visibilityDirty != 0L) {
                    dirtyFlags |= itemIcon1 ? 32L : 16L;
                }
                if (!itemIcon1 || AppInfo.isRooted()) {
                    showIcon = 0;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= showIcon != 0 ? 128L : 64L;
                }
                if (showIcon == 0) {
                    // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE. For example,
                    // visibility true on a device that is not rooted keeps showIcon at 1, and
                    // iconD1 ends at 0.
                    checkedOrGone = 8;
                }
                iconD1 = checkedOrGone;
                // The variable is reused: once the visibility value is copied into iconD1, it
                // takes the checked value that setChecked reads.
                checkedOrGone = itemBadge;
            } else {
                checkedOrGone = itemBadge;
                iconD1 = 0;
            }
        } else {
            iconD1 = 0;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // For example, visibleState true gives 1, so setChecked(true). A null item or field
            // gives 0, so setChecked(false).
            this.image.setChecked(checkedOrGone != 0);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Runs only on the item or invalidate-all bits, so an observable change does not
            // reload the drawable.
            ImageViewBindingAdapter.setImageDrawable(this.image, iconD);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.icon.setVisibility(iconD1);
        }
    }
}
