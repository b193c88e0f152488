/*
 * Base type for the item_main_func layout binding. It exposes the icon, promo and title views, and
 * an abstract setHandler that the concrete binding implements to store the ClickHandler used when
 * the card is clicked.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewbind.ClickHandler;

public abstract class ItemMainFuncBinding extends ViewDataBinding {
  /**
   * These views are found by id in the inflated layout and passed in by the concrete binding's
   * constructor.
   */
  public final AppCompatImageView iconView;

  public final AppCompatTextView promoView;

  public final TextView titleView;

  /**
   * Read by the concrete binding's onClick when the card is tapped.
   */
  public ClickHandler mHandler;

  public ItemMainFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView promoView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.promoView = promoView;
    this.titleView = titleView;
  }

  /**
   * Implementations store the handler and mark it dirty. The stored handler is what receives card
   * clicks.
   */
  public abstract void setHandler(ClickHandler handler);

  public static ItemMainFuncBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainFuncBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_main_func and casts the result to this base type.
    return (ItemMainFuncBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_main_func, root, attachToRoot, component);
  }
}
