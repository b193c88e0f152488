/*
 * Binds one clickable settings row. The IconTextView shows the model's prefix field, and clicks on
 * the LinearLayout container go to a SettingsListener. The setters and the prefix observer each OR
 * a bit into dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates only the views whose bits are set. Bit 0x1 marks a prefix
 * change, 0x2 a new model, 0x4 a new listener and 0x8 a full pass, so the text reacts to mask 0xb
 * and the click handler to mask 0xc.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import pro.capture.screenshot.widget.IconTextView;

public class SegmentCapturePrefixBindingImpl extends SegmentCapturePrefixBinding {
    /**
     * Both are null, so mapBindings finds the two views through their tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    /**
     * One wrapper, created the first time a listener is bound and reused on later rebinds.
     */
    public OnClickListenerImpl clickHandler;
    /**
     * Pending-change bits, guarded by synchronized(this); the constructor's invalidateAll replaces
     * the starting -1 with 0x8.
     */
    public long dirtyFlags = -1;
    public final IconTextView iconText;

    public SegmentCapturePrefixBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has two slots: index 0 is the container and index 1 the icon text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public SegmentCapturePrefixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);

        iconText = (IconTextView) bindings[1];
        // The tags have been read by mapBindings at this point, so they are cleared.
        iconText.setTag(null);
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(SettingsListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Id 9 is the id that setVariable routes to setListener.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setModel(CaptureSettingsModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0 sets bit 0x1 so the prefix
     * is read again on the next pass. Returning true tells the caller a rebind is needed.
     */
    public final boolean onChangeViewModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller can tell that this binding did not take
        // the variable.
        switch (variableId) {
            case 21:
                setModel((CaptureSettingsModel) variable);
                break;
            case 9:
                setListener((SettingsListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock before any view work. A change during
        // this pass therefore sets fresh bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        OnClickListenerImpl clickHandlerPresenter = null;
        CaptureSettingsModel model = this.model;
        SettingsListener listener = this.listener;
        ObservableField<String> modelTitleField = null;

        // Example: setModel alone leaves 0x2, which passes 0xb, so the prefix is read and observed
        // again. A bare setListener leaves 0x4 and skips this block, leaving the text as it is.
        if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.prefix
                    modelTitleField = model.prefix;
                }
            // Moves the observation to the current model's prefix; with no model the field is null
            // and no new field is observed.
            updateRegistration(0, modelTitleField);

            if (modelTitleField != null) {
                // read model.prefix.get()
                modelTitle = modelTitleField.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With no listener the handler stays null, and the container's click listener is
                // then cleared below.
                if (listener != null) {
                    // read listener::onClick
                    clickHandlerPresenter = (((clickHandler == null) ? (clickHandler = new OnClickListenerImpl()) : clickHandler).setValue(listener));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.iconText, modelTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.container.setOnClickListener(clickHandlerPresenter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SettingsListener value;
        /**
         * Returns itself only for a non-null listener, so the result can go straight to
         * setOnClickListener and yields null when there is nothing to call.
         */
        public OnClickListenerImpl setValue(SettingsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
