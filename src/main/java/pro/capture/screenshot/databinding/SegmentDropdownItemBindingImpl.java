/*
 * Renders one dropdown entry: a CheckedTextView showing the text, and an icon drawn from the icon
 * name. The icon is visible only while the entry is checked and INVISIBLE otherwise, so it keeps
 * its space. Nothing is observed; each setter records a dirty bit (0x1 checked, 0x2 text, 0x4 icon
 * name, 0x8 full refresh) and requests a rebind. executeBindings then applies only the affected
 * views.
 */
package pro.capture.screenshot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mikepenz.iconics.view.IconicsImageView;

import binding.BindingAdapters;

public class SegmentDropdownItemBindingImpl extends SegmentDropdownItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  public long mDirtyFlags = -1L;

  public final LinearLayout mboundView0;

  public final IconicsImageView mboundView2;

  public SegmentDropdownItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three views are mapped: the root row at index 0, the text at 1 and the icon image at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SegmentDropdownItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots: every update arrives through the three setters.
    super(bindingComponent, root, 0
        , (android.widget.CheckedTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.mikepenz.iconics.view.IconicsImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.checkedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit 0x8 is in every mask below (0x9, 0xa, 0xc), so all three bindings run.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      // Casts to Boolean and unboxes it, so a null value here throws NullPointerException instead
      // of clearing the check.
      setChecked((Boolean) variable);
    }
    else if (3 == variableId) {
      setText((java.lang.CharSequence) variable);
    }
    else if (2 == variableId) {
      setIconName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setText(java.lang.CharSequence Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setIconName(String IconName) {
    this.mIconName = IconName;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered for this layout, so no field change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean checked = mChecked;
    java.lang.CharSequence text = mText;
    java.lang.String iconName = mIconName;
    int checkedViewVISIBLEViewINVISIBLE = 0;

    // Example: setChecked(true) sets 0x1, so 0x9 matches and the icon becomes VISIBLE. Text and
    // icon name are left untouched unless their own bits are set too.
    if ((dirtyFlags & 0x9L) != 0) {
      if(checked) {
            dirtyFlags |= 0x20L;
      }
      else {
            dirtyFlags |= 0x10L;
      }

        // read checked ? View.VISIBLE : View.INVISIBLE
        checkedViewVISIBLEViewINVISIBLE = ((checked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The icon is rebuilt only for a new name or a full refresh; toggling checked alone changes
      // visibility, not the drawn icon.
      BindingAdapters.bindIcon(this.mboundView2, iconName);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      this.mboundView2.setVisibility(checkedViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Runs on a text change (0x2) or full refresh (0x8); a null text is passed through as is.
      TextViewBindingAdapter.setText(this.checkedText, text);
    }
  }
}
