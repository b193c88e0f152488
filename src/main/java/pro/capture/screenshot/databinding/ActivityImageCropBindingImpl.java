package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.photocrop.crop.CropImageView;

import app.capture.listener.UndoRedoListener;

import viewmodel.ImageViewModel;

import k1.f_2;
import k1.r_2;

import pro.capture.screenshot.R;

public class ActivityImageCropBindingImpl
extends ActivityImageCropBinding {
    public static final r_2.i_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.crop_tools_container, 2);
        sViewsWithIds.put(R.id.crop_view, 3);
    }

    public ActivityImageCropBindingImpl(f_2 dataBindingComponent, View view) {
        // 4 slots: 0 root, 1 toolbar, 2 tools container, 3 crop view.
        this(dataBindingComponent, view, r_2.A0(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public ActivityImageCropBindingImpl(f_2 dataBindingComponent, View view, Object[] bindings) {
        // 0 local fields, which is why S0 below never reports a change.
        super(dataBindingComponent, view, 0, (RelativeLayout)bindings[0], (FrameLayout)bindings[2], (CropImageView)bindings[3], (Toolbar)bindings[1]);
        this.cropRoot.setTag(null);
        this.e1(view);
        this.o0();
    }

    /**
     * Only stores the value. No dirty bit is set and nothing in u reads it, so the screen is
     * unaffected.
     */
    public void setListener(UndoRedoListener undoRedoListener) {
        this.listener = undoRedoListener;
    }

    public void setViewModel(ImageViewModel imageViewModel) {
        this.viewModel = imageViewModel;
    }

    @Override
    public boolean S0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean g0() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            boolean pending = flags != 0L;
            return pending;
        }
    }

    @Override
    public boolean k1(int variableId, Object object) {
        // Uses the same variable ids as the floating style binding: 21 for the view model, 9 for
        // the listener, false for anything else.
        if (21 == variableId) {
            this.setViewModel((ImageViewModel)object);
        } else {
            if (9 != variableId) return false;
            this.setListener((UndoRedoListener)object);
        }
        return true;
    }

    @Override
    public void o0() {
        synchronized (this) {
            // 4 is the only flag this binding uses. u clears it without touching any view.
            this.dirtyFlags = 4L;
        }
        this.a1();
    }

    @Override
    public void u() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
