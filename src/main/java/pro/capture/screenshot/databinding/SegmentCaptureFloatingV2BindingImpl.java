/*
 * Keeps a floating settings row in step with a CaptureSettingsModel and a SettingsListener.
 * Setters and the observable callback only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The switch follows model.floatingEnabled, and both container and layout
 * send clicks to the listener through one reused OnClickListenerImpl.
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

import pro.capture.screenshot.R;

public class SegmentCaptureFloatingV2BindingImpl extends SegmentCaptureFloatingV2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // floating_style_text has an id but no binding expression, so mapBindings finds it by id
        // and puts it in slot 4, which the constructor passes on as the TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floating_style_text, 4);
    }
    // views
    public final com.google.android.flexbox.FlexboxLayout rootLayout;
    // listeners
    public SegmentCaptureFloatingV2BindingImpl.OnClickListenerImpl mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureFloatingV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots: 0 root, 1 layout, 2 switchView, 3 container and 4 the
        // style text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureFloatingV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable is watched. Local field 0 is model.floatingEnabled, which matches case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.container.setTag(null);
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layout.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, even before model or listener are
        // set.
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
            // Assigns instead of ORing. 0x8 alone is enough because both masks tested in
            // executeBindings, 0xb and 0xc, include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFloatingEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFloatingEnabled(ObservableBoolean modelFloatingEnabled, int fieldId) {
        // ObservableBoolean reports set() with field id 0, so only that id marks 0x1. Any other id
        // returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 and 9 match the ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type fails the cast.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SettingsListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CaptureSettingsModel Model = model;
        SettingsListener Listener = listener;
        SegmentCaptureFloatingV2BindingImpl.OnClickListenerImpl mboundView0AndroidViewViewOnClickListener = null;
        boolean booleanGet = false;
        // 0xb is 0x1 | 0x2 | 0x8. Example: setModel alone leaves 0x2. 0x2 & 0xb is 0x2, so the
        // switch is refreshed, while 0x2 & 0xc is 0, so the click handlers are left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableBoolean modelFloatingEnabled = null;
            if (Model != null) {
                modelFloatingEnabled = Model.floatingEnabled;
            }
            // Moves the watch on local field 0 to the current model's observable. With no model
            // this is null and nothing is watched.
            updateRegistration(0, modelFloatingEnabled);
            if (modelFloatingEnabled != null) {
                booleanGet = modelFloatingEnabled.get();
            }
        }
        // if listener != null
        if ((dirtyFlags & 0xcL) != 0
                && (Listener) != (null)) {
            // Created lazily once and then reused; later passes only swap the SettingsListener it
            // forwards to.
            if (mCallback == null) {
                mCallback = new SegmentCaptureFloatingV2BindingImpl.OnClickListenerImpl();
            }
            mboundView0AndroidViewViewOnClickListener = mCallback.setValue(Listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null listener this variable stays null, so both views lose their click
            // handler.
            this.container.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
            this.layout.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, booleanGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        public OnClickListenerImpl setValue(SettingsListener value) {
            // Returns null for a null value, so the caller can pass the result straight to
            // setOnClickListener and clear the handler.
            this.value = value; 
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.floatingEnabled
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
