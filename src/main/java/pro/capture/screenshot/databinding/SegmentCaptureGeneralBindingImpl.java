/*
 * Keeps a settings row in step with three ObservableBoolean fields of a CaptureSettingsModel and
 * with a SettingsListener. Setters and the observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits, reads and re-registers only
 * the observables whose masks match, and writes only the views guarded by those same masks. The
 * listener is used twice: wrapped in OnClickListenerImpl for the two row layouts, and passed
 * straight to both switches as their checked-change listener.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

/**
 * Binds firstSwitch to model.showToolButton and secondSwitch to model.sound. While
 * model.locked is true it dims the icon and disables the row's views.
 */
public class SegmentCaptureGeneralBindingImpl extends SegmentCaptureGeneralBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final com.google.android.flexbox.FlexboxLayout rootLayout;
    public final com.mikepenz.iconics.view.IconicsImageView iconView;
    public final android.widget.TextView titleText;
    // listeners
    public SegmentCaptureGeneralBindingImpl.OnClickListenerImpl mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: 0 root FlexboxLayout, 1 secondLayout, 2 iconView, 3 titleText, 4
        // secondSwitch, 5 firstLayout, 6 label, 7 firstSwitch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three observables are watched: 0 showToolButton, 1 locked, 2 sound. These ids
        // must match onFieldChange and each updateRegistration call.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            );
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (com.mikepenz.iconics.view.IconicsImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.firstLayout.setTag(null);
        this.firstSwitch.setTag(null);
        this.label.setTag(null);
        this.secondLayout.setTag(null);
        this.secondSwitch.setTag(null);
        setRootTag(root);
        // Sets 0x20, so the first pass writes every view.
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
            // 0x20 is part of every mask tested in executeBindings: 0x2f, 0x29, 0x2a, 0x2c and
            // 0x30.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps the local field id given to updateRegistration to its flag: 0 to 0x1, 1
        // to 0x2 and 2 to 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowToolButton((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelLocked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelSecondOption((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelShowToolButton(ObservableBoolean modelShowToolButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLocked(ObservableBoolean modelLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, which executeBindings registers on model.sound. ObservableBoolean
     * reports set() with field id 0.
     */
    public final boolean onChangeModelSecondOption(ObservableBoolean modelSecondOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged.
        if (21 == variableId) {
            setModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setListener((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CaptureSettingsModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x8 lies in the showToolButton, locked and sound masks, so a new model refreshes all
            // three and re-registers each observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SettingsListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x10 lies only in mask 0x30, so switching listeners never re-reads the model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a change arriving mid-pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CaptureSettingsModel Model = model;
        SettingsListener Listener = listener;
        // Paths that skip a group give these locals placeholder values. No view ever receives a
        // placeholder, because each view write below is guarded by the same mask that computed its
        // value.
        float iconAlpha = 0.0f;
        boolean modelShowToolButtonGet;
        boolean modelSecondOptionGet;
        boolean notLocked;
        // 0x2f is 0x29 | 0x2a | 0x2c. Example: a listener-only change leaves 0x10, and 0x10 & 0x2f
        // is 0, so no model value is read.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 covers showToolButton, model and invalidate all.
            if ((dirtyFlags & 0x29L) != 0) {
                ObservableBoolean modelShowToolButton = null;
                if (Model != null) {
                    modelShowToolButton = Model.showToolButton;
                }
                // Local field 0 must stay showToolButton to match case 0 in onFieldChange. A null
                // value drops the watch.
                updateRegistration(0, modelShowToolButton);
                if (modelShowToolButton != null) {
                    modelShowToolButtonGet = modelShowToolButton.get();
                } else {
                    modelShowToolButtonGet = false;
                }
            } else {
                modelShowToolButtonGet = false;
            }
            // 0x2a covers locked, model and invalidate all. Locking drives both the icon alpha and
            // every enabled state.
            long lockedFlags = dirtyFlags & 0x2aL;
            if (lockedFlags != 0) {
                ObservableBoolean modelLocked = null;
                if (Model != null) {
                    modelLocked = Model.locked;
                }
                // Local field 1 matches case 1 in onFieldChange.
                updateRegistration(1, modelLocked);
                boolean modelLockedGet;
                if (modelLocked != null) {
                    modelLockedGet = modelLocked.get();
                } else {
                    // With no model, locked reads as false, so the alpha is 1.0 and notLocked is
                    // true.
                    modelLockedGet = false;
                }
                if (lockedFlags != 0) {
                    dirtyFlags |= modelLockedGet ? 0x80L : 0x40L;
                }
                // locked options are dimmed and disabled
                if (modelLockedGet) {
                    iconAlpha = 0.5f;
                } else {
                    iconAlpha = 1.0f;
                }
                notLocked = !modelLockedGet;
            } else {
                notLocked = false;
            }
            // 0x2c is sound, model and invalidate all.
            if ((dirtyFlags & 0x2cL) != 0) {
                ObservableBoolean modelSecondOption = null;
                if (Model != null) {
                    modelSecondOption = Model.sound;
                }
                // Local field 2 matches case 2 in onFieldChange.
                updateRegistration(2, modelSecondOption);
                if (modelSecondOption != null) {
                    modelSecondOptionGet = modelSecondOption.get();
                } else {
                    modelSecondOptionGet = false;
                }
            } else {
                modelSecondOptionGet = false;
            }
        } else {
            modelSecondOptionGet = false;
            modelShowToolButtonGet = false;
            iconAlpha = 0.0f;
            notLocked = false;
        }
        // if listener != null
        SegmentCaptureGeneralBindingImpl.OnClickListenerImpl mboundView0AndroidViewViewOnClickListener;
        // 0x30 is listener plus invalidate all. A null listener leaves the wrapper null, which
        // clears both row click handlers below.
        if ((dirtyFlags & 0x30L) != 0
                && (Listener) != (null)) {
            if (mCallback == null) {
                mCallback = new SegmentCaptureGeneralBindingImpl.OnClickListenerImpl();
            }
            mboundView0AndroidViewViewOnClickListener = mCallback.setValue(Listener);
        } else {
            mboundView0AndroidViewViewOnClickListener = null;
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            // View.setAlpha exists from API 11, so below that level the icon's alpha is left as it
            // is.
            if(getBuildSdkInt() >= 11) {
                this.iconView.setAlpha(iconAlpha);
            }
            this.titleText.setEnabled(notLocked);
            this.firstSwitch.setEnabled(notLocked);
            this.label.setEnabled(notLocked);
            this.secondSwitch.setEnabled(notLocked);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.firstLayout.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
            // The SettingsListener is handed directly to setOnCheckedChangeListener, so its type
            // must be a CompoundButton.OnCheckedChangeListener as well as offer onClick(View). A
            // null listener removes it.
            this.firstSwitch.setOnCheckedChangeListener(Listener);
            this.secondLayout.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
            this.secondSwitch.setOnCheckedChangeListener(Listener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only changes a switch when the value
            // differs. On a full rebind the checked-change listeners are already attached above,
            // so such a change also reaches the listener. The same applies to secondSwitch.
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, modelShowToolButtonGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, modelSecondOptionGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        public OnClickListenerImpl setValue(SettingsListener value) {
            this.value = value; 
            // A null value gives null, so a missing listener clears both row handlers.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the tapped view, to the stored SettingsListener.
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.showToolButton
        flag 1 (0x2L): model.locked
        flag 2 (0x4L): model.sound
        flag 3 (0x8L): model
        flag 4 (0x10L): listener
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): model.locked is false
        flag 7 (0x80L): model.locked is true
    flag mapping end*/
}
