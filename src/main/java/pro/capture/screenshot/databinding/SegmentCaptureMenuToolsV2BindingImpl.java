/*
 * Keeps a single switch row in step with a CaptureSettingsModel and a SettingsPresenter. Setters
 * and the observable callback only OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, sets the switch from model.showToolButton when 0x1, 0x2 or 0x8 is
 * set, and re-sets the container's click handler when 0x4 or 0x8 is set. Clicks reach the
 * presenter through one reused OnClickListenerImpl; the switch itself gets no listener here.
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

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

public class SegmentCaptureMenuToolsV2BindingImpl extends SegmentCaptureMenuToolsV2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // show_tool_button_text has an id but no binding expression, so mapBindings finds it by id
        // and puts it in slot 3, which becomes label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_tool_button_text, 3);
    }
    // views
    public final com.google.android.flexbox.FlexboxLayout rootLayout;
    // listeners
    public SegmentCaptureMenuToolsV2BindingImpl.OnClickListenerImpl mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureMenuToolsV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 root FlexboxLayout, 1 container, 2 switchView, 3 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureMenuToolsV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable is watched: model.showToolButton, at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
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
            // 0x8 alone is enough because both masks, 0xb and 0xc, include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowToolButton((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowToolButton(ObservableBoolean modelShowToolButton, int fieldId) {
        // ObservableBoolean reports set() with field id 0. Other ids return false, so no rebind is
        // requested.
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
        // Unknown ids return false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (21 == variableId) {
            setModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setListener((SettingsPresenter) variable);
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
            // 0x2 lies in mask 0xb, so a new model re-reads showToolButton and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SettingsPresenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, so only the click handler is re-set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CaptureSettingsModel Model = model;
        SettingsPresenter Listener = listener;
        boolean modelShowToolButtonGet = false;
        SegmentCaptureMenuToolsV2BindingImpl.OnClickListenerImpl mboundView0AndroidViewViewOnClickListener = null;
        // Example: showToolButton.set(true) marks 0x1. 0x1 & 0xb is 0x1, so the switch is
        // refreshed, while 0x1 & 0xc is 0, so the click handler is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableBoolean modelShowToolButton = null;
            if (Model != null) {
                modelShowToolButton = Model.showToolButton;
            }
            // Moves the watch at local field 0 to the current model's observable. With no model it
            // is null and nothing is watched.
            updateRegistration(0, modelShowToolButton);
            if (modelShowToolButton != null) {
                modelShowToolButtonGet = modelShowToolButton.get();
            }
        }
        // if listener != null
        if ((dirtyFlags & 0xcL) != 0
                && (Listener) != (null)) {
            // Created once and reused; later passes only swap the presenter it forwards to.
            if (mCallback == null) {
                mCallback = new SegmentCaptureMenuToolsV2BindingImpl.OnClickListenerImpl();
            }
            mboundView0AndroidViewViewOnClickListener = mCallback.setValue(Listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null presenter leaves this variable null, which removes the container's click
            // handler.
            this.container.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model or observable leaves the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchView, modelShowToolButtonGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsPresenter value;
        public OnClickListenerImpl setValue(SettingsPresenter value) {
            this.value = value; 
            // A null value gives null, so the result can go straight to setOnClickListener.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.showToolButton
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
