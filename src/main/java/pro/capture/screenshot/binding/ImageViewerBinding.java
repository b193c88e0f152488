/*
 * Gives typed access to the image viewer layout: three view ids map to slots 1 to 3, the root
 * FrameLayout takes slot 0, and the private constructor passes all four views to the base class.
 * There are no variables or observed fields. invalidateAll sets a single dirty bit and requests a
 * rebind, and executeBindings only clears that bit.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ImageViewerBinding extends ImageViewerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor.
        sViewsWithIds.put(pro.capture.screenshot.R.id.lb, 1);
        sViewsWithIds.put(pro.capture.screenshot.R.id.le, 2);
        sViewsWithIds.put(pro.capture.screenshot.R.id.lc, 3);
    }

    private long mDirtyFlags = -1L;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[2]
            );
        // frameContainer is slot 0, the root; its tag is cleared before setRootTag tags the root
        // for this binding.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the mask under the lock, so hasPendingBindings returns false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
