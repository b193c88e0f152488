/*
 * Abstract data-binding base for a layout exposing one HorizontalSelectView, holding the
 * ImageEditModel and MainEditPresenter variables that a subclass assigns.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.ImageEditModel;
import pro.capture.screenshot.mvp.presenter.MainEditPresenter;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class MainEditBindingBase extends ViewDataBinding {
  public final HorizontalSelectView horizontalSelectView;

  protected ImageEditModel viewModel;

  protected MainEditPresenter presenter;

  /**
   * localFieldCount is the number of observable slots the subclass registers.
   */
  protected MainEditBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , HorizontalSelectView horizontalSelectView) {
    super(bindingComponent, root_, localFieldCount);
    this.horizontalSelectView = horizontalSelectView;
  }
}
