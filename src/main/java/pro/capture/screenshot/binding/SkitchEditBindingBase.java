/*
 * Abstract data-binding base for a layout with a colour selector, an icon, a container, a
 * checkable icon, a horizontal selector and an included confirmation binding. It holds a MenuItem2
 * list, an EditModel and a SkitchEditPresenter for a subclass to bind.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import pro.capture.screenshot.model2.MenuItem2;
import pro.capture.screenshot.mvp.model.EditModel;
import pro.capture.screenshot.mvp.presenter.SkitchEditPresenter;
import pro.capture.screenshot.widget.CheckedIconImageView;
import pro.capture.screenshot.widget.ColorSelectorView;
import pro.capture.screenshot.widget.HorizontalSelectView;

public abstract class SkitchEditBindingBase extends ViewDataBinding {
  public final IconGridBindingBase segmentEditConfirm;
  public final ColorSelectorView colorSelector;
  public final IconicsImageView iconView;
  public final LinearLayout container;
  public final CheckedIconImageView checkedIcon;
  public final HorizontalSelectView horizontalSelect;

  /**
   * Assigned only through the subclass's setItems, and null until then.
   */
  protected List<MenuItem2> items;

  protected EditModel viewModel;

  protected SkitchEditPresenter presenter;

  protected SkitchEditBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , IconGridBindingBase segmentEditConfirm
      , ColorSelectorView colorSelector
      , IconicsImageView iconView
      , LinearLayout container
      , CheckedIconImageView checkedIcon
      , HorizontalSelectView horizontalSelect) {
    super(bindingComponent, root_, localFieldCount);
    this.segmentEditConfirm = segmentEditConfirm;
    // Marks the included binding as a child, so its rebind requests go through this parent.
    setContainedBinding(this.segmentEditConfirm);
    this.colorSelector = colorSelector;
    this.iconView = iconView;
    this.container = container;
    this.checkedIcon = checkedIcon;
    this.horizontalSelect = horizontalSelect;
  }

  /**
   * Subclasses store the list and schedule whatever rebinding their layout needs.
   */
  public abstract void setItems(List<MenuItem2> items);
}
