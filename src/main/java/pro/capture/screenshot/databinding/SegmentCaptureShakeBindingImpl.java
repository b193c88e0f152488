/*
 * Keeps the shake segment in step with a CaptureSettingsModel and a SettingsListener. The model's
 * flag, shake and title observables sit in local slots 0, 1 and 2. Their callbacks and the two
 * setters OR bits into mDirtyFlags: 0x1 flag, 0x2 shake, 0x4 title, 0x8 model, 0x10 listener and
 * 0x20 full rebind. executeBindings reads only the values whose bits are set, derives an alpha and
 * two enabled states from flag and shake, then applies them. The listener handles clicks on both
 * side layouts through one reused ShakeClickListener and also receives the switch's checked
 * changes.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

public class SegmentCaptureShakeBindingImpl extends SegmentCaptureShakeBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public final FlexboxLayout mboundView0;
    public final AppCompatImageView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView6;
    public final IconTextView mboundView7;
    public ShakeClickListener mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureShakeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0, 2, 3, 6 and 7 become mboundView fields here, while 1, 4 and 5 go to the
        // parent as the layouts and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SegmentCaptureShakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observables can be registered: flag, shake and title.
        super(bindingComponent, root, 3,
                (LinearLayout) bindings[5], (LinearLayout) bindings[1], (SwitchCompat) bindings[4]);
        this.mboundView0 = (FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (IconTextView) bindings[7];
        this.mboundView7.setTag(null);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so this one bit redoes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slots match the updateRegistration calls: 0 is flag, 1 is shake and 2 is title. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlag((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelSwitch((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Only field id 0 marks the bit. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSwitch(ObservableBoolean ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        CaptureSettingsModel viewModel = mViewModel;
        SettingsListener presenter = mPresenter;
        boolean viewModelEnabledAndNotFlag = false;
        float viewModelFlagAlpha = 0.0F;
        ObservableBoolean viewModelFlag;
        boolean viewModelFlagGet;
        boolean viewModelEnabledGet;
        java.lang.String viewModelTitleGet;
        boolean viewModelNotFlag;

        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is a flag change, a model swap or a full rebind, which are the bits that can
            // alter anything derived from flag alone.
            long flagDirty = dirtyFlags & 0x29L;
            if (flagDirty != 0) {

                // read viewModel.flag
                viewModelFlag = (viewModel != null) ? viewModel.flag : null;
                updateRegistration(0, viewModelFlag);

                // read viewModel.flag.get()
                viewModelFlagGet = (viewModelFlag != null) ? viewModelFlag.get() : false;
                if (flagDirty != 0) {
                    if (viewModelFlagGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.flag.get() ? 0.5f : 1.0f
                viewModelFlagAlpha = viewModelFlagGet ? 0.5F : 1.0F;
                viewModelNotFlag = !viewModelFlagGet;
            } else {
                // This false default never reaches a view wrongly. The views fed by notFlag alone
                // update only under 0x29, which this branch rules out, and the combined state
                // re-reads flag whenever shake is true.
                viewModelFlag = null;
                viewModelFlagGet = false;
                viewModelNotFlag = false;
            }

            // 0x2b also includes the flag bit, because the view enabled by shake && !flag must
            // refresh when either value changes.
            long enabledDirty = dirtyFlags & 0x2bL;
            if (enabledDirty != 0) {

                // read viewModel.shake
                ObservableBoolean viewModelEnabled = (viewModel != null) ? viewModel.shake : null;
                updateRegistration(1, viewModelEnabled);

                // read viewModel.shake.get()
                viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
                // 0x200 is set only when shake is true, which sends the block below to fetch flag
                // for the combined state.
                if (enabledDirty != 0) {
                    if (viewModelEnabledGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelEnabledGet = false;
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                // read viewModel.title
                ObservableField<java.lang.String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                updateRegistration(2, viewModelTitle);

                // read viewModel.title.get()
                viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGet = null;
            }
        } else {
            viewModelFlag = null;
            viewModelFlagGet = false;
            viewModelTitleGet = null;
            viewModelEnabledGet = false;
            viewModelFlagAlpha = 0.0F;
            viewModelNotFlag = false;
        }

        ShakeClickListener presenterOnClick;
        // presenterOnClick is non-null only on a listener swap or full rebind with a non-null
        // listener, and it is applied only under that same 0x30 mask.
        if ((dirtyFlags & 0x30L) != 0 && presenter != null) {
            presenterOnClick = ((mCallback == null) ? (mCallback = new ShakeClickListener()) : mCallback).setListener(presenter);
        } else {
            presenterOnClick = null;
        }

        // Reached only when shake is true. If only shake changed, this is the pass's first read of
        // flag, and re-registering slot 0 keeps flag changes arriving.
        if ((dirtyFlags & 0x200L) != 0) {

            // read viewModel.flag again for viewModel.enabled.get() && !viewModel.flag.get()
            if (viewModel != null) {
                viewModelFlag = viewModel.flag;
            }
            updateRegistration(0, viewModelFlag);
            if (viewModelFlag != null) {
                viewModelFlagGet = viewModelFlag.get();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelFlagGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            viewModelNotFlag = !viewModelFlagGet;
        }

        long enabledDirty = 0x2bL & dirtyFlags;
        // Example: shake true and flag false give true, so mboundView6 is enabled. Shake false
        // leaves it false whatever flag holds.
        if (enabledDirty != 0 && viewModelEnabledGet) {
            viewModelEnabledAndNotFlag = viewModelNotFlag;
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // View.setAlpha exists only from API level 11, so on older builds the image keeps its
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(viewModelFlagAlpha);
            }
            this.mboundView3.setEnabled(viewModelNotFlag);
            this.switchView.setEnabled(viewModelNotFlag);
        }
        if (enabledDirty != 0) {
            this.mboundView6.setEnabled(viewModelEnabledAndNotFlag);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.leftLayout.setOnClickListener(presenterOnClick);
            this.rightLayout.setOnClickListener(presenterOnClick);
            // This compiles only because SettingsListener is also a
            // CompoundButton.OnCheckedChangeListener. The same object therefore receives both
            // clicks and switch toggles.
            this.switchView.setOnCheckedChangeListener(presenter);
        }
        // 0x2a is a shake change, a model swap or a full rebind. The switch follows shake, and
        // because the checked-change listener may already be attached, a flip made here also
        // reaches the listener.
        if ((dirtyFlags & 0x2aL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelEnabledGet);
        }
    }

    /**
     * Forwards clicks to its SettingsListener. One instance in mCallback is shared by both side
     * layouts and re-pointed when the listener changes.
     */
    public static class ShakeClickListener implements View.OnClickListener {
        public SettingsListener listener;

        public ShakeClickListener setListener(SettingsListener listener) {
            this.listener = listener;
            // Returns itself for a non-null listener and null otherwise, so the result can go
            // straight into setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
