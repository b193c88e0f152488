/*
 * Declares the save screen's thirteen views as public final fields, along with protected slots for
 * a SaveModel and a SaveActivityPresenter. setModel and setPresenter are abstract. The subclass's
 * versions store the value, mark it dirty and request a rebind. getModel returns the stored model
 * without any check.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.makeramen.roundedimageview.RoundedImageView;

import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.SaveModel;
import pro.capture.screenshot.mvp.presenter.SaveActivityPresenter;
import pro.capture.screenshot.widget.IconTextView;

public abstract class SaveActivityBindingBase extends ViewDataBinding {
  public final AdContainerView adContainer;

  public final DonutProgress donutProgress;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RoundedImageView thumbnailImage;

  public final FrameLayout clickContainer;

  public final TextView shareText;

  public final IconTextView editIcon;

  public final IconTextView deleteIcon;

  public final TextView saveText;

  public final TextView openText;

  public final TextView closeText;

  public final Toolbar toolbar;

  /**
   * The subclass's setModel writes this field; its executeBindings and getModel here read it.
   */
  protected SaveModel mModel;

  /**
   * The subclass's setPresenter writes this field, and executeBindings reads it to build the click
   * listener.
   */
  protected SaveActivityPresenter mPresenter;

  /**
   * The subclass passes slots 19, 3, 8, 9, 18, 2, 12, 6, 7, 13, 15, 14 and 17 in this order.
   * Several parameters share TextView or IconTextView, so a swap compiles but binds the wrong
   * view.
   */
  protected SaveActivityBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdContainerView adContainer, DonutProgress donutProgress, TextView titleText,
      TextView subtitleText, RoundedImageView thumbnailImage, FrameLayout clickContainer,
      TextView shareText, IconTextView editIcon, IconTextView deleteIcon, TextView saveText,
      TextView openText, TextView closeText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.donutProgress = donutProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.clickContainer = clickContainer;
    this.shareText = shareText;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.saveText = saveText;
    this.openText = openText;
    this.closeText = closeText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(SaveModel model);

  public abstract void setPresenter(SaveActivityPresenter presenter);

  /**
   * Returns null until setModel is first called.
   */
  public SaveModel getModel() {
    return mModel;
  }
}
