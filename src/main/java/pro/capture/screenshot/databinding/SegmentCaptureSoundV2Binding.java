/*
 * Declares the typed handle for the segment_capture_sound_v2 layout. It exposes the row container
 * and its switch as final view references, and holds the settings presenter and capture settings
 * model that a subclass binds into them. The static inflate methods build an instance from that
 * layout resource. The three-argument form passes the default binding component on to the
 * four-argument one.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.SettingsPresenter;
import model.CaptureSettingsModel;

import pro.capture.screenshot.R;

public abstract class SegmentCaptureSoundV2Binding extends ViewDataBinding {
  public final LinearLayout soundLayout;

  public final androidx.appcompat.widget.SwitchCompat soundSwitch;

  public SettingsPresenter mPresenter;

  public CaptureSettingsModel mViewModel;

  /**
   * Keeps the two views handed over by the subclass once the base class holds the root and the
   * count of observed fields.
   */
  public SegmentCaptureSoundV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout soundLayout, androidx.appcompat.widget.SwitchCompat soundSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundLayout = soundLayout;
    this.soundSwitch = soundSwitch;
  }

  public abstract void setPresenter(SettingsPresenter presenter);

  public abstract void setViewModel(CaptureSettingsModel viewModel);

  public static SegmentCaptureSoundV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentCaptureSoundV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.segment_capture_sound_v2 and returns the binding tied to it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<SegmentCaptureSoundV2Binding>inflateInternal(inflater, R.layout.segment_capture_sound_v2, root, attachToRoot, component);
  }
}
