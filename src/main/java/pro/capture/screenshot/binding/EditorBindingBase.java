/*
 * Holds the editor screen's eight views as public final fields, so callers reach them directly
 * instead of looking them up. A concrete subclass supplies each view from its mapped slot and
 * passes the root and the local field count on to ViewDataBinding.
 */
package pro.capture.screenshot.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class EditorBindingBase extends ViewDataBinding {
  public final IconicsImageView iconCrop;

  public final LinearLayout leftPanel;

  public final FrameLayout frameContainer;

  public final AppCompatEditText inputText;

  public final IconicsImageView iconUndo;

  public final IconicsImageView iconRedo;

  public final LinearLayout bottomBar;

  public final TextView titleText;

  /**
   * The subclass passes slots 3, 2, 7, 1, 5, 6, 0, 4 in this order; the three IconicsImageView
   * parameters share a type, so swapping two of them still compiles but binds the wrong icon.
   */
  protected EditorBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      IconicsImageView iconCrop, LinearLayout leftPanel, FrameLayout frameContainer,
      AppCompatEditText inputText, IconicsImageView iconUndo, IconicsImageView iconRedo,
      LinearLayout bottomBar, TextView titleText) {
    // The subclass passes 0 for _localFieldCount because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconCrop = iconCrop;
    this.leftPanel = leftPanel;
    this.frameContainer = frameContainer;
    this.inputText = inputText;
    this.iconUndo = iconUndo;
    this.iconRedo = iconRedo;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
  }
}
