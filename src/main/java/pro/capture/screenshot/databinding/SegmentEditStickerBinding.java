/*
 * Declares the typed handle for the segment_edit_sticker layout. It exposes cancel and confirm
 * icons and a CustomTabLayout, and holds a presenter and a text-style model that a subclass binds.
 * The inflate methods create it from that layout resource; the three-argument form passes the
 * default binding component to the four-argument one.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import app.capture.listener.BasePresenter;
import viewmodel.TextStyleViewModel;

import pro.capture.screenshot.R;
import pro.capture.screenshot.widget.CustomTabLayout;

public abstract class SegmentEditStickerBinding extends ViewDataBinding {
  public final IconicsImageView cancelIcon;

  public final IconicsImageView confirmIcon;

  public final CustomTabLayout stickerTabs;

  public BasePresenter mPresenter;

  public TextStyleViewModel mViewModel;

  /**
   * Keeps the three views given by the subclass after the base class stores the root and the
   * number of observed fields.
   */
  public SegmentEditStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsImageView cancelIcon, IconicsImageView confirmIcon, CustomTabLayout stickerTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
    this.stickerTabs = stickerTabs;
  }

  public abstract void setPresenter(BasePresenter presenter);

  public abstract void setViewModel(TextStyleViewModel viewModel);

  public static SegmentEditStickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentEditStickerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.segment_edit_sticker and returns it typed as this binding.
    return ViewDataBinding.<SegmentEditStickerBinding>inflateInternal(inflater, R.layout.segment_edit_sticker, root, attachToRoot, component);
  }
}
