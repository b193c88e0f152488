/*
 * Declares the typed binding for fragment_main_v2, which holds a CaptureSettingsModel and a
 * SettingsPresenter as layout variables and exposes no views directly. Inflation goes through the
 * data binding runtime, and setViewModel is abstract so code holding this base type can assign the
 * model.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsPresenter;

import model.CaptureSettingsModel;

public abstract class FragmentMainV2Binding extends ViewDataBinding {

  public CaptureSettingsModel viewModel;

  public SettingsPresenter listener;

  public FragmentMainV2Binding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Inflates fragment_main_v2 with the given data binding component.
   */
  @Deprecated
  public static FragmentMainV2Binding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
    return (FragmentMainV2Binding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_main_v2, root, attachToRoot, dataBindingComponent);
  }

public static FragmentMainV2Binding inflate(
      LayoutInflater inflater, ViewGroup container, boolean root) {
    // The boolean named root is passed on as attachToRoot.
    return inflateWithComponent(inflater, container, root, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(CaptureSettingsModel viewModel);
}
