/*
 * Wires the screenshot preview's buttons, icon and clip view to a presenter, and enables or
 * disables six buttons from the capture state. setHandler and setState store their values, set
 * dirty bits and queue a rebind. executeBindings then re-reads the state's observable disabled
 * flag and registers it as local field 0, so its changes come back through onFieldChange, and it
 * attaches one shared click listener that wraps the presenter. Bit masks decide which part runs,
 * so a change of the flag alone leaves the listeners untouched.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravolia.module.ad.view.AdContainerView;
import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.CapturePresenter;

import state.CaptureState;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.ImageClipView;
import pro.capture.screenshot.widget.IconTextView;

public class ViewScreenshotPreviewBindingImpl extends ViewScreenshotPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no bound expressions, so they are found by id and placed
        // in slots 9 to 11, after the root and the eight tagged views.
        sViewsWithIds.put(pro.capture.screenshot.R.id.capture_bottom, 9);
        sViewsWithIds.put(pro.capture.screenshot.R.id.capture_foot_actions, 10);
        sViewsWithIds.put(pro.capture.screenshot.R.id.capture_ad_container, 11);
    }

    public HandlerClickListener mHandlerOnClickAndroidViewViewOnClickListener;

    public ViewScreenshotPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root, 1 to 8 are the tagged views and 9 to 11 are the views
        // listed by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ViewScreenshotPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AdContainerView) bindings[11]
            , (FlexboxLayout) bindings[9]
            , (IconicsImageView) bindings[1]
            , (IconTextView) bindings[6]
            , (IconTextView) bindings[7]
            , (FlexboxLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (IconTextView) bindings[2]
            , (ImageClipView) bindings[8]
            , (IconTextView) bindings[5]
            , (IconTextView) bindings[3]
            , (LinearLayout) bindings[4]
            );
        this.captureIcon.setTag(null);
        this.cropButton.setTag(null);
        this.closeButton.setTag(null);
        this.captureRoot.setTag(null);
        this.editButton.setTag(null);
        this.imageClip.setTag(null);
        this.saveButton.setTag(null);
        this.shareButton.setTag(null);
        this.rotateButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 21 is the state and id 9 is the handler; any other id returns false.
        if (21 == variableId) {
            setState((CaptureState) variable);
        }
        else if (9 == variableId) {
            setHandler((CapturePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(CapturePresenter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setState(CaptureState State) {
        // Unlike the view model in the purchase bindings, the state is not registered here. Its
        // disabled field is registered in executeBindings, so observing a new state starts with
        // the rebind this call requests.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeState(ObservableBoolean stateDisabled, int fieldId) {
        // Field id 0 is a change of the boolean's own value. For example, setting disabled to true
        // gives bit 0x1; 0x1 & 0xb re-runs the enabled block, while 0x1 & 0xc skips the listener
        // block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateEnabled = false;
        CaptureState state = mState;
        CapturePresenter handler = mHandler;
        HandlerClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // Mask 0xb covers the flag, the state and a full rebind, but not the handler. For example,
        // a null state leaves stateDisabled null and clears the registration. stateEnabled then
        // stays false until the negation makes it true, so all six buttons are enabled.
        if ((dirtyFlags & 0xbL) != 0) {
                ObservableBoolean stateDisabled = null;
                if (state != null) {
                    stateDisabled = state.disabled;
                }
                updateRegistration(0, stateDisabled);
                if (stateDisabled != null) {
                    stateEnabled = stateDisabled.get();
                }
                // the buttons are enabled while the state is not disabled
                stateEnabled = !stateEnabled;
        }
        // Mask 0xc covers the handler and a full rebind. The listener object is created once and
        // reused. setValue returns null for a null handler, so in that case the views get a null
        // listener and no longer call the presenter.
        if ((dirtyFlags & 0xcL) != 0) {



                if (handler != null) {
                    // read (handler)::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new HandlerClickListener()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // captureIcon receives clicks but is not one of the views whose enabled state follows
            // the capture state.
            this.captureIcon.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.cropButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.editButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            // The clip view gets the presenter itself as its crop-complete listener, and gets null
            // when no handler is set.
            this.imageClip.setOnCropImageCompleteListener(handler);
            this.saveButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.rotateButton.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.cropButton.setEnabled(stateEnabled);
            this.closeButton.setEnabled(stateEnabled);
            this.editButton.setEnabled(stateEnabled);
            this.saveButton.setEnabled(stateEnabled);
            this.shareButton.setEnabled(stateEnabled);
            this.rotateButton.setEnabled(stateEnabled);
        }
    }
    // Listener Stub Implementations
    public static class HandlerClickListener implements android.view.View.OnClickListener{
        /**
         * Presenter that clicks are passed to. It is replaced on each handler rebind, so one
         * listener instance serves all seven views.
         */
        public CapturePresenter value;
        public HandlerClickListener setValue(CapturePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue has stored a non-null presenter, because a null one
            // makes setValue return null and the views get no listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag: 0x1 state.disabled, 0x2 state, 0x4 handler, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
