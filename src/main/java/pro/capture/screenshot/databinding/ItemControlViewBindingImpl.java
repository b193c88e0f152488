/*
 * Binds the icon Drawable of a DrawableItem to one CheckedIconImageView. No observable is
 * registered, so the image is written only after setViewModel or invalidateAll. A later change
 * inside the view model shows only when one of them runs again.
 */
package pro.capture.screenshot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.screenshot.model.DrawableItem;

import pro.capture.screenshot.widget.CheckedIconImageView;

public class ItemControlViewBindingImpl extends ItemControlViewBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final CheckedIconImageView mboundView0;

  public long mDirtyFlags = -1L;

  public ItemControlViewBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }

  public ItemControlViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange always returns false.
    super(_bindingComponent, _root, 0
        );
    this.mboundView0 = (CheckedIconImageView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the all bit. Together with the view-model bit 0x1 it forms the 0x3 mask tested in
        // executeBindings.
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
      // Takes and clears the bits in one locked step so a change during this pass sets bits for a
      // new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DrawableItem viewModel = mViewModel;
    // Either bit triggers the single write. Example: setViewModel sets 0x1, so viewModelFlags is
    // 0x1 and the drawable is replaced.
    long viewModelFlags = dirtyFlags & 0x3L;
    // The icon is read only when a write is due. A null view model yields a null icon, and that
    // null is still passed to ImageViewBindingAdapter.setImageDrawable.
    Drawable viewModelIcon = viewModelFlags != 0 && viewModel != null ? viewModel.icon : null;

    if (viewModelFlags != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.mboundView0, viewModelIcon);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable
    if (5 == variableId) {
      setViewModel((DrawableItem) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(DrawableItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Marks the view-model bit before the rebind request so the pass sees it.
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
