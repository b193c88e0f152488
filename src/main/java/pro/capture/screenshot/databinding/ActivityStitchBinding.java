/*
 * Declares the typed view fields of the inflated stitch layout and two variables, a StitchState
 * view model and a StitchPresenter click handler. The constructor only stores the views it
 * receives. The variables live in mViewModel and mClickHandler and are set through the abstract
 * setters, which the concrete binding implements by storing the value, marking it dirty and
 * scheduling a rebind. inflate passes the default binding component to inflateInternal, which
 * inflates the layout and casts the result.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.widget.StateView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.capture.listener.StitchPresenter;

import pro.capture.screenshot.widget.IconTextView;

import viewmodel.StitchState;

/**
 * Base binding for the activity_stitch layout.
 */
public abstract class ActivityStitchBinding extends ViewDataBinding {

  public final AdContainerView adContainer;
  public final FrameLayout floatToolsContainer;
  public final StateView editStateView;
  public final FlexboxLayout toolsContainer;
  public final IconTextView cropButton;
  public final IconTextView rotateButton;
  public final IconTextView swapButton;
  public final RecyclerView stitchList;
  public final IconTextView fourthButton;
  public final RelativeLayout toolsRoot;
  public final Toolbar toolbar;
  /**
   * Read by executeBindings for the processing, orientation and ready observables; a null view
   * model leaves the four buttons disabled at full alpha.
   */
  public StitchState mViewModel;
  /**
   * A null handler removes the click listener from all four buttons on the next pass.
   */
  public StitchPresenter mClickHandler;

  public ActivityStitchBinding(Object bindingComponent, View root, 
      int localFieldCount, AdContainerView adContainer, FrameLayout floatToolsContainer,
      StateView editStateView, FlexboxLayout toolsContainer, IconTextView cropButton,
      IconTextView rotateButton, IconTextView swapButton, RecyclerView stitchList,
      IconTextView fourthButton, RelativeLayout toolsRoot, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.floatToolsContainer = floatToolsContainer;
    this.editStateView = editStateView;
    this.toolsContainer = toolsContainer;
    this.cropButton = cropButton;
    this.rotateButton = rotateButton;
    this.swapButton = swapButton;
    this.stitchList = stitchList;
    this.fourthButton = fourthButton;
    this.toolsRoot = toolsRoot;
    this.toolbar = toolbar;
  }

  /**
   * Implementations mark the view model dirty and request a rebind rather than writing views
   * directly.
   */
  public abstract void setViewModel(StitchState viewModel);

  public abstract void setClickHandler(StitchPresenter clickHandler);

  @Deprecated
  public static ActivityStitchBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, java.lang.Object bindingComponent) {
      return (ActivityStitchBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.activity_stitch, parent, attachToParent, bindingComponent);
  }
  public static ActivityStitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

}
