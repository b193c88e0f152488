/*
 * Binds a capture-sound settings row: the switch mirrors the model's sound ObservableBoolean, and
 * tapping the row forwards to the presenter's onClick. Setters and the field-change callback only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and updates just the views whose inputs changed. Bit 0x1 marks a change
 * in the observed sound flag, 0x2 a new model, 0x4 a new presenter and 0x8 a full refresh.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import app.capture.listener.SettingsPresenter;
import model.CaptureSettingsModel;

public class SegmentCaptureSoundV2BindingImpl extends SegmentCaptureSoundV2Binding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final FlexboxLayout mboundView0;

  public OnClickListenerImpl mPresenterClickListener;

  // dirty flag
  public long mDirtyFlags = -1L;

  public SegmentCaptureSoundV2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three views are mapped: the FlexboxLayout root at index 0, the row LinearLayout at 1 and the
    // switch at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SegmentCaptureSoundV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observable slots, matching the single case handled in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        );
    this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.soundLayout.setTag(null);
    this.soundSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: pending bits are replaced by 0x8, which both masks in
        // executeBindings (0xb and 0xc) include, so every view is rebound.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than 21 or 9 returns false, telling the caller this layout has no such
    // variable.
    if (21 == variableId) {
      setViewModel((CaptureSettingsModel) variable);
    }
    else if (9 == variableId) {
      setPresenter((SettingsPresenter) variable);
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setPresenter(SettingsPresenter Presenter) {
    this.mPresenter = Presenter;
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
        // Slot 0 is the only registered observable: the model's sound flag, registered in
        // executeBindings.
        return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
    // Any fieldId other than 0 is ignored and returns false, so no rebind follows.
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
    ObservableBoolean viewModelEnabled = null;
    boolean viewModelEnabledGet = false;
    CaptureSettingsModel viewModel = mViewModel;
    SettingsPresenter presenter = mPresenter;
    OnClickListenerImpl presenterOnClickPresenterAndroidViewViewOnClickListener = null;

    // 0xb means a sound change, a new model or a full refresh; any of these requires the switch
    // state to be read again.
    if ((dirtyFlags & 0xbL) != 0) {


      if (viewModel != null) {
        // read viewModel.sound
        viewModelEnabled = viewModel.sound;
      }
      // Moves slot 0's listener to the current model's flag so a replaced model no longer triggers
      // rebinds. With a null model it registers null, and the switch ends up unchecked.
      updateRegistration(0, viewModelEnabled);


      if (viewModelEnabled != null) {
        // read viewModel.sound.get()
        viewModelEnabledGet = viewModelEnabled.get();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {



      // One listener object is reused and repointed at the current presenter. setValue returns
      // null for a null presenter, so the row is then given no click listener.
      if (presenter != null) {
        // read presenter::onClick
        presenterOnClickPresenterAndroidViewViewOnClickListener = (((mPresenterClickListener == null) ? (mPresenterClickListener = new OnClickListenerImpl()) : mPresenterClickListener).setValue(presenter));
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.soundLayout.setOnClickListener(presenterOnClickPresenterAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.soundSwitch, viewModelEnabledGet);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    public SettingsPresenter value;
    public OnClickListenerImpl setValue(SettingsPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
    }
  }
}
