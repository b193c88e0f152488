/*
 * Binds a MenuItem2 to a tab cell: a badge frame around a checkable icon text view. The item's
 * title, icon and padding are plain fields, read only on a full rebind or a new item. Its visible,
 * checked and enabled observables are registered in slots 0, 1 and 2, so a change to one of them
 * sets bit 1, 2 or 4 by itself. Bit 8 marks a new item and bit 16 a full rebind. executeBindings
 * reads only the values whose bits are set and updates badge, text, icon, alpha and checked state
 * to match.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import pro.capture.screenshot.component.badge.BadgeFrameLayout;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.widget.CheckedIconTextView;

public class TabItemBinding extends AbstractTabItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private final BadgeFrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final CheckedIconTextView mboundView2;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 16 before the first
     * rebind.
     */
    private long mDirtyFlags = -1;

    public TabItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observables; array slot 0 is the inner frame, 1
        // the text view, 2 the badge frame.
        super(bindingComponent, root, 3);
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckedIconTextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView0 = (BadgeFrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean badgeVisibleGet;
        String title$image;
        int padding;
        Drawable drawable;
        boolean itemCheckedGet;
        float alpha;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuItem2 item = this.mItem;
        // 31 covers every bit from 1 to 16; if none is set, every value keeps its default and no
        // setter below runs.
        if ((31 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                // A new item re-registers slot 0 on its visible observable, so later changes to it
                // set bit 1.
                ObservableBoolean itemBadgeVisible = item != null ? item.visible : null;
                updateRegistration(0, itemBadgeVisible);
                badgeVisibleGet = itemBadgeVisible != null ? itemBadgeVisible.get() : false;
            } else {
                badgeVisibleGet = false;
            }
            // Title, icon and padding are not observable, so changing them on the same item shows
            // only after setItem or invalidateAll.
            if ((24 & dirtyFlags) != 0) {
                MenuItem2.Icon itemIcon;
                if (item != null) {
                    title$image = item.title;
                    itemIcon = item.icon;
                    padding = item.padding;
                } else {
                    itemIcon = null;
                    title$image = null;
                    padding = 0;
                }
                // A null icon gives no top drawable.
                drawable = itemIcon != null ? itemIcon.getDrawable2() : null;
            } else {
                drawable = null;
                title$image = null;
                padding = 0;
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableBoolean itemChecked = item != null ? item.checked : null;
                updateRegistration(1, itemChecked);
                itemCheckedGet = itemChecked != null ? itemChecked.get() : false;
            } else {
                itemCheckedGet = false;
            }
            // 28 is 16 | 8 | 4: a full rebind, a new item or a change of enabled.
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean itemEnabled = item != null ? item.enabled : null;
                updateRegistration(2, itemEnabled);
                boolean itemEnabledGet = itemEnabled != null ? itemEnabled.get() : false;
                if ((28 & dirtyFlags) != 0) {
                    if (itemEnabledGet) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Disabled items are drawn faded
                alpha = itemEnabledGet ? 1.0f : 0.3f;
            } else {
                alpha = 0.0f;
            }
        } else {
            drawable = null;
            title$image = null;
            alpha = 0.0f;
            badgeVisibleGet = false;
            itemCheckedGet = false;
            padding = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title$image);
            this.mboundView2.setCompoundDrawablePadding(padding);
            this.mboundView2.setDrawableTop(drawable);
        }
        // setAlpha on a View exists from API level 11, so on older builds the alpha is not
        // applied.
        if ((dirtyFlags & 28) != 0 && getBuildSdkInt() >= 11) {
            this.mboundView2.setAlpha(alpha);
        }
        // Example: when item.checked fires, only bit 2 is set; 2 & 26 is nonzero, so setChecked
        // runs, while 2 & 24, 2 & 28 and 2 & 25 are 0, leaving text, alpha and badge untouched.
        if ((dirtyFlags & 26) != 0) {
            this.mboundView2.setChecked(itemCheckedGet);
        }
        if ((dirtyFlags & 25) != 0) {
            this.mboundView0.setShowBadge(badgeVisibleGet);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough because every bind mask above includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 8 is in every mask, so a new item refreshes all views and re-registers all three
     * observables.
     */
    public void setItem(MenuItem2 item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted, the id setItem notifies; any other id returns false.
        if (1 == variableId) {
            setItem((MenuItem2) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemBadgeVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemBadgeVisible(ObservableBoolean ItemBadgeVisible, int fieldId) {
        // fieldId 0 is the observable's own value change; it sets bit 1, and true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        // Sets bit 2, which only mask 26 selects, so only setChecked reruns.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
        // Sets bit 4, which only mask 28 selects, so only the alpha is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
