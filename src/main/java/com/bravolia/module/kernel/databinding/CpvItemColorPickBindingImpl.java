/*
 * Binds one colour swatch to a ColorItem: its colour fills the RoundedColorView, its selected flag
 * shows or hides the check mark, and a tap on the root passes the colour to the click handler. The
 * setters and onFieldChange only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the parts they touch. The
 * registrations on item.color (local field 0) and item.selected (local field 1) are renewed each
 * time those parts run, so changes to those observables come back through onFieldChange.
 */
package com.bravolia.module.kernel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.bravolia.module.kernel.BR;

import app.viewbind.ClickHandler;
import model.ColorItem;
import pro.capture.screenshot.widget.RoundedColorView;

/**
 * Dirty bits: 0x1 item.color changed, 0x2 item.selected changed, 0x4 item replaced, 0x8 click
 * handler replaced, 0x10 a full rebind. Local field 0 is item.color, 1 is item.selected.
 */
public class CpvItemColorPickBindingImpl extends CpvItemColorPickBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final RoundedColorView colorView;
    public final AppCompatImageView checkView;
    /**
     * Created once per binding, so the listener reads mClickHandler and mItem at tap time and
     * needs no resetting when they change.
     */
    public final View.OnClickListener rootClickListener = this::onRootClick;

    public CpvItemColorPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CpvItemColorPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for item.color and slot 1 for item.selected.
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorView = (RoundedColorView) bindings[1];
        this.colorView.setTag(null);
        this.checkView = (AppCompatImageView) bindings[2];
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(ColorItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x4 lies in both masks of executeBindings, so a new item refreshes both the
            // colour and the check mark.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x8 is in neither mask of executeBindings, so a new handler alone updates no
            // view; the click listener picks it up on the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((ColorItem) variable);
            return true;
        } else if (BR.clickHandler == variableId) {
            setClickHandler((ClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) mark anything dirty; a change reported under
        // any other id is ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            if (localFieldId == 0) {
                mDirtyFlags |= 0x1L;
                return true;
            } else if (localFieldId == 1) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags inside the lock means bits set while the views update
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ColorItem item = mItem;
        // A null item binds colour 0 and a hidden check mark.
        if ((dirtyFlags & 0x15L) != 0L) {
            ObservableInt color = item != null ? item.color : null;
            // Registering null drops any listener left on the previous item's colour.
            updateRegistration(0, color);
            colorView.setImageColor(color != null ? color.get() : 0);
        }
        // Mask 0x16 is 0x10 | 0x4 | 0x2, so a colour change alone (0x1) skips this part.
        if ((dirtyFlags & 0x16L) != 0L) {
            ObservableBoolean selected = item != null ? item.selected : null;
            updateRegistration(1, selected);
            // INVISIBLE keeps the swatch's size whether or not it is selected.
            checkView.setVisibility(selected != null && selected.get() ? View.VISIBLE : View.INVISIBLE);
        }
        // Only the first full pass or invalidateAll sets the listener; it is final, so it never
        // needs replacing.
        if ((dirtyFlags & 0x10L) != 0L) {
            rootLayout.setOnClickListener(rootClickListener);
        }
    }

    /**
     * Passes the swatch's colour, boxed as an Integer, to the click handler.
     */
    public void onRootClick(View view) {
        ClickHandler handler = mClickHandler;
        ColorItem item = mItem;
        if (handler != null && item != null) {
            // The colour is read at tap time, so the handler gets the latest value even if a
            // pending binding pass has not run yet.
            handler.onClick(view, item.color.get());
        }
    }
}
