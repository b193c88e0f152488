/*
 * Declares the stitch-edit screen's twelve views as public final fields, along with protected
 * slots for a ShapeEditModel and a StitchEditPresenter. A concrete subclass must implement
 * setModel and setPresenter. The constructor only stores what it is given, after passing the root
 * and the local field count to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;

import pro.capture.screenshot.component.ad.view.AdContainerView;
import pro.capture.screenshot.mvp.model.ShapeEditModel;
import pro.capture.screenshot.mvp.presenter.StitchEditPresenter;
import pro.capture.screenshot.widget.IconTextView;

public abstract class StitchEditBindingBase extends ViewDataBinding {
  public final AdContainerView adContainer;

  public final FrameLayout frameContainer;

  public final IconTextView backButton;

  public final ProgressBar progressBar;

  public final FlexboxLayout tagsFlex;

  public final IconTextView cropButton;

  public final IconTextView undoButton;

  public final IconTextView redoButton;

  public final RecyclerView pageList;

  public final IconTextView saveButton;

  public final RelativeLayout bottomBar;

  public final Toolbar toolbar;

  /**
   * Protected so a subclass's setModel can store the value. This class offers no getter for it.
   */
  protected ShapeEditModel mModel;

  /**
   * Protected for the same reason: a subclass's setPresenter stores the value here.
   */
  protected StitchEditPresenter mPresenter;

  /**
   * The twelve views follow the root and the local field count in the same order as the field
   * declarations. Several share IconTextView, so a swapped argument still compiles.
   */
  protected StitchEditBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdContainerView adContainer, FrameLayout frameContainer, IconTextView backButton,
      ProgressBar progressBar, FlexboxLayout tagsFlex, IconTextView cropButton,
      IconTextView undoButton, IconTextView redoButton, RecyclerView pageList,
      IconTextView saveButton, RelativeLayout bottomBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.frameContainer = frameContainer;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.tagsFlex = tagsFlex;
    this.cropButton = cropButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.pageList = pageList;
    this.saveButton = saveButton;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so each subclass decides how storing a model also schedules a rebind.
   */
  public abstract void setModel(ShapeEditModel model);

  public abstract void setPresenter(StitchEditPresenter presenter);
}
