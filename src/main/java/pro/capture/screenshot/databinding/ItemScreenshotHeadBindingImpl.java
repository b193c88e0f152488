/*
 * Shows the name of a StickyHeadItem in the root TextView. No observable is registered, so the
 * text is refreshed only after setViewModel or invalidateAll. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2, and either bit makes executeBindings write the text.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.screenshot.model.StickyHeadItem;

public class ItemScreenshotHeadBindingImpl extends ItemScreenshotHeadBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final TextView mboundView0;

  public long mDirtyFlags = -1L;

  public ItemScreenshotHeadBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }

  public ItemScreenshotHeadBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Zero observable slots, so onFieldChange always returns false.
    super(_bindingComponent, _root, 0
        );
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Sets the all bit so the first pass writes the name.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clears the bits under the lock so a change during this pass schedules another one.
      mDirtyFlags = 0;
    }
    StickyHeadItem viewModel = mViewModel;
    long viewModelFlags = dirtyFlags & 0x3L;
    // A null view model gives a null name, which is still passed to setText below.
    String viewModelName = viewModelFlags != 0 && viewModel != null ? viewModel.getName() : null;

    if (viewModelFlags != 0) {
        TextViewBindingAdapter.setText(this.mboundView0, viewModelName);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable
    if (5 == variableId) {
      setViewModel((StickyHeadItem) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(StickyHeadItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Sets the view-model bit, which alone is enough for the text write.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): all bindings
    flag mapping end*/
}
