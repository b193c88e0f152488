/*
 * Binds a layout that has several root views and no variables. The constructor collects the three
 * tagged views, clears their tags, tags the roots and marks itself dirty. After that,
 * executeBindings does nothing but zero the flags, because there is no value to push into the
 * views.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SegmentHorColorPickerBindingImpl extends SegmentHorColorPickerBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Null because every view in this layout is found through its tag.
     */
    public static final SparseIntArray viewIndexes = null;

    public SegmentHorColorPickerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Takes an array of roots because the layout has more than one top-level view. roots[0]
        // becomes the base class's root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, includes, viewIndexes));
    }
    public SegmentHorColorPickerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order is reversed against the parameter order: the list comes from slot 2 and
        // the second icon from slot 0.
        super(bindingComponent, roots[0], 0
            , (com.bravolia.module.kernel.widget.colorpicker.ColorPickListView) bindings[2]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[1]
            , (pro.capture.screenshot.widget.CheckedIconImageView) bindings[0]
            );
        this.colorPickList.setTag(null);
        this.firstColorIcon.setTag(null);
        this.secondColorIcon.setTag(null);
        // Tags every root, so the binding can be found from any one of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored and true is returned for any id.
            return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there are no variables to track. Any nonzero value makes
            // hasPendingBindings return true.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
