/*
 * Base type for the item_screenshot_head layout binding. It holds the StickyHeadItem view model
 * and provides inflate helpers backed by ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.StickyHeadItem;

public abstract class ItemScreenshotHeadBinding extends ViewDataBinding {
  /**
   * Read on each rebind. Direct assignment sets no dirty bit, so call setViewModel to update the
   * text.
   */
  public StickyHeadItem mViewModel;

  public ItemScreenshotHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemScreenshotHeadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenshotHeadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_screenshot_head and casts the result to this base type.
    return (ItemScreenshotHeadBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_screenshot_head, root, attachToRoot, component);
  }
}
