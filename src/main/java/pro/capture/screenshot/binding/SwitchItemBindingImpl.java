/*
 * Keeps a single switch row in step with an EffectModel and a StartCapturePresenter. Replacing
 * either variable, or a change in the model's grayscale or blur observable, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings takes those bits and updates only the views
 * they affect. Grayscale on halves the icon's alpha and disables the label and switch, the switch
 * shows blur, and the presenter handles row clicks and switch toggles.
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

public class SwitchItemBindingImpl extends SwitchItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on the first pass that has a presenter and reused afterwards with its presenter
     * swapped.
     */
    private SwitchItemClickListener mVmPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 grayscale changed, 0x2 blur changed, 0x4 model replaced, 0x8 presenter replaced,
     * 0x10 full invalidation; -1 sets all of them until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final TextView mboundView3;

    private final FlexboxLayout mboundView0;
    private final IconicsImageView mboundView1;


    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root1) {
        // 5 bound views, indices 0 to 4.
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 5, sIncludes, sViewsWithIds));
    }

    private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // localFieldCount 2: slot 0 grayscale, slot 1 blur; binding slots 2 and 4 are the row and
        // the switch.
        super(bindingComponent, root1, 2, (LinearLayout) bindings[2], (SwitchCompat) bindings[4]);

        mboundView0 = (FlexboxLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (IconicsImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);

        this.row.setTag(null);
        this.toggleSwitch.setTag(null);

        setRootTag(root1);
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
            // 0x10 lies in every mask executeBindings tests, so the next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 match those the setters announce; any other id returns false.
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
            // 0x8 lies only in the 0x18 mask, so only the listeners are rebuilt.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot numbers match updateRegistration below: slot 0 grayscale sets 0x1, slot 1 blur sets
        // 0x2.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelChecked((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        // Only BR._all, under which ObservableBoolean.set reports, marks the blur bit.
        if (fieldId == pro.capture.screenshot.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == pro.capture.screenshot.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock, so changes made during the pass set bits for
            // another one.
            mDirtyFlags = 0;
        }
        ObservableBoolean ViewModelChecked = null;
        float viewModelEnabledViewAlpha = 0f;
        ObservableBoolean ViewModelEnabled = null;
        EffectModel ViewModel = mViewModel;
        pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter = mPresenter;
        boolean viewModelChecked = false;
        SwitchItemBindingImpl.SwitchItemClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelEnabled = false;
        boolean viewModelEnabled1 = false;

        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 means grayscale changed, model replaced or full invalidation.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.grayscale
                    ViewModelEnabled = ViewModel.grayscale;
                }
                // Re-points slot 0 at this model's grayscale observable, or clears it when the
                // model is null.
                updateRegistration(0, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read ViewModel.grayscale.get()
                    viewModelEnabled = ViewModelEnabled.get();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read !ViewModel.grayscale.get()
                viewModelEnabled1 = !viewModelEnabled;
                // Example: grayscale on gives alpha 0.5 and viewModelEnabled1 false, disabling the
                // label and switch; off gives 1.0 and enables them.
                if(viewModelEnabled) {
                        viewModelEnabledViewAlpha = 0.5f;
                }
                else {
                        viewModelEnabledViewAlpha = 1.0f;
                }
            }
            // 0x16 means blur changed, model replaced or full invalidation; blur feeds only the
            // switch's checked state.
            if ((dirtyFlags & 0x16L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.blur
                    ViewModelChecked = ViewModel.blur;
                }
                updateRegistration(1, ViewModelChecked);


                if (ViewModelChecked != null) {
                    // read ViewModel.blur.get()
                    viewModelChecked = ViewModelChecked.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null presenter leaves the listener null, which clears the row's click handler.
                if (presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = mVmPresenterOnClickAndroidViewViewOnClickListener;
                    if (presenterOnClickAndroidViewViewOnClickListener == null) {
                        presenterOnClickAndroidViewViewOnClickListener = new SwitchItemClickListener();
                        mVmPresenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener;
                    }
                    presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.withPresenter(presenter);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelEnabledViewAlpha);
            }


            this.mboundView3.setEnabled(viewModelEnabled1);
            this.toggleSwitch.setEnabled(viewModelEnabled1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.row.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            // The presenter itself handles the switch's toggles; null removes that listener.
            this.toggleSwitch.setOnCheckedChangeListener(presenter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The library adapter calls setChecked only when the state differs, so an unchanged
            // blur value does not re-fire the presenter.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelChecked);
        }
    }

    // Listener Stub Implementations

    public static class SwitchItemClickListener implements View.OnClickListener {
        private pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter;

        public SwitchItemClickListener withPresenter(pro.capture.screenshot.mvp.presenter.StartCapturePresenter value) {
            // A null presenter yields no listener.
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // presenter is non-null here, since withPresenter hands out the listener only for a
            // non-null one.
            this.presenter.onClick(arg0);
        }
    }
}
