/*
 * Exposes the toolbar and settings container of the inflated settings layout as final fields and
 * offers static helpers that inflate it. inflate hands the default binding component to
 * inflateInternal, which inflates the layout and casts the resulting binding to this type; the
 * constructor only stores the views it receives.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the activity_settings layout.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {

  public final android.widget.FrameLayout settingsContainer;
  public final androidx.appcompat.widget.Toolbar toolbar;

  public ActivitySettingsBinding(Object bindingComponent, View root, 
      int localFieldCount, android.widget.FrameLayout settingsContainer,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
  }
  @Deprecated
  public static ActivitySettingsBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, java.lang.Object bindingComponent) {
      return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.activity_settings, parent, attachToParent, bindingComponent);
  }
  /**
   * parent may be null when attachToParent is false, as with LayoutInflater.
   */
  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

}
