/*
 * Base type for the item_sort_media layout binding. It exposes the icon view and the
 * StitchController view model, and offers inflate helpers that create the binding through
 * ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.StitchController;

public abstract class ItemSortMediaBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass's constructor from the inflated layout.
   */
  public final AppCompatImageView iconView;

  /**
   * Holds the model for the layout's bindings. A plain assignment here marks nothing dirty.
   */
  public StitchController mViewModel;

  public ItemSortMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public static ItemSortMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_sort_media and casts the result to this base type.
    return (ItemSortMediaBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_sort_media, root, attachToRoot, component);
  }
}
