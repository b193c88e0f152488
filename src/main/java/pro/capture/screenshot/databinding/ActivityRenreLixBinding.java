/*
 * Holds typed handles to four views of its inflated layout so that callers reach them by field:
 * the search bar's own binding object, the toolbar, the ad container and the scrolling content.
 * The constructor only stores what it is given. Inflation goes through the static helpers, which
 * inflate the layout and cast the resulting binding to this type.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.bravolia.module.ad.view.AdContainerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the activity_web_cap layout.
 */
public abstract class ActivityRenreLixBinding extends ViewDataBinding {

  public final WidgetSearchBarBinding searchBar;
  public final Toolbar toolbar;
  public final AdContainerView adContainer;
  public final ScrollView contentScroll;

  public ActivityRenreLixBinding(Object bindingComponent, View root, 
      int localFieldCount, WidgetSearchBarBinding searchBar, Toolbar toolbar,
      AdContainerView adContainer, ScrollView contentScroll) {
    super(bindingComponent, root, localFieldCount);
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.adContainer = adContainer;
    this.contentScroll = contentScroll;
  }
  @Deprecated
  public static ActivityRenreLixBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, java.lang.Object bindingComponent) {
      return (ActivityRenreLixBinding)ViewDataBinding.inflateInternal(inflater, pro.capture.screenshot.R.layout.activity_web_cap, parent, attachToParent, bindingComponent);
  }
  public static ActivityRenreLixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Uses whatever default binding component DataBindingUtil holds, which may be null.
      return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

}
