/*
 * Binds an IconItem to a CheckedIconTextView and a BadgeFrameLayout. The label, icon drawable and
 * radius come from the item itself, while alpha, checked state and badge visibility follow three
 * ObservableBooleans on it. executeBindings registers each observable in its own slot (0
 * lockState, 1 hiddenState, 2 visibleState), and a change arrives through onFieldChange, which
 * sets that slot's dirty bit. setItem sets bit 3 and invalidateAll sets bit 4, and both bits are
 * in every mask executeBindings tests. A new item therefore refreshes every view, while a single
 * observable change refreshes only the view it drives.
 */
package pro.capture.screenshot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.screenshot.model.IconItem;

import pro.capture.screenshot.component.badge.BadgeFrameLayout;
import pro.capture.screenshot.widget.CheckedIconTextView;

public class ItemChekedIconBindingImpl extends ItemChekedIconBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // bits 0-2: item.lockState (badge), item.hiddenState (enabled), item.visibleState (selected); bit 3: item; bit 4: invalidate all
    public long dirtyFlags = -1L;
    public final FrameLayout root;
    public final CheckedIconTextView icon;
    public final BadgeFrameLayout badge;

    public ItemChekedIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public ItemChekedIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 watched fields, matching the three updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 3);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (CheckedIconTextView) bindings[1];
        this.icon.setTag(null);
        this.badge = (BadgeFrameLayout) bindings[2];
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets the bit; any other id returns false and leaves the flags untouched.
     */
    private boolean onSelectedChanged(ObservableBoolean itemSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 is the visibleState slot, which the 0x1c mask tests before calling
                // setChecked.
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onEnabledChanged(ObservableBoolean itemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 is the hiddenState slot, which the 0x1a mask tests before setting alpha.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onBadgeChanged(ObservableBoolean itemBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0 is the lockState slot, which the 0x19 mask tests before showing the badge.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setItem(IconItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 5 is also the id that setVariable matches.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot: 0 goes to the badge handler, 1 to the enabled
        // handler and 2 to the selected handler. Any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            }
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return onBadgeChanged((ObservableBoolean) object, fieldId);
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
            // This is an assignment, not an OR, so earlier single-field bits are dropped. 0x10
            // lies inside every mask below, so all views still refresh.
            dirtyFlags = 0x10L;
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
        float viewEnable0Point3f = 0.0F;
        Drawable iconBuild;
        boolean itemBadge;
        boolean itemSelected;
        int iconCornerRadius;
        String iconLabel;
        // 0x1f covers all five bits. When none is set, every value keeps its default, and no view
        // is touched because each later block is masked too.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x18 is the item bit or the invalidate-all bit. Only then are the label, radius and
            // icon read again, and IconBuilder.build() runs on every such pass.
            if ((dirtyFlags & 0x18L) != 0L) {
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
                iconBuild = iconBuilder != null ? iconBuilder.build() : null;
            } else {
                iconBuild = null;
                iconLabel = null;
                iconCornerRadius = 0;
            }
            // 0x19 is the lockState bit plus the item and invalidate bits. For example, a
            // lockState change alone leaves the flags at 0x1, and 0x1 & 0x19 is nonzero, so the
            // badge is updated.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableBoolean badgeField;
                if (item != null) {
                    badgeField = item.lockState;
                } else {
                    badgeField = null;
                }
                // Registering slot 0 again moves the listener to the current item's lockState, or
                // drops it when the item or field is null. A recycled view therefore stops
                // reacting to its previous item.
                updateRegistration(0, badgeField);
                if (badgeField != null) {
                    itemBadge = badgeField.get();
                } else {
                    itemBadge = false;
                }
            } else {
                itemBadge = false;
            }
            long enabledDirty = dirtyFlags & 0x1aL;
            if (enabledDirty != 0L) {
                ObservableBoolean enabledField;
                if (item != null) {
                    enabledField = item.hiddenState;
                } else {
                    enabledField = null;
                }
                updateRegistration(1, enabledField);
                boolean itemEnabled;
                if (enabledField != null) {
                    itemEnabled = enabledField.get();
                } else {
                    itemEnabled = false;
                }
                if (enabledDirty != 0L) {
                    dirtyFlags |= itemEnabled ? 64L : 32L;
                }
                // hiddenState true gives full alpha and false gives 0.3. A null item or field
                // reads as false, so the icon is dimmed.
                viewEnable0Point3f = itemEnabled ? 1.0F : 0.3F;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableBoolean selectedField;
                if (item != null) {
                    selectedField = item.visibleState;
                } else {
                    selectedField = null;
                }
                updateRegistration(2, selectedField);
                if (selectedField != null) {
                    itemSelected = selectedField.get();
                } else {
                    itemSelected = false;
                }
            } else {
                itemSelected = false;
            }
        } else {
            itemSelected = false;
            iconBuild = null;
            viewEnable0Point3f = 0.0F;
            iconCornerRadius = 0;
            iconLabel = null;
            itemBadge = false;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.icon, iconLabel);
            // The item's cornerRadius is passed as the text shadow radius.
            TextViewBindingAdapter.setShadowRadius(this.icon, iconCornerRadius);
            this.icon.setDrawableTop(iconBuild);
        }
        // View.setAlpha exists only from API 11 onward, so the alpha is applied only on builds at
        // that level or above.
        if ((0x1aL & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.icon.setAlpha(viewEnable0Point3f);
        }
        // For example, a visibleState change sets 0x4. 0x4 & 0x1c is nonzero, so setChecked runs,
        // while 0x4 & 0x18 is zero, so the text and drawable are left alone.
        if ((0x1cL & dirtyFlags) != 0L) {
            this.icon.setChecked(itemSelected);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.badge.setShowBadge(itemBadge);
        }
    }
}
