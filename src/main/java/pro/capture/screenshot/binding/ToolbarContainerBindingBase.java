/*
 * Exposes a toolbar and two side FrameLayouts as public final fields, set from the constructor
 * after the root and the local field count go to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ToolbarContainerBindingBase extends ViewDataBinding {
  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final Toolbar toolbar;

  /**
   * The subclass passes slot 2 as leftContainer, slot 3 as rightContainer and slot 1 as the
   * toolbar. The two FrameLayouts share a type, so a swap compiles.
   */
  protected ToolbarContainerBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftContainer, FrameLayout rightContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.toolbar = toolbar;
  }
}
