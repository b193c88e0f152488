/*
 * Combines a horizontal color list with a picker button and a reset button, configured from XML
 * attributes. Tapping the picker button opens a color dialog on the activity's fragment manager,
 * seeded with the list's selected RGB plus the stored alpha byte. The dialog reports back through
 * onColorChanged, which forwards the color to the list's picked listener with isOnClick false, so
 * listeners can tell dialog picks from swatch taps.
 */
package com.bravolia.module.kernel.widget.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikepenz.iconics.IconicsSize;

import com.bravolia.module.kernel.databinding.CpcLayoutColorPickerBinding;

import com.bravolia.module.kernel.R;

import java.util.List;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 自定义控件
 */
public class ColorPickLayout extends ConstraintLayout implements View.OnClickListener, ColorPickDialog.ColorChangeListener {
    public final CpcLayoutColorPickerBinding binding;
    /**
     * Fragment manager the picker dialog is shown on.
     */
    public final FragmentManager host;

    /**
     * Placed into the top byte of the dialog's seed color; only its low 8 bits survive the shift,
     * and the default 0 seeds a fully transparent color.
     */
    public int selectedAlpha;
    public boolean showAlpha;


    /**
     * Built on the first picker click and reused for every later one.
     */
    public ColorPickDialog pickerDialog;

    public ColorPickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a FragmentActivity. Any other context throws ClassCastException during
        // construction.
        host = ((FragmentActivity) context).getSupportFragmentManager();
        binding = CpcLayoutColorPickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.pickerButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        // With no attributes, showAlpha keeps its field default false even though the attribute
        // default is true, and the buttons keep the visibility the inflated layout gives them.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorPickLayout, defStyleAttr, 0);
            boolean showReset = array.getBoolean(R.styleable.ColorPickLayout_showReset, false);
            boolean showPicker = array.getBoolean(R.styleable.ColorPickLayout_showPicker, true);
            showAlpha = array.getBoolean(R.styleable.ColorPickLayout_showAlpha, true);
            int colorRes = array.getResourceId(R.styleable.ColorPickLayout_colorRes, 0);
            final int spaceTop = array.getDimensionPixelSize(R.styleable.ColorPickLayout_spaceTop, 0);
            final int spaceLeft = array.getDimensionPixelSize(R.styleable.ColorPickLayout_spaceLeft, 0);
            // -1 marks an unset size; only a positive value resizes both icons, otherwise the
            // layout's icon size stays.
            final int iconSize = array.getDimensionPixelSize(R.styleable.ColorPickLayout_iconSize, -1);

            if (iconSize > 0) {
                binding.resetButton.getIcon().size(IconicsSize.px(iconSize));
                binding.pickerButton.getIcon().size(IconicsSize.px(iconSize));
            }


            if (colorRes != 0) {
                setColorRes(colorRes);
            }

            binding.colorList.setSpaceLeft(spaceLeft);
            binding.colorList.setSpaceTop(spaceTop);


            array.recycle();
            // Reset can only be made visible here and the picker only hidden, so each starts from
            // the layout's own visibility.
            if (showReset) binding.resetButton.setVisibility(VISIBLE);
            if (!showPicker) binding.pickerButton.setVisibility(GONE);
        }
    }

    @Override
    public void onAlphaChanged(int alpha) {
        // 暂不实现
    }

    @Override
    public void onColorChanged(int dialogId, int color) {
        // The dialog id is ignored and the list's stored selection is not updated; only the
        // listener hears about the new color.
        if (binding.colorList.getPickedListener() != null)
            binding.colorList.getPickedListener().onColorPicked(color, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The reset button also uses this listener unless replaced, but only the pick id does
        // anything here.
        if (id == R.id.cpv_colorize_pick) {
            if (pickerDialog == null) {
                pickerDialog = ColorPickDialog.newBuilder().setDialogType(0).setShowColorShades(false).setShowAlphaSlider(showAlpha).setListener(this).create();
            }
            // Skips the click while the dialog is already attached, so a double tap cannot show it
            // twice.
            if (pickerDialog.isAdded()) return;
            // RGB comes from the list and alpha from selectedAlpha: list color 0xFF3366AA with
            // alpha 0x80 gives 0x803366AA; with no selection (-1) the RGB is 0xFFFFFF.
            int color = (binding.colorList.getSelectColor() & 0x00FFFFFF) | (selectedAlpha << 24);
            pickerDialog.setColor(color);
            pickerDialog.show(host, ColorPickDialog.class.getName());
        }
    }


    public void setColorPickedListener(ColorPickListView.ColorPickedListener pickedListener) {
        binding.colorList.setColorPickedListener(pickedListener);
    }

    public void setColorRes(int id) {
        binding.colorList.setColorRes(id);
    }

    /**
     * Replaces this layout as the reset button's click listener.
     */
    public void setColorResetClickListener(OnClickListener listener) {
        binding.resetButton.setOnClickListener(listener);
    }

    public void setItems(List<Object> items) {
        binding.colorList.setItems(items);
    }

    /**
     * Read only when the picker dialog is next opened.
     */
    public void setSelectedAlpha(int alpha) {
        this.selectedAlpha = alpha;
    }

    public void setSelectedColor(int selectedColor) {
        binding.colorList.setSelectedColor(selectedColor);
    }


}
