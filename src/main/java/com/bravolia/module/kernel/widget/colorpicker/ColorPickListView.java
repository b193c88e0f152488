/*
 * Shows colors as a horizontal RecyclerView whose MultiTypeAdapter shares the items list with this
 * view. Each bound ColorItem gets this view as its click handler, so taps come back to onClick,
 * which updates the selection and notifies the listener with isOnClick true. Selection is stored
 * as a color value and marked on ColorItem entries by exact equality, and an item decoration pads
 * every item by spaceTop vertically and spaceLeft horizontally.
 */
package com.bravolia.module.kernel.widget.colorpicker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ClickHandler;
import viewbind.DataBindingBinder;

import com.bravolia.module.kernel.databinding.CpvItemColorPickBinding;

import model.ColorItem;

import com.drakeet.multitype.MultiTypeAdapter;

import com.bravolia.module.kernel.BR;

import java.util.ArrayList;
import java.util.List;

public class ColorPickListView extends RecyclerView implements ClickHandler {
    public int selectedColor;

    /**
     * itemSpacing only sets the defaults: 8dp top and bottom, half of that (4dp) on each side.
     */
    public int spaceTop, spaceLeft, itemSpacing;
    public ColorPickedListener pickedListener;
    /**
     * Same list instance the adapter holds, so every change here must be followed by a notify
     * call.
     */
    public List<Object> items;
    public MultiTypeAdapter adapter;

    public ColorPickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.items = new ArrayList<>();
        this.itemSpacing = ScreenUtil.dpToPx(8f);
        this.spaceTop = itemSpacing;
        this.spaceLeft = itemSpacing / 2;
        // -1 means no color is selected yet
        this.selectedColor = -1;
        adapter = new MultiTypeAdapter(items);
        adapter.register(ColorItem.class, new DataBindingBinder<ColorItem>(CpvItemColorPickBinding.class) {
            @Override
            public void onBind(ViewBindingHolder<ColorItem> holder, ColorItem item) {
                // The handler variable is set before the base bind so it is in place when the rest
                // of the binding runs.
                holder.getBinding().setVariable(BR.clickHandler, ColorPickListView.this);
                super.onBind(holder, item);
            }
        });
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        setAdapter(adapter);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Offsets are read from the fields on each layout pass, so the space setters take
                // effect only at the next layout.
                outRect.top = outRect.bottom = spaceTop;
                outRect.left = outRect.right = spaceLeft;
            }
        });
    }

    @Override
    public void onClick(View view, Object item) {
        // Only Integer payloads act; any other clicked item is ignored.
        if (item instanceof Integer) {
            int mSelectedColor = (int) item;
            setSelectedColor(mSelectedColor);
            if (getPickedListener() != null)
                getPickedListener().onColorPicked(mSelectedColor, true);
        }
    }

    public ColorPickedListener getPickedListener() {
        return pickedListener;
    }

    public int getSelectColor() {
        return selectedColor;
    }

    public void setColorPickedListener(ColorPickedListener pickedListener) {
        this.pickedListener = pickedListener;
    }

    public void setColorRes(int id) {
        setColors(getResources().getIntArray(id));
    }

    /**
     * Appends to the existing items rather than replacing them, so a second call duplicates
     * colors.
     */
    public void setColors(int[] colors) {
        for (int aColor : colors) {
            items.add(new ColorItem(aColor));
        }

        // Reapplies a selection made before the colors arrived, marking the matching new items.
        if (selectedColor != -1) setSelectedColor(selectedColor);

        adapter.notifyDataSetChanged();
    }

    /**
     * Also appends, and unlike setColors does not reapply the stored selection.
     */
    public void setItems(List<Object> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedColor(int color) {
        // Stored even when the list is empty so a later setColors can apply it; no adapter
        // notification is sent here.
        this.selectedColor = color;
        if (items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ColorItem) {
                ColorItem item = (ColorItem) items.get(i);
                // Comparison is on the full int including alpha, so 0xFF3366AA does not match
                // 0x803366AA.
                boolean selected = item.color.get() == color;
                item.setSelected(selected);
            }
        }
    }

    /**
     * Does not request a relayout; the value is used at the next layout pass.
     */
    public void setSpaceLeft(int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }

    public void setSpaceTop(int spaceTop) {
        this.spaceTop = spaceTop;
    }

    public interface ColorPickedListener {
        /**
         * isOnClick is true for a swatch tap and false when the color arrives from the picker
         * dialog.
         */
        void onColorPicked(int color, boolean isOnClick);
    }
}
