/*
 * Concrete binding for the activity_image_crop layout. The root RelativeLayout is slot 0 of the
 * mapped array, and three id-mapped views fill slots 1 to 3. The two variables are accepted
 * through setVariable and stored, but no view depends on them. Setting them therefore marks
 * nothing dirty, and binding only clears the flags.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.photocrop.crop.CropImageView;

import app.capture.listener.UndoRedoListener;

import viewmodel.ImageViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public class ActivityImageCropBindingImpl
extends ActivityImageCropBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_tools_container, 2);
        sViewsWithIds.put(R.id.crop_view, 3);
    }

    public ActivityImageCropBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ActivityImageCropBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // No observable slots are used, so the field count is 0.
        super(dataBindingComponent, view, 0, (RelativeLayout)bindings[0], (FrameLayout)bindings[2], (CropImageView)bindings[3], (Toolbar)bindings[1]);
        // Slot 0 is both the root and cropRoot, so this clears the root's mapping tag.
        this.cropRoot.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void setListener(UndoRedoListener undoRedoListener) {
        // Only stores the value; no dirty bit or rebind follows, because no view reads it.
        this.listener = undoRedoListener;
    }

    public void setViewModel(ImageViewModel imageViewModel) {
        this.viewModel = imageViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            boolean pending = flags != 0L;
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // 21 routes to the view model and 9 to the listener, the same ids the floating style
        // binding uses; any other id returns false.
        if (21 == variableId) {
            this.setViewModel((ImageViewModel)object);
        } else {
            if (9 != variableId) return false;
            this.setListener((UndoRedoListener)object);
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
