/*
 * Declares the rotation and flip controls of a crop tool: two plain image buttons for rotating and
 * two Iconics image views for flipping. It also holds the presenter and edit model that the
 * concrete binding receives. Each view is assigned once in the constructor from the mapped layout
 * views.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.iconics.view.IconicsImageView;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropRotationPresenter;

public abstract class CropRotationBinding extends ViewDataBinding {
  public final IconicsImageView flipHorizontal;
  public final IconicsImageView flipVertical;
  public final ImageView rotateLeft;
  public final ImageView rotateRight;
  protected CropRotationPresenter presenter;
  protected EditModel viewModel;

  /**
   * Parameter order here differs from field order; the subclass passes mapped views by index into
   * these slots.
   */
  protected CropRotationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView rotateLeft, ImageView rotateRight, IconicsImageView flipHorizontal, IconicsImageView flipVertical) {
    super(bindingComponent, root, localFieldCount);
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
  }
}
