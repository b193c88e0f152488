/*
 * Wires a StitchPreviewPresenter as the click handler of the newbie layout's TextView. No
 * observables are registered, so rebinds come only from setListener or invalidateAll. Bit 0x1
 * marks the listener and 0x2 a full invalidation, and the image view is only located by id, never
 * bound.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.StitchPreviewPresenter;

public class ViewScreenshotStitchNewbieBindingImpl extends ViewScreenshotStitchNewbieBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ClickListener mClickListener;
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Maps the image's view id to slot 2, so mapBindings places it at bindings[2] for the
        // parent constructor.
        sViewsWithIds.put(pro.capture.screenshot.R.id.stitch_newbie_image, 2);
    }

    public ViewScreenshotStitchNewbieBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the TextView at 1 and the image at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewScreenshotStitchNewbieBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.textView1.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the TextView's listener is set even before setListener is
        // called.
        invalidateAll();
    }

    @Override
    public void setListener(StitchPreviewPresenter listener) {
        this.mListener = listener;
        // Locked so a concurrent executeBindings cannot clear the bit between the read and the
        // write.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 9, the listener, is accepted; any other id returns false.
        if (9 == variableId) {
            setListener((StitchPreviewPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask tested in executeBindings, so a full invalidation
            // rewires the click handler.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StitchPreviewPresenter listener = mListener;
        // 0x3 covers the listener bit and the full-invalidation bit; if neither is set, the
        // TextView's listener is left untouched.
        long listenerMask = dirtyFlags & 0x3L;
        ClickListener clickListener;
        if (listenerMask != 0L && listener != null) {
            ClickListener stub = mClickListener;
            if (stub == null) {
                stub = new ClickListener();
                mClickListener = stub;
            }
            // The wrapper is created once and reused, and a null presenter yields null, which
            // clears the TextView's click listener.
            clickListener = stub.setListener(listener);
        } else {
            clickListener = null;
        }
        if (listenerMask != 0L) {
            this.textView1.setOnClickListener(clickListener);
        }
    }

    /**
     * The same forwarding wrapper as in the stitch control binding, declared separately for this
     * layout.
     */
    public static class ClickListener implements View.OnClickListener {
        public StitchPreviewPresenter value;

        public ClickListener setListener(StitchPreviewPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
