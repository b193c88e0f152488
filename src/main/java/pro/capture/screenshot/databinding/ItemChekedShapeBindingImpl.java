/*
 * Keeps one CheckedIconImageView in step with an IconItem. The view's alpha follows
 * viewModel.hiddenState, its drawable comes from viewModel.icon.build(), and its checked state
 * follows viewModel.visibleState. Setters and observable callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and writes only the view
 * properties whose bits are set. The flag mapping at the end names each bit.
 */
package pro.capture.screenshot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.screenshot.model.IconItem;

import pro.capture.screenshot.widget.CheckedIconImageView;

public class ItemChekedShapeBindingImpl extends ItemChekedShapeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final CheckedIconImageView mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x8, the
   * all-bindings bit.
   */
  public long mDirtyFlags = -1L;

  public ItemChekedShapeBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }

  public ItemChekedShapeBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // 2 reserves two observable slots: slot 0 for hiddenState and slot 1 for visibleState.
    // updateRegistration and onFieldChange use the same ids.
    super(_bindingComponent, _root, 2);
    this.mboundView0 = (CheckedIconImageView) bindings[0];
    // Clears the tag that the layout used to mark this view for binding.
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Sets the all bit so the first executeBindings writes the alpha, the drawable and the checked
    // state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that setters and callbacks use to set bits.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Slot ids match the updateRegistration calls in executeBindings. Returning true tells the
    // base class that a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeItem((ObservableBoolean) observable, fieldId);
        case 1 :
            return onChangeItemState((ObservableBoolean) observable, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(ObservableBoolean Item, int fieldId) {
    // ObservableBoolean reports a value change with field id 0. Any other id leaves the flags
    // untouched and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemState(ObservableBoolean ItemState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a change that arrives during this
      // pass sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IconItem viewModel = mViewModel;
    boolean itemStateGet = false;
    ObservableBoolean itemState = null;
    Drawable icon = null;
    float alpha = 0.0F;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd combines the hiddenState bit 0x1, the view-model bit 0x4 and the all bit 0x8. A
        // visibleState change alone (0x2) therefore skips the alpha.
        long itemFlags = dirtyFlags & 0xdL;
        if (itemFlags != 0) {
            ObservableBoolean item = null;
            if (viewModel != null) {
                item = viewModel.hiddenState;
            }
            // Re-registers slot 0 on the current hiddenState so later changes come back through
            // onFieldChange. A null view model registers null.
            this.updateRegistration(0, item);

            boolean itemGet = false;
            if (item != null) {
                itemGet = item.get();
            }
            if (itemFlags != 0) {
                dirtyFlags |= itemGet ? 0x20L : 0x10L;
            }
            // the icon is dimmed while item is off
            alpha = itemGet ? 1.0F : 0.3F;
        }
        // The icon depends only on the view model itself, so only bit 0x4 or 0x8 rebuilds it. An
        // observable change never calls build() again.
        if ((dirtyFlags & 0xcL) != 0) {
            IconItem.IconBuilder drawableBuilder = null;
            if (viewModel != null) {
                drawableBuilder = viewModel.icon;
            }
            if (drawableBuilder != null) {
                icon = drawableBuilder.build();
            }
        }
        // 0xe combines the visibleState bit 0x2 with the view-model and all bits.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                itemState = viewModel.visibleState;
            }
            // Re-registers slot 1 on the current visibleState.
            this.updateRegistration(1, itemState);

            if (itemState != null) {
                itemStateGet = itemState.get();
            }
        }
    }
    // setAlpha exists only from API level 11, so older builds skip it. Example: after only
    // hiddenState changed, dirtyFlags is 0x1, so this write runs while the drawable and
    // checked-state writes below are skipped.
    if ((dirtyFlags & 0xdL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
        this.mboundView0.setAlpha(alpha);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.mboundView0.setImageDrawable(icon);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // A null view model or a null visibleState leaves itemStateGet false, so the view is
        // unchecked.
        this.mboundView0.setChecked(itemStateGet);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable
    if (5 == variableId) {
      setViewModel((IconItem) variable);
    }
    else  {
      // An unknown id returns false so the caller can tell this layout has no such variable.
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(IconItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // notifyPropertyChanged informs observers of the binding itself, and requestRebind schedules
    // executeBindings.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.item
      flag 1 (0x2L): viewModel.itemState
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): all bindings
      flag 4 (0x10L): viewModel.item.get() is false
      flag 5 (0x20L): viewModel.item.get() is true
    flag mapping end*/
}
