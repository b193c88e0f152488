/*
 * Base type for the binding of the item_cheked_shape layout. It holds the IconItem view model and
 * offers inflate helpers that build the concrete binding through ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.IconItem;

public abstract class ItemChekedShapeBinding extends ViewDataBinding {
  /**
   * Read by the concrete binding on each rebind. Assigning the field directly sets no dirty bit,
   * so only setViewModel triggers an update.
   */
  public IconItem mViewModel;

  public ItemChekedShapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemChekedShapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChekedShapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_cheked_shape and casts the result to this base type.
    return (ItemChekedShapeBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_cheked_shape, root, attachToRoot, component);
  }
}
