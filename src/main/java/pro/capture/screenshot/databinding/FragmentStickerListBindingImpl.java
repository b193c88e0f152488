/*
 * Concrete binding for the sticker-list layout, which has no data variables. It locates the root
 * LinearLayout, the RecyclerView and the page indicator once, in the constructor. Beyond that it
 * keeps only the minimal dirty-flag bookkeeping the base class requires: setVariable,
 * onFieldChange and executeBindings do no view work, so a rebind merely clears the flag.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.indicator.CirclePageIndicator;

public class FragmentStickerListBindingImpl extends FragmentStickerListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the two child view ids to their slots in the array that mapBindings returns: slot 1
     * holds the RecyclerView and slot 2 the indicator, while slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.sticker_rv, 1);
        viewIdMap.put(R.id.sticker_indicator, 2);
    }

    public FragmentStickerListBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 3 sizes that array: the root plus two children.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    public FragmentStickerListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CirclePageIndicator)objArr[2], (RecyclerView)objArr[1]);
        dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout)objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this single bit exists. executeBindings clears it, so hasPendingBindings
            // reports true from invalidateAll until the next rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object object) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
