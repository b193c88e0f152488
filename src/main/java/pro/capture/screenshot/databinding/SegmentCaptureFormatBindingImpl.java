/*
 * Shows model.format as the text of an IconTextView and sends clicks on the root container to a
 * SettingsListener. Setters and the observable callback only OR bits into mDirtyFlags and request
 * a rebind. executeBindings snapshots and clears the bits, then updates the text when 0x1, 0x2 or
 * 0x8 is set and the click handler when 0x4 or 0x8 is set. A null model or null format leaves the
 * text null.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public class SegmentCaptureFormatBindingImpl extends SegmentCaptureFormatBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * null because no view here has to be found by id alone.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final pro.capture.screenshot.widget.IconTextView iconText;
    // listeners
    public SegmentCaptureFormatBindingImpl.OnClickListenerImpl mCallback;
    public long mDirtyFlags = -1L;

    public SegmentCaptureFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: 0 is the root LinearLayout, which also serves as container, and 1
        // is iconText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable is watched: model.format, at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.iconText = (pro.capture.screenshot.widget.IconTextView) bindings[1];
        this.iconText.setTag(null);
        this.container.setTag(null);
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
            // 0x8 alone is enough, since both masks used in executeBindings, 0xb and 0xc, include
            // it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFormat((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelFormat(ObservableField<String> modelFormat, int fieldId) {
        // ObservableField reports set() with field id 0. Other ids return false and schedule
        // nothing.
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
        // An unknown id returns false, and a value of the wrong type fails the cast.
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
            // 0x2 lies in mask 0xb, so the text is re-read from the new model and format is
            // re-registered.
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
            // Reading and zeroing together under the lock means bits set during this pass survive
            // to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CaptureSettingsModel Model = model;
        SettingsListener Listener = listener;
        SegmentCaptureFormatBindingImpl.OnClickListenerImpl mboundView0AndroidViewViewOnClickListener = null;
        String modelFormatGet = null;
        // Example: a change to model.format arrives through onChangeModelFormat as 0x1. 0x1 & 0xb
        // is nonzero, so the text is refreshed, while 0x1 & 0xc is 0, so the click handler is left
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> modelFormat = null;
            if (Model != null) {
                modelFormat = Model.format;
            }
            // Points local field 0 at the current model's format. With no model it is null and
            // nothing is watched, so an old model no longer drives the text.
            updateRegistration(0, modelFormat);
            if (modelFormat != null) {
                modelFormatGet = modelFormat.get();
            }
        }
        // if listener != null
        if ((dirtyFlags & 0xcL) != 0
                && (Listener) != (null)) {
            // Created once and reused; only the forwarded listener changes between passes.
            if (mCallback == null) {
                mCallback = new SegmentCaptureFormatBindingImpl.OnClickListenerImpl();
            }
            mboundView0AndroidViewViewOnClickListener = mCallback.setValue(Listener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.iconText, modelFormatGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener leaves this variable null, which removes the click handler from
            // container.
            this.container.setOnClickListener(mboundView0AndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        public OnClickListenerImpl setValue(SettingsListener value) {
            this.value = value; 
            // A null value gives null, so a missing listener clears the view's handler.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.format
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
