package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.screenshot.model.IndexHolder;

import k1.f_2;
import k1.r_2;

import pro.capture.screenshot.widget.UrlImageView;

/**
 * Shows the resource id held in sticker.index on the image view.
 */
public class ItemStickerBindingImpl extends ItemStickerBinding  {

    public static final r_2.i_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStickerBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemStickerBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // No observed slots, so S0 always returns false. A later change to sticker.index shows
        // only after setSticker or o0 runs again.
        super(bindingComponent, root, 0
            , (UrlImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.image.setTag(null);
        this.frame.setTag(null);
        e1(root);
        o0();
    }

    @Override
    public void o0() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in u(), so a full rebind reapplies the image.
                mDirtyFlags = 0x2L;
        }
        a1();
    }

    @Override
    public boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean k1(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Other ids return false.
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
        j(5);
        super.a1();
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void u() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexHolder sticker = mSticker;
        // A null sticker binds resource id 0.
        int stickerIndex = 0;
        if ((dirtyFlags & 0x3L) != 0) {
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
