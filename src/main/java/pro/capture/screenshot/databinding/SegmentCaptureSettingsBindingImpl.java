/*
 * Wires a presenter's clicks onto the settings segment's root layout. setPresenter sets a dirty
 * bit and requests a rebind. executeBindings then attaches one reused click listener, or clears
 * it. No observable is registered, so onFieldChange has nothing to act on.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;

public class SegmentCaptureSettingsBindingImpl extends SegmentCaptureSettingsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, mapBindings fills a single slot, which the constructor reads as
     * bindings[0].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public SettingsClickListener mCallback;
    /**
     * The all-ones start value is replaced in the constructor by invalidateAll's full-rebind bit
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public SegmentCaptureSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SegmentCaptureSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable can be registered here, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        } else if (9 == variableId) {
            setPresenter((SettingsListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CaptureSettingsModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setPresenter(@Nullable SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x2 marks a presenter change. executeBindings acts on it, or on the full-rebind bit
            // 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsListener presenter = mPresenter;
        SettingsClickListener presenterOnClickAndroidViewViewAndroidViewView = null;

        // Mask 0x6 is the presenter bit plus the full-rebind bit; without either, the root's
        // listener is left as it is. A null presenter yields a null listener, which removes click
        // handling from the root.
        if ((dirtyFlags & 0x6L) != 0) {

            presenterOnClickAndroidViewViewAndroidViewView = ((presenter) != null) ? ((((mCallback == null) ? (mCallback = new SettingsClickListener()) : mCallback)).setListener(presenter)) : ((SettingsClickListener) (null));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(presenterOnClickAndroidViewViewAndroidViewView);
        }
    }

    /**
     * Forwards each click to its SettingsListener. The binding keeps one instance in mCallback and
     * re-points it whenever the presenter changes.
     */
    public static class SettingsClickListener implements View.OnClickListener {
        public SettingsListener listener;

        public SettingsClickListener setListener(SettingsListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
