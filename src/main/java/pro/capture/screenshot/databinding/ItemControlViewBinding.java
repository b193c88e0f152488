/*
 * Base type for the binding of the item_control_view layout. It holds the DrawableItem view model
 * and offers inflate helpers that create the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.DrawableItem;

public abstract class ItemControlViewBinding extends ViewDataBinding {
  /**
   * Read by the concrete binding on each rebind. A direct assignment sets no dirty bit, so use
   * setViewModel to refresh the view.
   */
  public DrawableItem mViewModel;

  public ItemControlViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemControlViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemControlViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_control_view and casts the result to this base type.
    return (ItemControlViewBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_control_view, root, attachToRoot, component);
  }
}
