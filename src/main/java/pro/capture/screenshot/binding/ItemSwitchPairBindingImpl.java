/*
 * Keeps a two-row effect item in step with an EffectModel and a StartCapturePresenter. Replacing
 * either variable, or a change in the model's grayscale, vignette or levelLabel observable, sets a
 * bit in mDirtyFlags under the object's lock and requests a rebind; executeBindings then takes
 * those bits and updates only the views whose inputs changed. Grayscale on dims the icon and
 * disables the first label and the switch, the second label is enabled only while vignette is on
 * and grayscale off, the switch shows vignette, and the presenter receives row clicks and switch
 * toggles.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.mvp.model.EffectModel;
import pro.capture.screenshot.mvp.presenter.StartCapturePresenter;
import pro.capture.screenshot.widget.IconTextView;

public class ItemSwitchPairBindingImpl extends ItemSwitchPairBinding {

    /**
     * Null for both means mapBindings has no included layouts and no id-only views to collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One click listener is created on the first pass that has a presenter and then reused, only
     * its presenter being swapped on later passes.
     */
    private ItemSwitchPairClickListener mVmPresenterOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 grayscale changed, 0x2 vignette changed, 0x4 levelLabel changed, 0x8 model
     * replaced, 0x10 presenter replaced, 0x20 full invalidation. The -1 start value sets every bit
     * until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    private final TextView mboundView3;

    private final TextView mboundView6;

    private final FlexboxLayout mboundView0;
    private final ImageView mboundView1;
    private final IconTextView mboundView7;


    public ItemSwitchPairBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 8, sIncludes, sViewsWithIds));
    }

    private ItemSwitchPairBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // localFieldCount 3 gives one observer slot to each observable registered in
        // executeBindings (0 grayscale, 1 vignette, 2 levelLabel); binding slots 5, 2 and 4 become
        // leftRow, rightRow and toggleSwitch.
        super(bindingComponent, root1, 3, (LinearLayout) bindings[5], (LinearLayout) bindings[2], (SwitchCompat) bindings[4]);

        mboundView0 = (FlexboxLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (IconTextView) bindings[7];
        mboundView7.setTag(null);

        this.leftRow.setTag(null);
        this.rightRow.setTag(null);
        this.toggleSwitch.setTag(null);

        // Registers this binding on the root view, then invalidateAll makes the first
        // executeBindings pass recompute every view.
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
            // 0x20 is part of every mask tested in executeBindings, so the next pass rereads all
            // three observables and rebinds the presenter.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 are the ones setViewModel and setPresenter announce through
        // notifyPropertyChanged; any other id is reported as not set, so the caller can tell this
        // layout lacks that variable.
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
            // The new model's observables are not read here; the 0x8 bit makes the next pass fetch
            // and register them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(StartCapturePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x10 falls only within the 0x30 mask, so a new presenter rebinds the listeners
            // without rereading the model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a true result
        // tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelVignette((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVignette(ObservableBoolean ViewModelVignette, int fieldId) {
        // ObservableBoolean.set reports under BR._all, so only that id marks the vignette bit; any
        // other id is ignored.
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

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set also reports under BR._all, which here marks the title bit 0x4.
        if (fieldId == pro.capture.screenshot.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelEnabledViewAlpha = 0f;
        java.lang.String viewModelTitle = null;
        ObservableBoolean ViewModelEnabled = null;
        ObservableBoolean ViewModelVignette = null;
        ObservableField<String> ViewModelTitle = null;
        boolean viewModelEnabled1 = false;
        EffectModel ViewModel = mViewModel;
        boolean viewModelVignette = false;
        pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter = mPresenter;
        boolean viewModelEnabled = false;
        boolean vignetteLabelEnabled = false;
        ItemSwitchPairClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x2f covers bits 0x1, 0x2, 0x4, 0x8 and 0x20, that is, any reason to reread the model.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 means grayscale changed, model replaced or full invalidation.
            if ((dirtyFlags & 0x29L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.grayscale
                    ViewModelEnabled = ViewModel.grayscale;
                }
                // Points slot 0 at the current model's grayscale observable, or clears it when
                // there is no model, so later changes reach onFieldChange.
                updateRegistration(0, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read ViewModel.grayscale.get()
                    viewModelEnabled = ViewModelEnabled.get();
                }
                // Records the grayscale outcome in the local copy: 0x80 when on, 0x40 when off.
                if ((dirtyFlags & 0x29L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read !ViewModel.grayscale.get()
                viewModelEnabled1 = !viewModelEnabled;
                // Example: grayscale on gives alpha 0.5 and viewModelEnabled1 false, disabling the
                // label and switch; off gives alpha 1.0 and enables them.
                if(viewModelEnabled) {
                        viewModelEnabledViewAlpha = 0.5f;
                }
                else {
                        viewModelEnabledViewAlpha = 1.0f;
                }
            }
            // 0x2b also includes the grayscale bit 0x1, since the second label's enabled state is
            // computed from both values.
            if ((dirtyFlags & 0x2bL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.vignette
                    ViewModelVignette = ViewModel.vignette;
                }
                updateRegistration(1, ViewModelVignette);


                if (ViewModelVignette != null) {
                    // read ViewModel.vignette.get()
                    viewModelVignette = ViewModelVignette.get();
                }
                if ((dirtyFlags & 0x2bL) != 0) {
                    if(viewModelVignette) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.levelLabel
                    ViewModelTitle = ViewModel.levelLabel;
                }
                updateRegistration(2, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.levelLabel.get()
                    viewModelTitle = ViewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // With no presenter the listener stays null, so the rows lose their click handler.
                if (presenter != null) {
                    // read Presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = mVmPresenterOnClickAndroidViewViewOnClickListener;
                    if (presenterOnClickAndroidViewViewOnClickListener == null) {
                        presenterOnClickAndroidViewViewOnClickListener = new ItemSwitchPairClickListener();
                        mVmPresenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener;
                    }
                    presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.withPresenter(presenter);
                }
        }

        // the vignette label also depends on enabled, so read it when the vignette is on
        if ((dirtyFlags & 0x200L) != 0) {


                    // Grayscale is reread here because a pass caused only by a vignette change
                    // skips the 0x29 block and would otherwise leave viewModelEnabled1 false.
                    if (ViewModel != null) {
                        // read ViewModel.grayscale
                        ViewModelEnabled = ViewModel.grayscale;
                    }
                    updateRegistration(0, ViewModelEnabled);


                    if (ViewModelEnabled != null) {
                        // read ViewModel.grayscale.get()
                        viewModelEnabled = ViewModelEnabled.get();
                    }
                    if ((dirtyFlags & 0x29L) != 0) {
                        if(viewModelEnabled) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read !ViewModel.grayscale.get()
                    viewModelEnabled1 = !viewModelEnabled;

        }

        if ((dirtyFlags & 0x2bL) != 0) {

                    // read ViewModel.vignette.get() ? !ViewModel.grayscale.get() : false
                    if (viewModelVignette) {
                        // vignetteLabelEnabled is vignette && !grayscale: vignette on with
                        // grayscale off gives true; vignette off leaves the default false.
                        vignetteLabelEnabled = viewModelEnabled1;
                    }

        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelEnabledViewAlpha);
            }


            this.mboundView3.setEnabled(viewModelEnabled1);
            this.toggleSwitch.setEnabled(viewModelEnabled1);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.mboundView6.setEnabled(vignetteLabelEnabled);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Both rows share the one listener instance, so the presenter tells them apart by the
            // View argument.
            this.leftRow.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.rightRow.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            // The presenter itself is the switch's checked-change listener; a null presenter
            // removes it.
            this.toggleSwitch.setOnCheckedChangeListener(presenter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // 0x2a omits the grayscale bit since the checked state depends on vignette alone; the
            // library adapter calls setChecked only when the state differs.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelVignette);
        }
    }

    // Listener Stub Implementations

    public static class ItemSwitchPairClickListener implements View.OnClickListener {
        private pro.capture.screenshot.mvp.presenter.StartCapturePresenter presenter;

        public ItemSwitchPairClickListener withPresenter(pro.capture.screenshot.mvp.presenter.StartCapturePresenter value) {
            // A null presenter yields no listener.
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only through a listener that withPresenter returned, which it does only for
            // a non-null presenter.
            this.presenter.onClick(arg0);
        }
    }
}
