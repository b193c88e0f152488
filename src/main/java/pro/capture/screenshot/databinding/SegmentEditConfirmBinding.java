/*
 * Declares the typed handle for the segment_edit_confirm layout. It exposes four icon views
 * (cancel, confirm, bold, italic) and holds a presenter and a text-style model for the subclass to
 * bind. The inflate methods create the binding from that layout, the shorter one passing the
 * default binding component.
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

public abstract class SegmentEditConfirmBinding extends ViewDataBinding {
  public final IconicsImageView boldIcon;

  public final IconicsImageView cancelIcon;

  public final IconicsImageView confirmIcon;

  public final IconicsImageView italicIcon;

  public BasePresenter mPresenter;

  public TextStyleViewModel mViewModel;

  /**
   * Parameters arrive in the order cancel, confirm, bold, italic, which differs from the field
   * order, so callers must pass views in that sequence.
   */
  public SegmentEditConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsImageView cancelIcon, IconicsImageView confirmIcon, IconicsImageView boldIcon,
      IconicsImageView italicIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boldIcon = boldIcon;
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
    this.italicIcon = italicIcon;
  }

  public abstract void setPresenter(BasePresenter presenter);

  public abstract void setViewModel(TextStyleViewModel viewModel);

  public static SegmentEditConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentEditConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SegmentEditConfirmBinding>inflateInternal(inflater, R.layout.segment_edit_confirm, root, attachToRoot, component);
  }
}
