/*
 * Declares the typed binding for fragment_mosaic_edit: six CheckedIconImageView tool buttons, an
 * included confirm segment, and the MosaicState and MosaicPresenter2 layout variables. The
 * concrete subclass passes the views in from its binding array and drives their checked state,
 * alpha, icon and click handling. inflate creates that subclass through the data binding runtime.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.MosaicPresenter2;

import viewmodel.MosaicState;

import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class FragmentMosaicEditBinding extends ViewDataBinding {

  /**
   * This is the binding of the included segment_edit_confirm layout. The subclass registers it as
   * contained and runs its bindings at the end of every pass.
   */
  public final SegmentEditConfirmBinding confirmSegment;

  public final pro.capture.screenshot.widget.CheckedIconImageView mosaicButton;

  public final pro.capture.screenshot.widget.CheckedIconImageView drawButton;

  public final pro.capture.screenshot.widget.CheckedIconImageView eraserButton;

  public final pro.capture.screenshot.widget.CheckedIconImageView rectButton;

  public final pro.capture.screenshot.widget.CheckedIconImageView iconButton;

  public final pro.capture.screenshot.widget.CheckedIconImageView extraButton;

  /**
   * This model supplies the selected tool id and the icon resource, and it is read and observed by
   * the subclass rather than by this class.
   */
  public MosaicState viewModel;

  public MosaicPresenter2 listener;

  /**
   * The buttons arrive in this parameter order from binding slots 3, 7, 5, 6, 4 and 2, and the
   * confirm segment comes from slot 8.
   */
  public FragmentMosaicEditBinding(Object bindingComponent, View root, int localFieldCount,
      SegmentEditConfirmBinding confirmSegment,
      pro.capture.screenshot.widget.CheckedIconImageView mosaicButton,
      pro.capture.screenshot.widget.CheckedIconImageView drawButton,
      pro.capture.screenshot.widget.CheckedIconImageView eraserButton,
      pro.capture.screenshot.widget.CheckedIconImageView rectButton,
      pro.capture.screenshot.widget.CheckedIconImageView iconButton,
      pro.capture.screenshot.widget.CheckedIconImageView extraButton) {
    super(bindingComponent, root, localFieldCount);
    this.confirmSegment = confirmSegment;
    this.mosaicButton = mosaicButton;
    this.drawButton = drawButton;
    this.eraserButton = eraserButton;
    this.rectButton = rectButton;
    this.iconButton = iconButton;
    this.extraButton = extraButton;
  }

  /**
   * Inflates fragment_mosaic_edit with the given data binding component.
   */
  @Deprecated
  public static FragmentMosaicEditBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
    return (FragmentMosaicEditBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.fragment_mosaic_edit, root, attachToRoot, dataBindingComponent);
  }

public static FragmentMosaicEditBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean root) {
    return inflateWithComponent(inflater, container, root,  DataBindingUtil.getDefaultComponent());
  }
}
