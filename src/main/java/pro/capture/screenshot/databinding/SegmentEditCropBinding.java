/*
 * Declares the typed handle for the segment_edit_crop layout. It exposes a crop TabLayout plus
 * confirm and cancel icons, and holds a presenter and a text-style model for a subclass. The
 * inflate methods build it from that layout resource, the three-argument one passing the default
 * binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;

public abstract class SegmentEditCropBinding extends ViewDataBinding {
  public final TabLayout cropTabLayout;

  public final IconicsImageView confirmIcon;

  public final IconicsImageView cancelIcon;

  public BasePresenter mPresenter;

  public TextStyleViewModel mViewModel;

  /**
   * Stores the three views passed in by the subclass once the base class holds the root and
   * observed-field count.
   */
  public SegmentEditCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout cropTabLayout, IconicsImageView confirmIcon, IconicsImageView cancelIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropTabLayout = cropTabLayout;
    this.confirmIcon = confirmIcon;
    this.cancelIcon = cancelIcon;
  }

  public abstract void setPresenter(BasePresenter presenter);

  public abstract void setViewModel(TextStyleViewModel viewModel);

  public static SegmentEditCropBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentEditCropBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.segment_edit_crop and returns it typed as this binding.
    return ViewDataBinding.<SegmentEditCropBinding>inflateInternal(inflater, R.layout.segment_edit_crop, root, attachToRoot, component);
  }
}
