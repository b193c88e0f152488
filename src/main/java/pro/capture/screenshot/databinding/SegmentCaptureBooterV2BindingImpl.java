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

/**
 * Binds the toggle to data.bootStart and passes a click on the container to the click listener.
 * Dirty bits are 0x1 for data.bootStart, 0x2 for new data, 0x4 for a new listener and 0x8 for a
 * full rebind.
 */
public class SegmentCaptureBooterV2BindingImpl extends SegmentCaptureBooterV2Binding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final FlexboxLayout mboundView0;

  public OnClickListenerImpl mClickListenerOnClickListener;

  // dirty flag
  public long mDirtyFlags = -1L;

  public SegmentCaptureBooterV2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three views are mapped: slot 0 is the root flexbox, 1 the container and 2 the toggle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SegmentCaptureBooterV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, data.bootStart as local field 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        );
    this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    this.toggle.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (21 == variableId) {
      setData((CaptureSettingsModel) variable);
    }
    else if (9 == variableId) {
      setClickListener((SettingsPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(CaptureSettingsModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setClickListener(SettingsPresenter ClickListener) {
    this.mClickListener = ClickListener;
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
        return onChangeDataBootStart((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDataBootStart(ObservableBoolean DataBootStart, int fieldId) {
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
    ObservableBoolean dataBootStart = null;
    boolean dataBootStartGet = false;
    CaptureSettingsModel data = mData;
    SettingsPresenter clickListener = mClickListener;
    OnClickListenerImpl clickListenerOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0xbL) != 0) {
      if (data != null) {
        // read data.bootStart
        dataBootStart = data.bootStart;
      }
      updateRegistration(0, dataBootStart);
      if (dataBootStart != null) {
        // read data.bootStart.get()
        dataBootStartGet = dataBootStart.get();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (clickListener != null) {
        // read clickListener::onClick
        clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickListener == null) ? (mClickListenerOnClickListener = new OnClickListenerImpl()) : mClickListenerOnClickListener).setValue(clickListener));
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.container.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.toggle, dataBootStartGet);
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
