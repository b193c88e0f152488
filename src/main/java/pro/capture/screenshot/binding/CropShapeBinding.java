/*
 * Declares a crop-shape picker with five CheckedIconImageView options and holds the presenter and
 * edit model that the concrete binding receives. The views are set once in the constructor from
 * mapped layout views passed in a fixed order. The concrete binding drives their checked state
 * from the model's crop type and routes their clicks to the presenter.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.CropShapePresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;

public abstract class CropShapeBinding extends ViewDataBinding {
  public final CheckedIconImageView shapeCircle;
  public final CheckedIconImageView shapeFree;
  public final CheckedIconImageView shapeHeart;
  public final CheckedIconImageView shapeRect;
  public final CheckedIconImageView shapeStar;
  protected CropShapePresenter presenter;
  protected EditModel viewModel;

  /**
   * The parameter order fixes which mapped view lands in which field; the subclass passes the
   * views from indices 2, 4, 1, 5 and 3 in this order.
   */
  protected CropShapeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckedIconImageView shapeFree, CheckedIconImageView shapeRect, CheckedIconImageView shapeCircle, CheckedIconImageView shapeHeart, CheckedIconImageView shapeStar) {
    super(bindingComponent, root, localFieldCount);
    this.shapeFree = shapeFree;
    this.shapeRect = shapeRect;
    this.shapeCircle = shapeCircle;
    this.shapeHeart = shapeHeart;
    this.shapeStar = shapeStar;
  }
}
