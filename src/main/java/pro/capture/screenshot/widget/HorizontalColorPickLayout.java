/*
 * Wraps a horizontal color row and its check icons, opening a color dialog for a custom pick. A
 * click on a view with the custom-color id opens one reused dialog, seeded with the row's selected
 * RGB and the alpha from setSelectedAlpha. Any other click is passed to the listener given to
 * setOnClickListener. A color chosen in the dialog goes to the row's picked listener with false as
 * its second argument. The hosting context must be a FragmentActivity, because its fragment
 * manager shows the dialog.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.binding.ColorPickBinding;
import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;
import pro.capture.screenshot.util.SystemUtils;

public class HorizontalColorPickLayout extends LinearLayout implements View.OnClickListener, ColorPickDialog.ColorChangeListener {

  private final ColorPickBinding binding;
  private final FragmentManager mFragmentManager;

  private View.OnClickListener clickListener;
  private ColorPickDialog colorPickerDialog;
  private int selectedAlpha;

  public HorizontalColorPickLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalColorPickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The cast fails unless the context passed in is the FragmentActivity itself.
    mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.color_pick, this, true);
    binding.firstCheckIcon.setOnClickListener(this);
    binding.secondCheckIcon.setOnClickListener(this);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs,
          R.styleable.HorizontalColorPickLayout, defStyleAttr, 0);
      if (ta != null) {
        // Attributes are read by position in the styleable: 0 is left spacing, 1 is top spacing
        // and 2 is the second-icon flag. These indices must match the declared order.
        boolean enableSecondIcon = ta.getBoolean(2, false);
        int spaceTop = ta.getDimensionPixelSize(1, 0);
        int spaceLeft = ta.getDimensionPixelSize(0, 0);
        binding.colorPickView.setSpaceLeft(spaceLeft);
        binding.colorPickView.setSpaceTop(spaceTop);
        // Recycled before the flag is used, since every value has already been read out.
        ta.recycle();
        if (enableSecondIcon) {
          // The second icon is only shown here and never hidden, so otherwise its visibility comes
          // from the layout.
          binding.secondCheckIcon.setVisibility(VISIBLE);
        }
      }
    }
  }

  /**
   * Live alpha changes in the dialog are not forwarded; only the final pick is.
   */
  @Override public void onAlphaChanged(int alpha) {

  }

  @Override public void onColorChanged(int dialogId, int color) {
    HorizontalColorPickView.ColorPickedListener l = binding.colorPickView.getPickedListener();
    if (l != null) {
      // Dialog picks are reported with false as the second argument.
      l.onColorPicked(color, false);
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.pick_custom_color) {
      if (colorPickerDialog == null) {
        // Built on first use and then reused, with the alpha slider hidden.
        colorPickerDialog = ColorPickDialog.newBuilder()
                                             .setDialogType(0)
                                             .setShowAlphaSlider(false)
                                             .setListener(this).build();
      }
      // Skips the show while the dialog is visible, so a second tap does not show it twice.
      if (!colorPickerDialog.isVisible()) {
        // Before setSelectedAlpha is called, the alpha byte is 0. For example, alpha 255 with RGB
        // 0x123456 gives 0xFF123456.
        colorPickerDialog.setColor(selectedAlpha << 24 | (binding.colorPickView.getSelectColor() & 0xffffff));
        colorPickerDialog.show(mFragmentManager, SystemUtils.getSimpleClassName(ColorPickDialog.class));
      }
    } else if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  public void setColorPickedListener(HorizontalColorPickView.ColorPickedListener l) {
    binding.colorPickView.setColorPickedListener(l);
  }

  public void setColorRes(int colorRes) {
    binding.colorPickView.setColorRes(colorRes);
  }

  public void setItems(List<Object> items) {
    binding.colorPickView.setItems(items);
  }

  @Override public void setOnClickListener(OnClickListener l) {
    // The listener is stored instead of being set on the layout. It only receives clicks that
    // onClick forwards from the check icons.
    this.clickListener = l;
  }

  public void setSelectedAlpha(int alpha) {
    this.selectedAlpha = alpha;
  }

  public void setSelectedColor(int color) {
    binding.colorPickView.setSelectedColor(color);
  }
}
