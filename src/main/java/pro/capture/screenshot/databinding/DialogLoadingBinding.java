/*
 * Declares the binding for the loading dialog layout. It exposes the layout's loading container as
 * a field and inflates the layout through the data binding runtime, by default with the default
 * binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class DialogLoadingBinding extends ViewDataBinding{
  public final FrameLayout loadingContainer;
  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout loadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater,
       ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then defers to the overload below, which casts the
    // result of inflateInternal to this type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DialogLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bd, root, attachToRoot, component);
  }
}
