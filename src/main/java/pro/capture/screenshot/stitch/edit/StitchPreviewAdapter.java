/*
 * Preview adapter for CropState rows. It chooses a layout by variant, lets the base class bind the
 * item, then has the item apply its crop to the row's frame and image views.
 */
package pro.capture.screenshot.stitch.edit;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.adapter.BindingAdapter;
import pro.capture.screenshot.adapter.BindingViewHolder;
import pro.capture.screenshot.binding.AbstractRangeCropBinding;
import pro.capture.screenshot.binding.AbstractRangeCropSecondaryBinding;
import pro.capture.screenshot.model2.CropState;

public class StitchPreviewAdapter extends BindingAdapter<CropState, ViewDataBinding> {
  /**
   * Kept so that bindItem can pass it on to applyCrop.
   */
  private final int variant;

  public StitchPreviewAdapter(int variant) {
    // Variant 1 selects layout d8 and any other value selects d9.
    super(variant == 1 ? R.layout.d8 : R.layout.d9, null);
    this.variant = variant;
  }

  @Override
  protected void bindItem(BindingViewHolder<CropState, ViewDataBinding> holder, CropState item) {
    super.bindItem(holder, item);
    ViewDataBinding binding = holder.getBinding();
    // Each binding class is checked and cast on its own. A binding of any other type is bound
    // normally but gets no crop applied.
    if (binding instanceof AbstractRangeCropBinding) {
      AbstractRangeCropBinding binder = (AbstractRangeCropBinding) binding;
      item.applyCrop(binder.cropFrame, binder.cropImage, variant);
    } else if (binding instanceof AbstractRangeCropSecondaryBinding) {
      AbstractRangeCropSecondaryBinding binder = (AbstractRangeCropSecondaryBinding) binding;
      item.applyCrop(binder.cropFrame, binder.cropImage, variant);
    }
  }
}
