/*
 * Declares the crop-editing layout's views: a FrameLayout container and an included options
 * binding. It also holds the presenter and edit model that the concrete binding receives through
 * setVariable.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropEditPresenter;

public abstract class CropEditBinding extends ViewDataBinding {
  public final FrameLayout cropContainer;
  public final CheckedOptionsBindingBase segmentCrop;
  protected CropEditPresenter presenter;
  protected EditModel viewModel;

  protected CropEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout cropContainer, CheckedOptionsBindingBase segmentCrop) {
    super(bindingComponent, root, localFieldCount);
    this.cropContainer = cropContainer;
    this.segmentCrop = segmentCrop;
    // Makes the included segmentCrop a child of this binding, so its rebinds are driven from this
    // binding's rebind pass.
    setContainedBinding(this.segmentCrop);
  }
}
