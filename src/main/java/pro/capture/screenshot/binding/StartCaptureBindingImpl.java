/*
 * Drives the start-capture panel from an EffectModel and a StartCapturePresenter. Replacing either
 * variable, or a change in the model's sharpen or grayscale observable, sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings takes the bits and updates only the affected views.
 * Grayscale on disables the start row, its label, the middle text and the switch and halves the
 * icon's alpha; the switch shows sharpen; the presenter handles clicks on both rows and the icon
 * at index 7, and the switch's toggles.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.appcompat.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;

public class StartCaptureBindingImpl extends StartCaptureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created once on the first pass that has a presenter, then reused with its presenter swapped.
     */
    private StartCaptureClickListener mPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 sharpen changed, 0x2 grayscale changed, 0x4 model replaced, 0x8 presenter
     * replaced, 0x10 full invalidation; executeBindings adds 0x20 or 0x40 to its local copy for
     * grayscale off or on.
     */
    private long mDirtyFlags = -1L;

    private final TextView mboundView3;

    private final FlexboxLayout mboundView0;

    private final IconicsImageView mboundView1;

    private final IconicsImageView mboundView7;


    public StartCaptureBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 8, sIncludes, sViewsWithIds));
    }

    private StartCaptureBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // localFieldCount 2 gives slot 0 to sharpen and slot 1 to grayscale; binding slots 5, 6, 2
        // and 4 become startRow, startLabel, stopRow and toggleSwitch.
        super(bindingComponent, root1, 2, (LinearLayout) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[2], (SwitchCompat) bindings[4]);

        startRow.setTag(null);
        startLabel.setTag(null);
        mboundView0 = (FlexboxLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (IconicsImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView7 = (IconicsImageView) bindings[7];
        mboundView7.setTag(null);
        stopRow.setTag(null);
        toggleSwitch.setTag(null);

        setRootTag(root1);
        // Replaces the -1 start value with 0x10 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask executeBindings tests, so the next pass redoes all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 and 2 are the ids the setters announce through notifyPropertyChanged; others return
        // false.
        if (4 == variableId) {
            setViewModel((EffectModel) variable);
        } else if (2 == variableId) {
            setPresenter((StartCapturePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EffectModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The 0x4 bit makes the next pass read and register the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(StartCapturePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x8 lies only in the 0x18 mask, so a new presenter rebinds listeners without
            // rereading the model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slots match updateRegistration in executeBindings: 0 sharpen, 1 grayscale; true asks the
        // framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChecked((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // ObservableBoolean.set reports under BR._all; other ids are ignored.
        if (fieldId == pro.capture.screenshot.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == pro.capture.screenshot.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means changes arriving mid-pass set new bits for
            // another pass.
            mDirtyFlags = 0;
        }
        ObservableBoolean ViewModelChecked = null;
        float viewModelEnabledViewAlpha = 0f;
        ObservableBoolean ViewModelEnabled = null;
        EffectModel ViewModel = mViewModel;
        boolean viewModelEnabled = false;
        pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter = mPresenter;
        boolean viewModelChecked = false;
        StartCaptureClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelEnabled1 = false;

        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 means sharpen changed, model replaced or full invalidation.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.sharpen
                    ViewModelChecked = ViewModel.sharpen;
                }
                // Re-points slot 0 at the current model's sharpen observable, or clears it when
                // there is no model.
                updateRegistration(0, ViewModelChecked);


                if (ViewModelChecked != null) {
                    // read ViewModel.sharpen.get()
                    viewModelChecked = ViewModelChecked.get();
                }
            }
            // 0x16 means grayscale changed, model replaced or full invalidation.
            if ((dirtyFlags & 0x16L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.grayscale
                    ViewModelEnabled = ViewModel.grayscale;
                }
                updateRegistration(1, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read ViewModel.grayscale.get()
                    viewModelEnabled1 = ViewModelEnabled.get();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if(viewModelEnabled1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read !ViewModel.grayscale.get()
                viewModelEnabled = !viewModelEnabled1;
                // viewModelEnabled1 holds the raw grayscale value and viewModelEnabled its
                // negation; grayscale on gives enabled false and alpha 0.5, grayscale off gives
                // true and 1.0.
                if(viewModelEnabled1) {
                        viewModelEnabledViewAlpha = 0.5f;
                }
                else {
                        viewModelEnabledViewAlpha = 1.0f;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // With no presenter the listener stays null and the click handlers are cleared.
                if (presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = mPresenterOnClickAndroidViewViewOnClickListener;
                    if (presenterOnClickAndroidViewViewOnClickListener == null) {
                        presenterOnClickAndroidViewViewOnClickListener = new StartCaptureClickListener();
                        mPresenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener;
                    }
                    presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.withPresenter(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x16L) != 0) {

            this.startRow.setEnabled(viewModelEnabled);
            this.startLabel.setEnabled(viewModelEnabled);
            this.mboundView3.setEnabled(viewModelEnabled);
            this.toggleSwitch.setEnabled(viewModelEnabled);
            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelEnabledViewAlpha);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All three views share one listener, so the presenter tells them apart by the View
            // argument.
            this.startRow.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.stopRow.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            {
                // The presenter itself listens for switch toggles; null removes the listener.
                this.toggleSwitch.setOnCheckedChangeListener(presenter);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The library adapter calls setChecked only when the state differs.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelChecked);
        }
    }

    // Listener Stub Implementations

    public static class StartCaptureClickListener implements View.OnClickListener {
        private pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter;

        public StartCaptureClickListener withPresenter(pro.capture.screenshot.mvp.presenter.StartCapturePresenter value) {
            // A null presenter yields no listener.
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // presenter is non-null here, since withPresenter hands out the listener only for a
            // non-null presenter.
            this.presenter.onClick(arg0);
        }
    }
}
