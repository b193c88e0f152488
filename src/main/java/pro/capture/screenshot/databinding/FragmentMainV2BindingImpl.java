/*
 * Binds fragment_main_v2 by forwarding a CaptureSettingsModel and a SettingsPresenter to six
 * included segment bindings, and it observes no fields of its own. setViewModel and setListener
 * set bits 0x1 and 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings pushes
 * only the changed inputs down, then runs every segment's bindings. Lifecycle, invalidate and
 * pending checks are cascaded to the six segments in the same order.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

public class FragmentMainV2BindingImpl extends FragmentMainV2Binding {

  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout mboundView0;
  public final LinearLayout mboundView1;
  public final SegmentServiceToggleV2Binding mboundView11;
  public final SegmentMainSwitchMainV2Binding mboundView12;
  public final SegmentMainAdV2Binding mboundView13;
  public final SegmentMainSwitchSubV2Binding mboundView14;
  public final SegmentMainFormatBinding mboundView15;
  public final SegmentMainMoreBinding mboundView16;
  public long dirtyFlags;

  static {
    // There are eight slots. The root (slot 0) holds the service toggle include at slot 2, and the
    // inner LinearLayout (slot 1) holds five includes at slots 3 to 7.
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"segment_service_toggle_v2"},
        new int[] {2},
        new int[] {pro.capture.screenshot.R.layout.segment_service_toggle_v2});
    sIncludes.setIncludes(1,
        new String[] {"segment_main_switch_main_v2", "segment_main_ad_v2", "segment_main_switch_sub_v2", "segment_main_format", "segment_main_more"},
        new int[] {3, 4, 5, 6, 7},
        new int[] {pro.capture.screenshot.R.layout.segment_main_switch_main_v2,
            pro.capture.screenshot.R.layout.segment_main_ad_v2,
            pro.capture.screenshot.R.layout.segment_main_switch_sub_v2,
            pro.capture.screenshot.R.layout.segment_main_format,
            pro.capture.screenshot.R.layout.segment_main_more});
    sViewsWithIds = null;
  }

  public FragmentMainV2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FragmentMainV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With a local field count of 0 nothing is registered, so onFieldChange always returns false.
    super(bindingComponent, root, 0
    );
    this.dirtyFlags = -1L;
    // initialize
    // views
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    mboundView1 = (LinearLayout) bindings[1];
    mboundView1.setTag(null);
    mboundView11 = (SegmentServiceToggleV2Binding) bindings[2];
    setContainedBinding(mboundView11);
    mboundView12 = (SegmentMainSwitchMainV2Binding) bindings[3];
    setContainedBinding(mboundView12);
    // The ad segment is registered and cascaded like the others but is never given the presenter
    // or the model.
    mboundView13 = (SegmentMainAdV2Binding) bindings[4];
    setContainedBinding(mboundView13);
    mboundView14 = (SegmentMainSwitchSubV2Binding) bindings[5];
    setContainedBinding(mboundView14);
    mboundView15 = (SegmentMainFormatBinding) bindings[6];
    setContainedBinding(mboundView15);
    mboundView16 = (SegmentMainMoreBinding) bindings[7];
    setContainedBinding(mboundView16);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Its own bits are checked first under the lock, then the segments in order; the first one
    // with pending work returns true.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    if (mboundView12.hasPendingBindings()) {
      return true;
    }
    if (mboundView13.hasPendingBindings()) {
      return true;
    }
    if (mboundView14.hasPendingBindings()) {
      return true;
    }
    if (mboundView15.hasPendingBindings()) {
      return true;
    }
    if (mboundView16.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 passes both masks in executeBindings (0x6 and 0x5), so the next pass sends the
      // presenter and model to every segment that takes them.
      dirtyFlags = 4;
    }
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    mboundView13.invalidateAll();
    mboundView14.invalidateAll();
    mboundView15.invalidateAll();
    mboundView16.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
    mboundView13.setLifecycleOwner(lifecycleOwner);
    mboundView14.setLifecycleOwner(lifecycleOwner);
    mboundView15.setLifecycleOwner(lifecycleOwner);
    mboundView16.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (21 == variableId) {
      setViewModel((CaptureSettingsModel) variable);
    } else if (9 == variableId) {
      setListener((SettingsPresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CaptureSettingsModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 0x1 passes mask 0x5 but not 0x6, so a new model does not re-send the presenter.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  public void setListener(SettingsPresenter Listener) {
    this.listener = Listener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot and clear happen under the lock, so updates arriving during this pass set
      // bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field shortcuts
    CaptureSettingsModel ViewModel = viewModel;
    SettingsPresenter Listener = listener;
    // Mask 0x6 is listener 0x2 | invalidate 0x4. The service toggle receives the presenter through
    // setHandler and the others through setPresenter, and a null presenter is passed on as it is.
    if ((dirtyFlags & 0x6L) != 0) {

      this.mboundView11.setHandler(Listener);
      this.mboundView12.setPresenter(Listener);
      this.mboundView14.setPresenter(Listener);
      this.mboundView15.setPresenter(Listener);
      this.mboundView16.setPresenter(Listener);
    }
    // Mask 0x5 is model 0x1 | invalidate 0x4, and the service toggle takes the model through
    // setModel.
    if ((dirtyFlags & 0x5L) != 0) {

      this.mboundView11.setModel(ViewModel);
      this.mboundView12.setViewModel(ViewModel);
      this.mboundView14.setViewModel(ViewModel);
      this.mboundView15.setViewModel(ViewModel);
      this.mboundView16.setViewModel(ViewModel);
    }
    // These run after the inputs above are set, so each segment binds with this pass's values. The
    // ad segment is run here as well.
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
    executeBindingsOn(mboundView13);
    executeBindingsOn(mboundView14);
    executeBindingsOn(mboundView15);
    executeBindingsOn(mboundView16);
  }
}
