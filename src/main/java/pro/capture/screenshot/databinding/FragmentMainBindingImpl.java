/*
 * Binds fragment_main by mapping the root, a TextView, the icon and three included segment
 * bindings, then keeping them in step with a CaptureSettingsModel and a SettingsListener. Setters
 * and observable changes set bits in dirtyFlags and request a rebind. executeBindings later takes
 * those bits, updates only the views whose inputs changed, hands the same model and listener down
 * to the three segments and runs their bindings. Bit 0x1 marks a captureEnabled change, 0x2 a new
 * view model, 0x4 a new listener and 0x8 a full invalidate.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public class FragmentMainBindingImpl extends FragmentMainBinding {

  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout mboundView0;
  public final TextView mboundView2;
  public final LinearLayout mboundView3;
  public final SegmentMainSwitchBinding mboundView1;
  public final SegmentMainFormatBinding mboundView11;
  public final SegmentMainMoreBinding mboundView12;
  public long dirtyFlags;
  public MainClickListenerWrapper mainClickListener;

  static {
    // There are seven binding slots. The three includes are declared as children of slot 3 and
    // land in slots 4, 5 and 6, which the constructor casts to segment binding types.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(3,
        new String[] {"segment_main_switch", "segment_main_format", "segment_main_more"},
        new int[] {4, 5, 6},
        new int[] {pro.capture.screenshot.R.layout.segment_main_switch,
            pro.capture.screenshot.R.layout.segment_main_format,
            pro.capture.screenshot.R.layout.segment_main_more});
    sViewsWithIds = null;
  }

  public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (IconicsImageView) bindings[1]
        );
    this.dirtyFlags = -1L;
    // initialize
    // views
    mboundView0 = (LinearLayout) bindings[0];
      mboundView0.setTag(null);
    mboundView2 = (TextView) bindings[2];
      mboundView2.setTag(null);
    mboundView3 = (LinearLayout) bindings[3];
      mboundView3.setTag(null);
    mboundView1 = (SegmentMainSwitchBinding) bindings[4];
    // Each segment is registered as contained, and the same three segments are cascaded to in
    // hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindings.
    setContainedBinding(mboundView1);
    mboundView11 = (SegmentMainFormatBinding) bindings[5];
    setContainedBinding(mboundView11);
    mboundView12 = (SegmentMainMoreBinding) bindings[6];
    setContainedBinding(mboundView12);
      iconView.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    if (mboundView12.hasPendingBindings()) {
      return true;
    }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This assigns rather than ORs. 0x8 alone passes every mask in executeBindings (0xb, 0xc
        // and 0xa), so the next pass rebuilds everything.
        dirtyFlags = 8;
    }
    mboundView1.invalidateAll();
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
      requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
    // Only field id 0 (a whole-object change) marks bit 0x1. Returning true tells the runtime to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 21 is cast to the view model and id 9 to the listener, so a value of the wrong type
    // throws ClassCastException. Any other id returns false, telling the caller this layout has no
    // such variable.
    if (21 == variableId) {
      setViewModel((CaptureSettingsModel) variable);
    }
    else if (9 == variableId) {
      setListener((SettingsListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CaptureSettingsModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  public void setListener(SettingsListener Listener) {
    this.listener = Listener;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The bits are snapshotted and cleared under the lock, so a change arriving during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field shortcuts
    ObservableBoolean ViewModelState = null;
    boolean viewModelStateGet = false;
    String toggleTextAndroidStringTurnOffCaptureViewModelStateTurnOnCapture = null;
    CaptureSettingsModel ViewModel = viewModel;
    SettingsListener Listener = listener;
    MainClickListenerWrapper ListenerOnClick = null;

    // Mask 0xb is 0x1 | 0x2 | 0x8, because the text depends on the model and its captureEnabled
    // value. For example, setViewModel alone gives 0x2, which passes here but not 0xc, so the
    // listener wiring is left as it was.
    if ((dirtyFlags & 0xbL) != 0) {


      if (ViewModel != null) {
        // read ViewModel.captureEnabled
        ViewModelState = ViewModel.captureEnabled;
      }
      // Local slot 0 is re-registered on every pass, so switching models moves the observer to the
      // new captureEnabled. With a null model, null is passed.
      updateRegistration(0, ViewModelState);


      // A missing model or observable leaves viewModelStateGet false, which selects
      // turn_on_capture. True selects turn_off_capture, read from mboundView2's resources.
      if (ViewModelState != null) {
        // read ViewModel.captureEnabled.get()
        viewModelStateGet = ViewModelState.get();
      }
      if((dirtyFlags & 0xbL) != 0) {
        if(viewModelStateGet) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // read ViewModel.captureEnabled.get() ? @string/turn_off_capture : @string/turn_on_capture
      toggleTextAndroidStringTurnOffCaptureViewModelStateTurnOnCapture = ((viewModelStateGet) ? (mboundView2.getResources().getString(pro.capture.screenshot.R.string.turn_off_capture)) : (mboundView2.getResources().getString(pro.capture.screenshot.R.string.turn_on_capture)));
    }

    // Mask 0xc is 0x4 | 0x8. The wrapper is created once and reused with only its listener
    // swapped, and with a null listener ListenerOnClick stays null, clearing the icon's click
    // handler.
    if ((dirtyFlags & 0xcL) != 0) {



      if (Listener != null) {
        if (mainClickListener == null) {
          mainClickListener = new MainClickListenerWrapper();
        }
        ListenerOnClick = mainClickListener.withListener(Listener);
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, toggleTextAndroidStringTurnOffCaptureViewModelStateTurnOnCapture);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.mboundView1.setPresenter(Listener);
      this.mboundView11.setPresenter(Listener);
      this.mboundView12.setPresenter(Listener);
      this.iconView.setOnClickListener(ListenerOnClick);
    }
    // Mask 0xa is 0x2 | 0x8, so a captureEnabled change alone (0x1) does not push the model down
    // again.
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView1.setViewModel(ViewModel);
      this.mboundView11.setViewModel(ViewModel);
      this.mboundView12.setViewModel(ViewModel);
    }
    // The segments' own bindings run after their presenter and model were set above, so they bind
    // with this pass's values.
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
  }
  // callback impls
  public static class MainClickListenerWrapper implements android.view.View.OnClickListener{
      public SettingsListener listener;

      public MainClickListenerWrapper withListener(SettingsListener listener) {
          this.listener = listener;
          // Returning null for a null listener lets the caller clear the click handler instead of
          // installing a wrapper that would forward to null.
          return listener == null ? null : this;
      }
      @Override
    public void onClick(android.view.View arg0) {
      this.listener.onClick(arg0); 
    }
}
}
