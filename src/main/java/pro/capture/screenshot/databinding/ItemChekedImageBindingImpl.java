/*
 * Binds an IconItem to a single CheckedIconTextView. The label, corner radius and built icon come
 * straight from the item, alpha follows item.hiddenState and the checked state follows
 * item.visibleState. executeBindings registers both observables (slot 0 hiddenState, slot 1
 * visibleState), and their changes return through onFieldChange, which sets only that slot's bit.
 * setItem (bit 2) and invalidateAll (bit 3) are in every mask, so they refresh everything, while a
 * field change updates only the property it drives.
 */
package pro.capture.screenshot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.screenshot.model.IconItem;

import pro.capture.screenshot.widget.CheckedIconTextView;

public class ItemChekedImageBindingImpl extends ItemChekedImageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // bits 0-1: item.hiddenState (enabled), item.visibleState (selected); bit 2: item; bit 3: invalidate all
    public long dirtyFlags = -1L;
    public final CheckedIconTextView image;

    /**
     * One slot, because the root view is itself the CheckedIconTextView.
     */
    public ItemChekedImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    public ItemChekedImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched observables, matching the two updateRegistration slots.
        super(bindingComponent, root, 2);
        this.image = (CheckedIconTextView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onSelectedChanged(ObservableBoolean itemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is the visibleState slot, which the 0xe mask tests before calling
                // setChecked.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean itemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0 is the hiddenState slot, which the 0xd mask tests before setting alpha.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setItem(IconItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the enabled handler and slot 1 to the selected handler; any other slot
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return onEnabledChanged((ObservableBoolean) object, fieldId);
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
            setItem((IconItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending field bits are dropped. Bit 3 lies
            // inside every mask, so the whole view still refreshes.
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
        IconItem item = this.item;
        // Initialised here because the outer else branch below does not assign it.
        int iconCornerRadius = 0;
        float viewEnable0Point3f = 0.0F;
        Drawable icon1Build;
        boolean itemSelected1;
        String iconLabel;
        // 0xf covers all four bits; with none set, every later block is skipped.
        if ((0xfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                IconItem.IconBuilder iconBuilder;
                if (item != null) {
                    iconBuilder = item.icon;
                    iconLabel = item.label;
                    iconCornerRadius = item.cornerRadius;
                } else {
                    iconBuilder = null;
                    iconLabel = null;
                    iconCornerRadius = 0;
                }
                icon1Build = iconBuilder != null ? iconBuilder.build() : null;
            } else {
                icon1Build = null;
                iconLabel = null;
                iconCornerRadius = 0;
            }
            // 0xd is the hiddenState bit plus the item and invalidate bits. For example, a
            // hiddenState change alone gives 0x1, and 0x1 & 0xd is nonzero, so alpha is
            // recomputed. 0x1 & 0xc is zero, so the text and drawable stay untouched.
            long enabledDirty = dirtyFlags & 0xdL;
            if (enabledDirty != 0L) {
                ObservableBoolean itemEnabled;
                if (item != null) {
                    itemEnabled = item.hiddenState;
                } else {
                    itemEnabled = null;
                }
                // Registering slot 0 again follows the current item's hiddenState, or drops the
                // listener when the item or field is null.
                updateRegistration(0, itemEnabled);
                boolean viewEnable;
                if (itemEnabled != null) {
                    viewEnable = itemEnabled.get();
                } else {
                    viewEnable = false;
                }
                if (enabledDirty != 0L) {
                    dirtyFlags |= viewEnable ? 32L : 16L;
                }
                // Alpha is 1.0 when hiddenState is true and 0.3 otherwise, which includes a null
                // item.
                viewEnable0Point3f = viewEnable ? 1.0F : 0.3F;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableBoolean itemSelected;
                if (item != null) {
                    itemSelected = item.visibleState;
                } else {
                    itemSelected = null;
                }
                updateRegistration(1, itemSelected);
                if (itemSelected != null) {
                    itemSelected1 = itemSelected.get();
                } else {
                    itemSelected1 = false;
                }
            } else {
                itemSelected1 = false;
            }
        } else {
            itemSelected1 = false;
            icon1Build = null;
            viewEnable0Point3f = 0.0F;
            iconLabel = null;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.image, iconLabel);
            // The item's cornerRadius is passed as the text shadow radius.
            TextViewBindingAdapter.setShadowRadius(this.image, iconCornerRadius);
            this.image.setDrawableTop(icon1Build);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.image.setChecked(itemSelected1);
        }
        // View.setAlpha exists only from API 11 onward, hence the build-level check.
        if ((dirtyFlags & 0xdL) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.image.setAlpha(viewEnable0Point3f);
        }
    }
}
