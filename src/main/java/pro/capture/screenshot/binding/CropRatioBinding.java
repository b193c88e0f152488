/*
 * Declares the crop-ratio layout, whose only view is a HorizontalSelectView. It also declares the
 * presenter, the ratio item list and the edit model fed to that view. setRatios is abstract so the
 * concrete binding can mark the list dirty and request a rebind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import java.util.List;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropRatioPresenter;
import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class CropRatioBinding extends ViewDataBinding {
  public final HorizontalSelectView ratioSelector;
  protected CropRatioPresenter presenter;
  protected List<MenuItem2> ratios;
  protected EditModel viewModel;

  protected CropRatioBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, HorizontalSelectView ratioSelector) {
    super(bindingComponent, root, localFieldCount);
    this.ratioSelector = ratioSelector;
  }

  /**
   * Implementations store the list and schedule a rebind that resets the selector's items.
   */
  public abstract void setRatios(List<MenuItem2> ratios);
}
