/*
 * Declares the binding for the fragment_screenshot layout. It holds final references to the ad
 * container, the list and the state view, which are captured when the layout is inflated, plus a
 * mutable view-model field. Its static inflate methods hand the layout to the data-binding
 * runtime, which builds the concrete subclass.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.widget.StateView;

import pro.capture.screenshot.R;

import screenshot.viewmodel.ScreenshotViewModel;

public abstract class FragmentScreenshotBinding extends ViewDataBinding {
   public final AdContainerView adContainer;
   public final RecyclerView recyclerView;
   public final StateView stateView;
   public ScreenshotViewModel viewModel;

   public FragmentScreenshotBinding(Object dataBindingComponent, View root, int localFieldCount, AdContainerView adContainer, RecyclerView recyclerView, StateView stateView) {
      super(dataBindingComponent, root, localFieldCount);
      this.adContainer = adContainer;
      this.recyclerView = recyclerView;
      this.stateView = stateView;
   }

   /**
    * Uses the default binding component, so callers need not pass one.
    */
   public static FragmentScreenshotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentScreenshotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast assumes the runtime returns this layout's binding class.
      return (FragmentScreenshotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_screenshot, root, attachToRoot, component);
   }
}
