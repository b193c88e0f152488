package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import k1.f_2;
import k1.r_2;

import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;

/**
 * The recycler view is the root itself, in the only slot, 0. With no variables or observed fields,
 * u only clears the dirty bits, and g0 reports true only until u runs.
 */
public class ViewScreenshotStitchPreviewBindingImpl extends ViewScreenshotStitchPreviewBinding {
    public static final r_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ViewScreenshotStitchPreviewBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, r_2.A0(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ViewScreenshotStitchPreviewBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ScreenshotStitchRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        e1(root);
        o0();
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean g0() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean k1(int variableId, Object variable) {
        return true;
    }

    @Override
    public void o0() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        a1();
    }

    @Override
    public void u() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
