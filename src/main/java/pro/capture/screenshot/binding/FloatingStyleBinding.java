/*
 * Declares the views of a settings layout: two switches, two BubbleSeekBar sliders, several
 * LinearLayout rows, a title and a toolbar. It also holds the presenter and model the layout is
 * bound to. The view fields are final and are set once in the constructor from views passed in by
 * a concrete subclass. The model and presenter arrive through the two abstract bind methods
 * instead of setVariable-style setters.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.capture.screenshot.mvp.model.FloatingStyleModel;
import pro.capture.screenshot.mvp.presenter.FloatingStylePresenter;
import pro.capture.screenshot.widget.BubbleSeekBar;

public abstract class FloatingStyleBinding extends ViewDataBinding {
  protected FloatingStylePresenter presenter;
  protected FloatingStyleModel viewModel;
  public final SwitchCompat enableSwitch;
  public final LinearLayout opacity;
  public final BubbleSeekBar opacitySlider;
  public final LinearLayout primaryColor;
  public final LinearLayout shadowStyle;
  public final LinearLayout strokeStyle;
  public final SwitchCompat strokeSwitch;
  public final TextView title;
  public final LinearLayout width;
  public final BubbleSeekBar widthSlider;
  public final Toolbar toolbar;

  /**
   * The parameter order must match the field assignments below, since each view is passed
   * positionally by the subclass.
   */
  protected FloatingStyleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 SwitchCompat enableSwitch, LinearLayout opacity, BubbleSeekBar opacitySlider, LinearLayout primaryColor, LinearLayout shadowStyle, LinearLayout strokeStyle, SwitchCompat strokeSwitch, TextView title, LinearLayout width, BubbleSeekBar widthSlider, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.enableSwitch = enableSwitch;
    this.opacity = opacity;
    this.opacitySlider = opacitySlider;
    this.primaryColor = primaryColor;
    this.shadowStyle = shadowStyle;
    this.strokeStyle = strokeStyle;
    this.strokeSwitch = strokeSwitch;
    this.title = title;
    this.width = width;
    this.widthSlider = widthSlider;
    this.toolbar = toolbar;
  }

  /**
   * Concrete bindings receive the FloatingStyleModel here; the field above is protected so they
   * can keep it for their binding pass.
   */
  public abstract void bindViewModel(FloatingStyleModel model);

  /**
   * Concrete bindings receive the FloatingStylePresenter here, to connect the switches, sliders
   * and rows to it.
   */
  public abstract void bindPresenter(FloatingStylePresenter presenter);
}
