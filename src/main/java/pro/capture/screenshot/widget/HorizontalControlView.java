/*
 * A horizontal strip of control buttons that turns taps into move, rotate or duplicate calls on a
 * DimensionView listener. The constructor fills the shared items list with four move arrows,
 * registers ControlItemAdapter with this view as click listener, and installs a horizontal
 * LinearLayoutManager. addRotateItems and addCopyItem add buttons to that same list and notify the
 * adapter. onClick maps the tapped item's id to a direction or rotation code and passes
 * controlRefId along. Taps do nothing until setControlView supplies a listener.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import app.util.ScreenUtil;

import com.drakeet.multitype.MultiTypeAdapter;

import app.screenshot.model.DrawableItem;

import app.input.DimensionView;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.WidgetColorPickItemBinding;

import binder.ItemViewBinder;
import binder.ItemViewHolder;

public class HorizontalControlView extends RecyclerView implements View.OnClickListener {

    public MultiTypeAdapter adapter;
    /**
     * The adapter was built on this very list, so adding to it and then notifying the adapter is
     * what makes new buttons appear.
     */
    public List<DrawableItem> items = new ArrayList<>();
    public int controlRefId;
    public DimensionView controlListener;

    public HorizontalControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each item carries an id resource that onClick matches on, so the order here fixes only
        // the on-screen order (left, right, up, down).
        items.add(new DrawableItem(R.id.move_left, 24, GoogleMaterial.Icon.gmd_arrow_back.getName()));
        items.add(new DrawableItem(R.id.move_right, 24, GoogleMaterial.Icon.gmd_arrow_forward.getName()));
        items.add(new DrawableItem(R.id.move_up, 24, GoogleMaterial.Icon.gmd_arrow_upward.getName()));
        items.add(new DrawableItem(R.id.move_down, 24, GoogleMaterial.Icon.gmd_arrow_downward.getName()));
        adapter = new MultiTypeAdapter(items);
        // Passing this view as the listener routes every button tap to onClick below.
        adapter.register(DrawableItem.class, new ControlItemAdapter(this));
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        setAdapter(adapter);
    }

    /**
     * Appends the two rotate buttons at the end. With the four default arrows the list grows to 6,
     * and size() - 2 = 4 marks positions 4 and 5 as inserted. Each call adds another pair.
     */
    public void addRotateItems() {
        items.add(new DrawableItem(R.id.rotate_left, getContext().getResources().getDrawable(R.drawable.ic_rotate_left)));
        items.add(new DrawableItem(R.id.rotate_right, getContext().getResources().getDrawable(R.drawable.ic_rotate_right)));
        adapter.notifyItemRangeInserted(items.size() - 2, 2);
    }

    public void addCopyItem() {
        // Inserting at index 0 shifts every existing button one position right, which
        // notifyItemInserted(0) reports to the adapter.
        items.add(0, new DrawableItem(R.id.copy_item, getContext().getResources().getDrawable(R.drawable.ic_copy)));
        adapter.notifyItemInserted(0);
    }

    /**
     * margin is in dp. Every item gets the same left and right inset, so the gap between
     * neighbours is twice the spacing. Each call stacks another decoration.
     */
    public void applyEdgeSpacing(final int margin) {
        final int spacing = ScreenUtil.dpToPx(margin);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = outRect.right = spacing;
            }
        });
    }

    /**
     * Gives every item except the last a right gap of (contentWidth - height * factor) /
     * ceil(factor). Example: width 1000, height 100, factor 2.5 gives cornerWidth 250 and spacing
     * round(750 / 3) = 250. A factor of 0 or less adds nothing.
     */
    public void applyItemSpacing(final float widthFactor) {
        if (widthFactor > 0) {
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                           RecyclerView.State state) {
                    int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                    int parentHeight = parent.getHeight();
                    int viewPosition = parent.getChildAdapterPosition(view);
                    int cornerWidth = Math.round(parentHeight * widthFactor);
                    int spacing = (int) Math.round((parentWidth - cornerWidth) / Math.ceil(widthFactor));
                    if (viewPosition < items.size() - 1) {
                        outRect.right = spacing;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener there is nothing to act on, so taps are dropped.
        if (controlListener == null) {
            return;
        }
        if (v.getTag() instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            DrawableItem item = (DrawableItem) holder.getItem();
            int viewId = item.index;
            // Move codes are 0 left, 1 right, 2 up, 3 down. Rotate codes are 0 left, 1 right.
            if (viewId == R.id.move_left) {
                controlListener.moveSelected(controlRefId, 0);
            } else if (viewId == R.id.move_right) {
                controlListener.moveSelected(controlRefId, 1);
            } else if (viewId == R.id.move_up) {
                controlListener.moveSelected(controlRefId, 2);
            } else if (viewId == R.id.move_down) {
                controlListener.moveSelected(controlRefId, 3);
            } else if (viewId == R.id.rotate_left) {
                controlListener.rotateSelected(controlRefId, 0);
            } else if (viewId == R.id.rotate_right) {
                controlListener.rotateSelected(controlRefId, 1);
            }else if (viewId == R.id.copy_item) {
                controlListener.duplicateSelected(controlRefId);
            }
        }
    }

    public void setControlRefId(int controlRefId) {
        this.controlRefId = controlRefId;
    }

    public void setControlView(DimensionView controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * Binds DrawableItems to the item_control_view layout and passes clicks on to the given
     * listener.
     */
    public static class ControlItemAdapter extends ItemViewBinder<DrawableItem,
            WidgetColorPickItemBinding> {

        public ControlItemAdapter(OnClickListener l) {
            super(R.layout.item_control_view, l);
        }
    }
}
