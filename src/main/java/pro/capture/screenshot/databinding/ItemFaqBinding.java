/*
 * Base type for the item_faq layout binding. It exposes the body and title TextViews plus the
 * ExpandableQuestion view model and the ClickHandler, which the concrete binding reads while
 * binding and on click.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewbind.ClickHandler;

import app.screenshot.model.ExpandableQuestion;

public abstract class ItemFaqBinding extends ViewDataBinding {
  /**
   * Assigning directly skips the dirty bit, so setViewModel is the way to redraw the texts.
   */
  public ExpandableQuestion mViewModel;

  /**
   * Read when the card is clicked, not during binding.
   */
  public ClickHandler mHandler;

  public final TextView bodyView;

  public final TextView titleView;

  /**
   * Stores the views that the concrete binding found in the inflated layout.
   */
  public ItemFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyView = bodyView;
    this.titleView = titleView;
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaqBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_faq and casts the result to this base type.
    return (ItemFaqBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_faq, root, attachToRoot, component);
  }
}
