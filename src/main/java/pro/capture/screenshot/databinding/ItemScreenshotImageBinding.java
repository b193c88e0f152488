/*
 * Base type for the item_screenshot_image layout binding. It exposes the UrlImageView and the
 * ScreenshotImageViewModel that the concrete binding reads, and offers inflate helpers built on
 * ViewDataBinding.inflateInternal.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.ScreenshotImageViewModel;

import pro.capture.screenshot.widget.UrlImageView;

public abstract class ItemScreenshotImageBinding extends ViewDataBinding {
  /**
   * Passed in by the concrete binding from index 1 of the mapped views.
   */
  public final UrlImageView imageView;

  /**
   * Set it through setViewModel so the dirty bit is raised and the image reloads.
   */
  public ScreenshotImageViewModel mViewModel;

  public ItemScreenshotImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UrlImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public static ItemScreenshotImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenshotImageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_screenshot_image and casts the result to this base type.
    return (ItemScreenshotImageBinding) ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.item_screenshot_image, root, attachToRoot, component);
  }
}
