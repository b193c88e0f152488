/*
 * Declares the typed binding for the fragment_main layout. It exposes the layout's icon view and
 * holds the CaptureSettingsModel and SettingsListener layout variables. Its static inflate methods
 * build the concrete binding through the data binding runtime, and that subclass fills these
 * fields and turns variable changes into view updates.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.SettingsListener;

import model.CaptureSettingsModel;

public abstract class FragmentMainBinding extends ViewDataBinding {

  public final IconicsImageView iconView;

  public CaptureSettingsModel viewModel;

  public SettingsListener listener;

  /**
   * Called by the concrete subclass with the view from binding slot 1. localFieldCount is the
   * number of observable slots the subclass may register.
   */
  public FragmentMainBinding(Object bindingComponent, View root, int localFieldCount,
      IconicsImageView iconView) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
  }

  /**
   * Inflates fragment_main with the given data binding component.
   */
  @Deprecated
  public static FragmentMainBinding inflateWithComponent(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
    return (FragmentMainBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_main, root, attachToRoot, dataBindingComponent);
  }

public static FragmentMainBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean root) {
    // The boolean named root is passed on as attachToRoot, together with the app's default binding
    // component.
    return inflateWithComponent(inflater, container, root, DataBindingUtil.getDefaultComponent());
  }
}
