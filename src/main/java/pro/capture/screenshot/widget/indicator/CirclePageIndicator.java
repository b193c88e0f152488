/*
 * Draws one dot for each page of a RecyclerView and fills the dot of the page in view.
 * setRecyclerView hooks a scroll listener and an adapter observer onto the list. Those callbacks,
 * the setters and the show methods all end in updatePages, which works out the page count and
 * current page from the item count, the grid span and pageColumn. A new page count triggers a new
 * measure as well as a redraw, because the view's width depends on it; a new current page alone
 * only redraws. onMeasure and onDraw read only pageCount, currentPage, radius and spacing.
 */
package pro.capture.screenshot.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pro.capture.screenshot.R;

/**
 * Row of dots under a horizontally paged RecyclerView, one dot per page and the current page
 * filled. A page is pageColumn columns wide; on a horizontal grid a column holds spanCount items.
 */
public class CirclePageIndicator extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private RecyclerView recyclerView;
    private int pageColumn = 1;
    private int pageCount;
    private int currentPage;

    /**
     * Each scroll step works out the current page again from the first visible item.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            updatePages();
        }
    };

    /**
     * This observer is registered only on the adapter the list has when setRecyclerView runs, so
     * only that adapter's changes update the page count.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePages();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updatePages();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updatePages();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3dp radius and 8dp gap are turned into pixels; at density 2 that gives 6px and 16px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        dotPaint.setColor(ContextCompat.getColor(context, R.color.color_grey_9e));
        currentPaint.setColor(ContextCompat.getColor(context, R.color.checkedAccent));
    }

    /**
     * Number of columns that make one page.
     */
    public void setPageColumn(int pageColumn) {
        // Values below 1 are raised to 1, so perPage in updatePages never becomes zero.
        this.pageColumn = Math.max(1, pageColumn);
        updatePages();
    }

    /**
     * Call after the list has its layout manager and adapter.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Detaching from the previous list first stops its scroll and data events from driving
        // this view after a switch.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            if (this.recyclerView.getAdapter() != null) {
                this.recyclerView.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().registerAdapterDataObserver(dataObserver);
            }
        }
        // Passing null leaves zero pages, which shrinks the view to its padding.
        updatePages();
    }

    /**
     * Shows the list from its first page, as when it is entered moving forward.
     */
    public void showNextPage() {
        // Runs only when the adapter is non-empty, since position 0 exists only then.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
            updatePages();
        }
    }

    /**
     * Shows the list from its last page, as when it is entered moving back.
     */
    public void showPreviousPage() {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            // The last item always falls on the last page.
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            updatePages();
        }
    }

    private int spanCount() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // A plain linear list counts as one item per column.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private void updatePages() {
        int pages = 0;
        int current = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int items = recyclerView.getAdapter().getItemCount();
            int perPage = spanCount() * pageColumn;
            // Ceiling division: 10 items, span 3 and pageColumn 2 give perPage 6 and pages (10 +
            // 5) / 6 = 2; zero items give zero pages.
            pages = (items + perPage - 1) / perPage;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                // The first fully visible item is preferred, so a page half scrolled out does not
                // count as current; if no item is whole, the first partly visible one is used.
                int first = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
                if (first == RecyclerView.NO_POSITION) {
                    first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                }
                if (first != RecyclerView.NO_POSITION) {
                    // The item's page is clamped to the last page, e.g. item 7 with perPage 6
                    // gives page 1; Math.max keeps the result at 0 when there are no pages.
                    current = Math.min(first / perPage, Math.max(0, pages - 1));
                }
            }
        }
        if (pages != pageCount) {
            pageCount = pages;
            currentPage = current;
            requestLayout();
            invalidate();
        } else if (current != currentPage) {
            currentPage = current;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is pageCount diameters plus the gaps between dots: 3 pages at radius 6 and spacing
        // 16 give 36 + 32 = 68, plus padding. Height is one diameter plus one gap.
        int width = Math.round(pageCount * 2 * radius + Math.max(0, pageCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius + spacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page needs no indicator.
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * 2 * radius + (pageCount - 1) * spacing;
        // Puts the first dot's centre where the whole row sits centred inside the padding.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(x, cy, radius, i == currentPage ? currentPaint : dotPaint);
            // Each step is one diameter plus one gap, matching the width onMeasure asked for.
            x += 2 * radius + spacing;
        }
    }
}
