/*
 * Data-binding adapter for RectCounter rows in the stitch editor. It picks one of two row layouts
 * by variant and gives each bound row the presenter.
 */
package pro.capture.screenshot.stitch.edit;

import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;
import pro.capture.screenshot.adapter.BindingAdapter;
import pro.capture.screenshot.adapter.BindingViewHolder;
import pro.capture.screenshot.model2.RectCounter;
import pro.capture.screenshot.mvp.presenter.StitchEditPresenter;

public class StitchEditAdapter extends BindingAdapter<RectCounter, ViewDataBinding> {
  private StitchEditPresenter presenter;

  public StitchEditAdapter(StitchEditPresenter presenter, int variant) {
    // Variant 1 selects layout d6 and any other value selects d7. No initial items are passed.
    super(variant == 1 ? R.layout.d6 : R.layout.d7, null);
    this.presenter = presenter;
  }

  @Override protected void bindItem(BindingViewHolder<RectCounter, ViewDataBinding> holder,
      RectCounter item) {
    super.bindItem(holder, item);
    // Binding variable id 2 is set after the base class binds the item, so each row layout can
    // reference the presenter.
    holder.getBinding()
        .setVariable(2, presenter);
  }
}
