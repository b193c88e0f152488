/*
 * Binds a ScreenshotImageViewModel to a square tile. The UrlImageView loads the view model's Uri,
 * while an overlay FrameLayout and a CheckBox follow the selected ObservableBoolean. A selection
 * change arrives through onFieldChange and redoes only the overlay and the checkbox. Setting a new
 * view model also reloads the image.
 */
package pro.capture.screenshot.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.screenshot.model.ScreenshotImageViewModel;

import pro.capture.screenshot.component.matisse.widget.SquareFrameLayout;
import pro.capture.screenshot.widget.UrlImageView;

public class ItemScreenshotImageBindingImpl extends ItemScreenshotImageBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final SquareFrameLayout mboundView0;

  public final FrameLayout mboundView2;

  public final CheckBox mboundView3;

  public long mDirtyFlags = -1L;

  public ItemScreenshotImageBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 4 tagged views: the root at 0, the image at 1, the overlay at 2 and the checkbox at 3.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  public ItemScreenshotImageBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // One observable slot, used for the selected state.
    super(_bindingComponent, _root, 1
        , (UrlImageView) bindings[1]
        );
    this.mboundView0 = (SquareFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (CheckBox) bindings[3];
    this.mboundView3.setTag(null);
    this.imageView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    switch (localFieldId) {
        case 0 :
            return onChangeItemState((ObservableBoolean) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeItemState(ObservableBoolean ItemState, int fieldId) {
    // ObservableBoolean reports a change with field id 0. Setting the selected bit avoids
    // reloading the image.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ScreenshotImageViewModel viewModel = mViewModel;
    ObservableBoolean itemState = null;
    Uri viewModelUri = null;
    // 0 is View.VISIBLE, and the value stays visible unless the selected state reads false.
    int overlayVisibility = 0;
    // 0x7 combines the selected bit 0x1, the view-model bit 0x2 and the all bit 0x4. Any one of
    // them recomputes the selection.
    long itemStateFlags = dirtyFlags & 0x7L;
    boolean itemStateGet;

    if (itemStateFlags != 0) {
        // The Uri depends only on the view model. A selection change alone (0x1) leaves it null
        // here and skips the image write below, so the loaded image stays.
        viewModelUri = (dirtyFlags & 0x6L) != 0 && viewModel != null ? viewModel.getUri() : null;
        if (viewModel != null) {
            itemState = viewModel.getSelectedState();
        }
        // Re-registers slot 0 on the current selected state so later toggles come back through
        // onFieldChange.
        this.updateRegistration(0, itemState);

        if (itemState != null) {
            itemStateGet = itemState.get();
        } else {
            // A null view model or a null state counts as unselected.
            itemStateGet = false;
        }
        if (itemStateFlags != 0) {
            dirtyFlags |= itemStateGet ? 0x10L : 0x8L;
        }
        // the overlay is only shown while the item is selected
        if (!itemStateGet) {
            overlayVisibility = View.INVISIBLE;
        }
    } else {
        itemStateGet = false;
    }
    // Example: toggling the selection to true sets 0x1. The overlay becomes visible and the box is
    // checked, while the 0x6 test below fails, so the image is not reloaded.
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView2.setVisibility(overlayVisibility);
        CompoundButtonBindingAdapter.setChecked(this.mboundView3, itemStateGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // A null view model passes a null Uri.
        this.imageView.setImageUri(viewModelUri);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable
    if (5 == variableId) {
      setViewModel((ScreenshotImageViewModel) variable);
    }
    else  {
      // An unknown id returns false so the caller can tell this layout lacks the variable.
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(ScreenshotImageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Sets the view-model bit, which covers the Uri and the selection.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.selectedState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): all bindings
      flag 3 (0x8L): viewModel.selectedState.get() is false
      flag 4 (0x10L): viewModel.selectedState.get() is true
    flag mapping end*/
}
