/*
 * Exposes the image viewer's four views as public final fields, set once from the constructor
 * arguments after the root and the local field count go to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class ImageViewerBindingBase extends ViewDataBinding {
  public final SubsamplingScaleImageView imageView;

  public final IconicsImageView iconView;

  public final FrameLayout frameContainer;

  public final ProgressBar progressBar;

  /**
   * The subclass supplies the image view from slot 1, the icon from slot 3, the container from
   * slot 0 and the progress bar from slot 2.
   */
  protected ImageViewerBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView imageView, IconicsImageView iconView,
      FrameLayout frameContainer, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.iconView = iconView;
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
  }
}
