/*
 * Binds a layout with several roots that holds a color picker and two check icons. It has no
 * variables and no observables, so a bind pass only clears mDirtyFlags. The views keep whatever
 * state other code gives them through the public fields.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.HorizontalColorPickView;

public class ColorPickBindingImpl extends ColorPickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ColorPickBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks every root and fills three slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ColorPickBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] objs) {
        // The first root serves as the binding root. Slot 2 is the color picker, slot 1 the first
        // icon and slot 0 the second icon. The local field count is 0 because nothing is observed.
        super(bindingComponent, roots[0], 0, (HorizontalColorPickView) objs[2],
                (CheckedIconImageView) objs[1], (CheckedIconImageView) objs[0]);
        this.colorPickView.setTag(null);
        this.firstCheckIcon.setTag(null);
        this.secondCheckIcon.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flags.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, used just to mark a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
