/*
 * Keeps the second shake segment's views in step with a CaptureSettingsModel and a
 * SettingsListener. The model's title string fills an icon text view, and its shake boolean
 * enables a label and checks the switch. The listener handles clicks on the left and right layouts
 * through one reused ShakeV2ClickListener. Observable callbacks and both setters set bits in
 * mDirtyFlags and request a rebind, and executeBindings updates only the views tied to set bits.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.flexbox.FlexboxLayout;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.widget.IconTextView;

public class SegmentCaptureShakeV2BindingImpl extends SegmentCaptureShakeV2Binding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public final FlexboxLayout mboundView0;
    public final TextView mboundView4;
    public final IconTextView mboundView5;
    public ShakeV2ClickListener mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureShakeV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, both layouts, the switch, the label and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SegmentCaptureShakeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables: title at slot 0 and shake at slot 1, matching onFieldChange.
        super(bindingComponent, root, 2,
                (LinearLayout) bindings[3], (LinearLayout) bindings[1], (SwitchCompat) bindings[2]);
        this.mboundView0 = (FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (IconTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.switchView.setTag(null);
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
        synchronized (this) {
            // Both read masks, 0x15 and 0x16, include 0x4, so a new model has its title and shake
            // re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x8 reaches only the click listeners, through mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask below, so this bit alone redraws all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) observable, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // A title notification with field id 0 sets 0x1. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Slot 1 holds the shake observable, so toggling it sets 0x2, which refreshes the label
        // and the switch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are claimed and cleared under the lock. A change raised while the views below
            // update sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        CaptureSettingsModel viewModel = mViewModel;
        boolean viewModelEnabledGet = false;
        ObservableBoolean viewModelEnabled = null;
        SettingsListener presenter = mPresenter;

        // 0x17 gathers every bit involving the model, so a listener-only change (0x8) skips all
        // model reads.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                // read viewModel.title
                viewModelTitle = (viewModel != null) ? viewModel.title : null;
                // A null model or title registers nothing on slot 0, and the title view gets null
                // text.
                updateRegistration(0, viewModelTitle);

                // read viewModel.title.get()
                viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
            // Example: a shake toggle alone leaves 0x2, which passes 0x16 but not 0x15, so only
            // the label and the switch are touched.
            if ((dirtyFlags & 0x16L) != 0) {

                // read viewModel.shake
                viewModelEnabled = (viewModel != null) ? viewModel.shake : null;
                updateRegistration(1, viewModelEnabled);

                // read viewModel.shake.get()
                viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView4.setEnabled(viewModelEnabledGet);
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null listener clears clicks on both layouts. Otherwise both layouts share
            // mCallback, pointed at the current listener.
            this.leftLayout.setOnClickListener(((presenter) != null) ? ((((mCallback == null) ? (mCallback = new ShakeV2ClickListener()) : mCallback)).setListener(presenter)) : ((ShakeV2ClickListener) (null)));
            this.rightLayout.setOnClickListener(((presenter) != null) ? ((((mCallback == null) ? (mCallback = new ShakeV2ClickListener()) : mCallback)).setListener(presenter)) : ((ShakeV2ClickListener) (null)));
        }
    }

    /**
     * Forwards clicks to its SettingsListener. setListener returns null for a null listener, so
     * callers can pass the result straight to setOnClickListener.
     */
    public static class ShakeV2ClickListener implements View.OnClickListener {
        public SettingsListener listener;

        public ShakeV2ClickListener setListener(SettingsListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
