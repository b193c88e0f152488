/*
 * Concrete binding for the screenshot fragment layout. The first constructor asks the runtime to
 * walk the inflated tree into a four-slot array. sViewsWithIds places the ad container, list and
 * state view at slots 1 to 3, and the root frame sits at slot 0. The second constructor casts
 * those slots into the parent's fields. The dirty flag only tracks a full rebind, and
 * executeBindings just clears it, so no view property is written from the view model.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravolia.module.ad.view.AdContainerView;
import com.bravolia.module.kernel.widget.StateView;

import pro.capture.screenshot.R;

import screenshot.viewmodel.ScreenshotViewModel;

public class FragmentScreenshotBindingImpl extends FragmentScreenshotBinding {
   public static final IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public final FrameLayout mboundView0;
   public long mDirtyFlags;

   static {
      // The value stored for each view id is its slot in the bindings array passed to the second
      // constructor.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.ad_container, 1);
      sViewsWithIds.put(R.id.recyclerview, 2);
      sViewsWithIds.put(R.id.state_view, 3);
   }

   public FragmentScreenshotBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   public FragmentScreenshotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AdContainerView)bindings[1], (RecyclerView)bindings[2], (StateView)bindings[3]);
      // Starts with every bit set; invalidateAll then narrows this to the single full-rebind bit
      // (2) and schedules the first pass.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 20 is accepted; any other id returns false, telling the caller the
      // variable is not part of this layout.
      if (20 == variableId) {
         this.setViewModel((ScreenshotViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void setViewModel(ScreenshotViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Clearing the flag is the whole pass, so hasPendingBindings reports false afterwards
         // until invalidateAll runs again.
         this.mDirtyFlags = 0L;
      }
   }
}
