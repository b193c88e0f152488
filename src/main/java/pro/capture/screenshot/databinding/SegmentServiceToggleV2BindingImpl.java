/*
 * Concrete binding for the service toggle card. It mirrors model.capture, an ObservableBoolean,
 * onto the switch and routes clicks on the root row to the SettingsListener. Setters and the
 * observer on model.capture set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the mask under the lock and updates only the switch, only the listener, or both.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolia.module.kernel.widget.LabeledSwitch;
import com.google.android.material.card.MaterialCardView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class SegmentServiceToggleV2BindingImpl extends SegmentServiceToggleV2Binding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the status text's view id to index 3, so mapBindings finds that view by id and
        // stores it at that index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pro.capture.screenshot.R.id.turn_capture_service_text, 3);
    }

    public ServiceToggleClickListener mHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means model.capture changed, 0x2 a new model, 0x4 a new handler and 0x8 a full
     * rebind. The initial -1 becomes 8 through the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;

    public SegmentServiceToggleV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SegmentServiceToggleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: slot 0, for model.capture. Indices 1 to 3 become the root
        // row, the switch and the status text, and index 0 is the card.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (LabeledSwitch) bindings[2]
            , (TextView) bindings[3]
            );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 takes the model and id 9 takes the handler; any other id returns false.
        if (21 == variableId) {
            setModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setHandler((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(CaptureSettingsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHandler(SettingsListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ObservableBoolean Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableBoolean reports when it is set.
            // Marking bit 0x1 and returning true gets the switch refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0; 
        boolean modelEnabledGet = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureSettingsModel model = mModel;
        ObservableBoolean modelEnabled = null;
        SettingsListener handler = mHandler;
        ServiceToggleClickListener androidViewViewOnClickListenerHandlerOnClickAndroidViewViewOnClickListenerHandler = null;

        // 0xb is 0x1, 0x2 and 0x8 together. A null model or a null field leaves modelEnabledGet
        // false, so the switch shows off.
        if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.capture
                    modelEnabled = model.capture;
                }
                // Registering null drops the observer on a previous model's field, so an old model
                // can no longer flip this switch.
                updateRegistration(0, modelEnabled);

                if (modelEnabled != null) {
                    // read model.capture.get()
                    modelEnabledGet = modelEnabled.get();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

                    // With a null handler the row's listener is cleared. Otherwise the one cached
                    // stub is reused and pointed at the new handler.
                    if (handler != null) {
                        // read handler::onClick
                        androidViewViewOnClickListenerHandlerOnClickAndroidViewViewOnClickListenerHandler = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new ServiceToggleClickListener()) : mHandlerOnClickAndroidViewViewOnClickListener).setListener(handler));
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the root row gets the listener; the switch and the card are not wired to the
            // handler here.
            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerHandlerOnClickAndroidViewViewOnClickListenerHandler);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.toggleSwitch.setOn(modelEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class ServiceToggleClickListener implements View.OnClickListener{
        public SettingsListener value;
        /**
         * Returns null for a null listener, so a stub with no value is never installed.
         */
        public ServiceToggleClickListener setListener(SettingsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }

}
