/*
 * Shows a horizontal, scrollable row of color swatches and tracks one selected color. Colors come
 * from an integer array resource or a ready-made list, and each is wrapped in an ObservableOptions
 * whose indexValue holds the color. ColorAdapter binds these items and sends item clicks back to
 * this view. A click or setSelectedColor stores the color, sets the flag on every matching item
 * and clears it on the rest. A click also reports the color to the registered ColorPickedListener,
 * and an item decoration reads the spacing fields on each layout pass.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.adapter.BindingAdapter;
import pro.capture.screenshot.adapter.BindingViewHolder;
import pro.capture.screenshot.binding.ColorBadgeBase;
import pro.capture.screenshot.model2.ObservableOptions;
import pro.capture.screenshot.util.ScreenUtil;

/**
 * 通用颜色选择控件
 */
public class HorizontalColorPickView extends RecyclerView implements View.OnClickListener {
    private com.drakeet.multitype.MultiTypeAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private ColorPickedListener pickedListener;
    /**
     * 8 dp converted to pixels. spaceLeft takes half of it because each item gets that offset on
     * both sides, so neighbouring items end up one full defaultSpace apart (4 + 4 = 8 dp).
     */
    private int defaultSpace = ScreenUtil.dpToPx(8);
    private int spaceLeft = defaultSpace / 2;
    private int spaceTop = defaultSpace;
    //当前选中颜色（-1 表示未选中）
    private int selectedColor = -1;

    public HorizontalColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new com.drakeet.multitype.MultiTypeAdapter(items);
        adapter.register(ObservableOptions.class, new ColorAdapter(this));
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        //add space
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // These fields are read when items are laid out, so values set through
                // setSpaceLeft or setSpaceTop apply to items laid out after the change.
                outRect.top = outRect.bottom = spaceTop;
                outRect.left = outRect.right = spaceLeft;
            }
        });
    }

    /**
     * @return get the color picked listener
     */
    public ColorPickedListener getPickedListener() {
        return pickedListener;
    }

    /**
     * @return the selected color
     */
    public int getSelectColor() {
        // Stays -1 until a color is chosen by a click or by setSelectedColor.
        return selectedColor;
    }

    /**
     * 处理item的点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // A click only acts when the view's tag is a BindingViewHolder holding an
        // ObservableOptions; any other click is ignored.
        if (v.getTag() instanceof BindingViewHolder) {
            BindingViewHolder holder = (BindingViewHolder) v.getTag();
            if (holder.getItem() instanceof ObservableOptions) {
                //update the selection
                ObservableOptions option = (ObservableOptions) holder.getItem();
                setSelectedColor(option.indexValue.get());
                //notify with the color of this index value
                if (pickedListener != null) {
                    // byTouch is true here because the choice came from a tap on an item.
                    pickedListener.onColorPicked(option.indexValue.get(), true);
                }
            }
        }
    }

    /**
     * set the color picked listener
     *
     * @param pickedListener ColorPickedListener
     */
    public void setColorPickedListener(ColorPickedListener pickedListener) {
        this.pickedListener = pickedListener;
    }

    /**
     * @param colorArrayId res id of an array of colors
     */
    public void setColorRes(int colorArrayId) {
        int[] colors = getResources().getIntArray(colorArrayId);
        for (int c : colors) {
            // Items are appended, not replaced, so calling this twice lists every color twice.
            items.add(new ObservableOptions().setIndexValue(c));
        }
        if (selectedColor != -1) {
            // Runs again so the newly added items get their flag for a selection made before they
            // existed.
            setSelectedColor(selectedColor);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * @param datas color data list
     */
    public void setItems(List<Object> datas) {
        items.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    /**
     * set the selected color
     *
     * @param color color
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ObservableOptions) {
                    ObservableOptions options = (ObservableOptions) items.get(i);
                    // If a color appears more than once in the list, each copy gets the flag.
                    options.setFlagValue(options.indexValue.get() == color);
                }
            }
        }
    }

    /**
     * set left margin of each item
     *
     * @param spaceLeft offset in px
     */
    public void setSpaceLeft(int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }

    /**
     * set top margin of each item
     *
     * @param spaceTop offset in px
     */
    public void setSpaceTop(int spaceTop) {
        this.spaceTop = spaceTop;
    }

    /**
     * 类型为Color的adapter
     */
    private static class ColorAdapter extends BindingAdapter<ObservableOptions, ColorBadgeBase> {

        ColorAdapter(OnClickListener listener) {
            // Passing the listener lets bound item views send their clicks to onClick.
            super(R.layout.f6, listener);
        }
    }

    /**
     * 颜色选择回调
     */
    public interface ColorPickedListener {
        void onColorPicked(int color, boolean byTouch);
    }
}
