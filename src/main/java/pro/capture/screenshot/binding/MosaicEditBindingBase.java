/*
 * Abstract data-binding base for a layout with six CheckedIconImageView tool buttons and an
 * included confirmation binding. It holds the MosaicModel and MosaicEditPresenter variables that a
 * subclass reads when it binds.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.MosaicModel;
import pro.capture.screenshot.mvp.presenter.MosaicEditPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class MosaicEditBindingBase extends ViewDataBinding {
  public final IconGridBindingBase segmentEditConfirm;
  public final CheckedIconImageView firstToolButton;
  public final CheckedIconImageView secondToolButton;
  public final CheckedIconImageView thirdToolButton;
  public final CheckedIconImageView fourthToolButton;
  public final CheckedIconImageView fifthToolButton;
  public final CheckedIconImageView sixthToolButton;

  protected MosaicModel viewModel;

  protected MosaicEditPresenter presenter;

  protected MosaicEditBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , IconGridBindingBase segmentEditConfirm
      , CheckedIconImageView firstToolButton
      , CheckedIconImageView secondToolButton
      , CheckedIconImageView thirdToolButton
      , CheckedIconImageView fourthToolButton
      , CheckedIconImageView fifthToolButton
      , CheckedIconImageView sixthToolButton) {
    super(bindingComponent, root_, localFieldCount);
    this.segmentEditConfirm = segmentEditConfirm;
    // Marks segmentEditConfirm as a child binding, so its rebind requests go through this parent
    // rather than being scheduled on their own.
    setContainedBinding(this.segmentEditConfirm);
    // Which view each button field refers to is fixed only by the index mapping in the subclass
    // constructor.
    this.firstToolButton = firstToolButton;
    this.secondToolButton = secondToolButton;
    this.thirdToolButton = thirdToolButton;
    this.fourthToolButton = fourthToolButton;
    this.fifthToolButton = fifthToolButton;
    this.sixthToolButton = sixthToolButton;
  }
}
