/*
 * Shows an IconItem's icon drawable in one CheckedIconImageView. Nothing is observed, so the view
 * only changes when setModel or invalidateAll sets a bit and executeBindings runs. A later change
 * to the item's icon is not picked up on its own.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.model2.IconItem;
import pro.capture.screenshot.widget.CheckedIconImageView;

public class PreviewIconImageViewBinding extends PreviewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final CheckedIconImageView checkedImageView;

    /**
     * Bit 1 marks a new item and bit 2 a full refresh; invalidateAll in the constructor sets this
     * to 2.
     */
    private long dirtyFlags = -1L;

    public PreviewIconImageViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private PreviewIconImageViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields means no observable is registered, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, view, 0);
        this.checkedImageView = (CheckedIconImageView) bindings[0];
        this.checkedImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        // Only variable id 1 is handled; its value must be an IconItem or the cast throws.
        setModel((IconItem) variable);
        return true;
    }

    public void setModel(IconItem Model) {
        this.model = Model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable iconItemIcon = null;
        IconItem Model; // IconItem
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a setModel that arrives during the
            // pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Model = this.model;
        if ((dirtyFlags & 3L) != 0) {
            // Mask 3 covers both bits. With a null item the drawable stays null and
            // setImageDrawable clears the view.
            if (Model != null) {
                iconItemIcon = Model.icon;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkedImageView, iconItemIcon);
        }
    }
}
