/*
 * Declares the typed handle for the segment_dropdown_item layout. It exposes its CheckedTextView
 * and holds the text, icon name and checked state that a subclass renders. The inflate methods
 * create it from that layout resource, the shorter one supplying the default binding component.
 */
package pro.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pro.capture.screenshot.R;

public abstract class SegmentDropdownItemBinding extends ViewDataBinding {
  public final CheckedTextView checkedText;

  public java.lang.CharSequence mText;

  public String mIconName;

  public boolean mChecked;

  /**
   * Keeps the text view found by the subclass in the inflated layout, after handing root and
   * observed-field count to the base class.
   */
  public SegmentDropdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedText = checkedText;
  }

  public abstract void setText(java.lang.CharSequence text);

  public abstract void setIconName(String iconName);

  public abstract void setChecked(boolean checked);

  public static SegmentDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SegmentDropdownItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.segment_dropdown_item through the base class and returns it typed as this
    // binding.
    return ViewDataBinding.<SegmentDropdownItemBinding>inflateInternal(inflater, R.layout.segment_dropdown_item, root, attachToRoot, component);
  }
}
