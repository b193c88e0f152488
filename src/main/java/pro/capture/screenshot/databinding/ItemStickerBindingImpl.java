/*
 * Shows a sticker by passing its index to the image view as a resource id. setSticker stores the
 * holder and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings copies and clears
 * those bits, then reads sticker.index and calls setImageResourceId. Nothing is observed, so a
 * later change to the index inside the same holder appears only after setSticker or invalidateAll
 * is called again.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.screenshot.model.IndexHolder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.widget.UrlImageView;

public class ItemStickerBindingImpl extends ItemStickerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array holds 2 views: index 0 is the frame and 1 is the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange never marks a bit.
        super(bindingComponent, root, 0
            , (UrlImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.image.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings(), so a full rebind reapplies the image.
                mDirtyFlags = 0x2L;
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
        // Only variable id 5 is accepted; every other id returns false.
        if (5 == variableId) {
            setSticker((IndexHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSticker(IndexHolder Sticker) {
        this.mSticker = Sticker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexHolder sticker = mSticker;
        int stickerIndex = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // A null sticker leaves stickerIndex at 0, and that 0 is still passed to the image
                // view.
                if (sticker != null) {
                    // read Sticker.index
                    stickerIndex = sticker.index;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.image.setImageResourceId(stickerIndex);
        }
    }
    // dirty flag bits: 0x1 Sticker set, 0x2 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
