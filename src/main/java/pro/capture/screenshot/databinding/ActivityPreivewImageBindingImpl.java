/*
 * Binding for activity_preivew_image that only hands the mapped views to its parent class and
 * binds no data. Its dirty flags hold just the invalidate bit, and executeBindings clears it
 * without touching any view.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.R;

public class ActivityPreivewImageBindingImpl extends ActivityPreivewImageBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids go to slots 1 to 3; slot 0 is the container.
        sViewsWithIds.put(R.id.preview_image, 1);
        sViewsWithIds.put(R.id.preview_image_progress, 2);
        sViewsWithIds.put(R.id.preview_image_broken, 3);
    }
    // state
    public long mDirtyFlags = -1L;
    public ActivityPreivewImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the container plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityPreivewImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SubsamplingScaleImageView) bindings[1]
            , (IconicsImageView) bindings[3]
            , (FrameLayout) bindings[0]
            , (ProgressBar) bindings[2]
            );
        // Clears the container's tag now that it is held in a field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single invalidate bit; hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything; this class has no
        // variable fields to set.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since no view depends on any value; without this,
            // hasPendingBindings would keep returning true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
