/*
 * Keeps the boot capture row's switch in step with CaptureSettingsModel.bootService, and routes
 * row taps and switch changes to one SettingsListener. The dirty bits are 0x1 when bootService
 * toggles, 0x2 when the model is replaced, 0x4 when the listener is replaced and 0x8 for a full
 * refresh; they gather in mDirtyFlags. executeBindings reads and clears them under the lock,
 * updates the listeners on mask 0xc, then updates the checked state on mask 0xb. Because the
 * listeners are set first, in a pass that changes both, the newly set listener receives the
 * switch's change callback.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

    public class SegmentCaptureBooterBindingImpl extends SegmentCaptureBooterBinding   {

    /**
     * Created lazily on the first pass with a listener and then reused, with only its wrapped
     * listener replaced.
     */
    public SegmentCaptureBooterBindingImpl.BooterClickDelegate mClickHandler;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views are found by their layout tags.
        sViewsWithIds = null;

    }

    public SegmentCaptureBooterBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Two slots: the container at 0 and the toggle at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SegmentCaptureBooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One observable slot, slot 0, which holds bootService.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (SwitchCompat) bindings[1]

        );
        this.container.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 sits in both masks, 0xb and 0xc, so a full refresh resets the listeners and the
            // checked state.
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
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        // Id 21 is the model and id 9 the listener; other ids return false, and a wrong value type
        // fails its cast.
        if (21 == variableId) {
            setViewModel((CaptureSettingsModel) variable);
        }
        else if (9 == variableId) {
            setCheckedListener((SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CaptureSettingsModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is only in mask 0xb, so a new model updates the checked state but leaves the
            // listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCheckedListener(SettingsListener CheckedListener) {
        this.mCheckedListener = CheckedListener;
        synchronized(this) {
            // 0x4 is only in mask 0xc, so a new listener is installed without re-setting the
            // checked state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds bootService; other slots return false.
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // ObservableBoolean.set reports field id 0, which sets bit 0x1 and asks for a rebind.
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
        CaptureSettingsModel viewModel = mViewModel;
        boolean viewModelEnabledGet = false;
        SettingsListener checkedListener = mCheckedListener;
        ObservableBoolean viewModelEnabled = null;
        SegmentCaptureBooterBindingImpl.BooterClickDelegate checkedListenerClickHandlerCheckedListenerNull = null;

        if ((dirtyFlags & 0xbL) != 0) {



                // The local named viewModelEnabled actually holds bootService; with no model it
                // stays null and the switch is shown unchecked.
                if (viewModel != null) {
                    // read viewModel.bootService
                    viewModelEnabled = viewModel.bootService;
                }


            // Points slot 0 at the current model's bootService, or detaches it when there is no
            // model.
            updateRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.bootService.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
        }

        // With a listener, the shared BooterClickDelegate forwards to it; with none, null is used,
        // so the row has no click listener.
        if ((dirtyFlags & 0xcL) != 0) {

                // read checkedListener != null ? checkedListener.onClick : null
                checkedListenerClickHandlerCheckedListenerNull = (((checkedListener) != (null))) ? (((mClickHandler == null) ? (mClickHandler = new SegmentCaptureBooterBindingImpl.BooterClickDelegate()) : mClickHandler).setValue(checkedListener)) : (null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setOnClickListener(checkedListenerClickHandlerCheckedListenerNull);
            // The SettingsListener is passed directly as the OnCheckedChangeListener, so a null
            // listener removes the switch's listener as well.
            this.toggle.setOnCheckedChangeListener(checkedListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the switch only when the value
            // differs, so an unchanged bootService does not fire the change listener again.
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelEnabledGet);
        }
    }
    /**
     * Adapts a SettingsListener to View.OnClickListener so that one object can stay on the
     * container across listener changes.
     */
    public  static class BooterClickDelegate implements android.view.View.OnClickListener{
        public SettingsListener value;
        public BooterClickDelegate setValue(SettingsListener value) {
            // Returns null for a null listener, so the result can be passed directly to
            // setOnClickListener.
            this.value = value; return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Never null when installed through executeBindings, because a null listener leads to
            // no delegate being set.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
