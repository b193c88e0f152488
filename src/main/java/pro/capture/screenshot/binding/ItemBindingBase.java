/*
 * Abstract data-binding base that holds the VideoViewModel a layout binding reads; subclasses
 * implement setViewModel to store the model and schedule view updates.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.model2.VideoViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {

  protected VideoViewModel viewModel;

  protected ItemBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  public abstract void setViewModel(VideoViewModel viewModel);
}
