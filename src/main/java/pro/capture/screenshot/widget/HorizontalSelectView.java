/*
 * A horizontal single-select strip of ItemConfig entries whose selection is kept in each item's
 * visibleState flag, keyed by item.position rather than list index. The constructor reads a fixed
 * spacing and a visible count from XML, registers binders (IconItem split across three layouts by
 * icon type, ScaledItem on one), and adds a decoration that computes the gaps between items. A tap
 * selects the item with a centring smooth scroll and forwards the view to the presenter. A
 * selection requested before any items exist is stored in pendingSelectedId and applied when
 * setItems runs.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import app.screenshot.model.IconItem;
import app.screenshot.model.ItemConfig;
import app.screenshot.model.ScaledItem;

import app.capture.listener.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;


import binder.ItemViewBinder;
import binder.ItemViewHolder;

public class HorizontalSelectView extends RecyclerView implements View.OnClickListener {

    public MultiTypeAdapter adapter;
    public List<ItemConfig> items = new ArrayList<>();
    public BasePresenter<?> presenter;
    public LinearLayoutManager layoutManager;
    public int scrollPosition;
    public int pendingSelectedId = -1;

    public HorizontalSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSelectView, 0, 0);
        // -1 means no fixed spacing, so the decoration computes one. A visible count of 0 means
        // all items are spread across the width.
        final int fixedSpacing = a.getDimensionPixelSize(1, -1);
        final int visibleCount = a.getInteger(0, 0);
        a.recycle();
        adapter = new MultiTypeAdapter(items);
        // viewTypeOf returns an index into these three binders, in the order they are registered
        // here: 0 for a NamedIcon, 1 for a ResourceIcon, 2 for anything else.
        adapter.register(IconItem.class).to(
                new ItemViewBinder<>(R.layout.item_cheked_icon, this),
                new ItemViewBinder<>(R.layout.item_cheked_image, this),
                new ItemViewBinder<>(R.layout.item_cheked_shape, this)
        ).withLinker((com.drakeet.multitype.Linker<IconItem>) (position, item) -> viewTypeOf(position, item));
        adapter.register(ScaledItem.class, new ItemViewBinder<>(R.layout.item_cheked_res, this));
        layoutManager = new LinearLayoutManager(context,HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int width = parent.getWidth();
                int height = parent.getHeight();
                int viewPosition = parent.getChildAdapterPosition(view);
                int spacing = fixedSpacing;
                // Without a fixed spacing, spread the items over the available width
                if (spacing == -1) {
                    if (visibleCount > 0) {
                        // This treats items as square, as wide as the strip is tall. Example:
                        // width 1000, height 100, visibleCount 4 gives (1000 - 450) / 4 = 137.
                        spacing = (width - Math.round(height * (visibleCount + .5f))) / visibleCount;
                    } else {
                        // Example: 5 items, width 1000, height 100 gives (1000 - 500) / 4 = 125.
                        // With one item or none there are no gaps.
                        spacing = items.size() > 1
                                ? (width - Math.round(height * items.size())) / (items.size() - 1)
                                : 0;
                    }
                }
                // When the items do not fit, the formula goes negative, so the gap is clamped to 0
                // instead of making items overlap.
                if (spacing < 0) spacing = 0;
                // The last item gets no right gap, so the strip ends flush with its final item.
                if (viewPosition < items.size() - 1) {
                    outRect.right = spacing;
                }
            }
        });
    }

    public static int viewTypeOf(int id, IconItem item) {
        if (item.icon instanceof IconItem.NamedIcon) {
            return 0;
        } else if (item.icon instanceof IconItem.ResourceIcon) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            ItemConfig item = (ItemConfig) holder.getItem();
            // Only items whose hiddenState is true react to taps.
            if (item.hiddenState.get()) {
                selectItem(item.position, true);
                if (presenter != null) {
                    // The holder's view id is overwritten with item.position so the presenter can
                    // tell which entry was tapped from getId.
                    holder.view.setId(item.position);
                    presenter.onClick(holder.view);
                    if (item instanceof IconItem) {
                        ((IconItem) item).lockState.set(false);
                    }
                }
            }
        }
    }

    /**
     * Appends to the existing list rather than replacing it. The pending selection is applied
     * before notifyDataSetChanged so the first bind already shows it.
     */
    public void setItems(List<? extends ItemConfig> items) {
        this.items.addAll(items);
        if (pendingSelectedId != -1) {
            selectItem(pendingSelectedId, false);
            pendingSelectedId = -1;
        }
        adapter.notifyDataSetChanged();
    }

    public void setPresenter(BasePresenter<?> presenter) {
        this.presenter = presenter;
    }

    public void setSelectedId(int position) {
        selectItem(position, false);
    }

    /**
     * Turns visibleState on for items whose position equals id and off for the rest, skipping
     * disabled items and any whose state already matches. Only a newly selected item triggers a
     * scroll. The instant path scrolls to i - 1 so the item before it stays in view. On an empty
     * list the id is stored for setItems.
     */
    public final void selectItem(int id, boolean smoothScroll) {
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ItemConfig item = items.get(i);
                boolean selected = item.position == id;
                if (item.enabled && item.visibleState.get() != selected) {
                    item.visibleState.set(selected);
                    if (selected) {
                        if (smoothScroll) {
                            smoothScrollTo(i);
                        } else {
                            int pos = Math.max(0, i - 1);
                            scrollToPosition(pos);
                        }
                    }
                }
            }
        } else {
            pendingSelectedId = id;
        }
    }

    public final void smoothScrollTo(int position) {
        // Avoids restarting a smooth scroll that is already heading to the same position.
        if (position == scrollPosition && layoutManager.isSmoothScrolling()) return;
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(getContext());
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
        scrollPosition = position;
    }

    /**
     * A smooth scroller that centres the target item in the list and runs at 200 ms per inch,
     * since the speed is milliseconds per pixel and densityDpi is pixels per inch.
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Align the center of the target view with the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // Returns the distance from the view's centre to the box's centre. Example: box
            // 0..1000 and view 700..800 gives 500 - 750 = -250, moving content 250 px toward the
            // start.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 200f / displayMetrics.densityDpi;
        }
    }
}
