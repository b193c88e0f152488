// Stand-in for the grid pager library's snap helper: not served here; only what StickerListFragment calls.
package gridpager;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a grid list whole pages at a time. A page is {@code column} columns (or rows, on a vertical
 * list) of {@code row} items, laid out in the order ThreeRowPageTransform gives, so adapter
 * position p is on page p / (row * column). All cells are taken to be the same size.
 */
public class PageGridSnapHelper extends SnapHelper {

    private int row = 1;
    private int column = 1;
    private OrientationHelper helper;
    private RecyclerView.LayoutManager helperOwner;

    public PageGridSnapHelper setRow(int row) {
        this.row = Math.max(1, row);
        return this;
    }

    public PageGridSnapHelper setColumn(int column) {
        this.column = Math.max(1, column);
        return this;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helperOwner != layoutManager) {
            helper = layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
            helperOwner = layoutManager;
        }
        return helper;
    }

    /**
     * Offset of the start of the view's page from the list's start edge (negative once scrolled past).
     */
    private int pageStartOffset(RecyclerView.LayoutManager layoutManager, View view) {
        OrientationHelper h = helper(layoutManager);
        int position = layoutManager.getPosition(view);
        int lineInPage = (position % (row * column)) / row;
        return h.getDecoratedStart(view) - h.getStartAfterPadding() - lineInPage * h.getDecoratedMeasurement(view);
    }

    private View firstChild(RecyclerView.LayoutManager layoutManager) {
        View first = null;
        int firstPosition = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            if (position != RecyclerView.NO_POSITION && position < firstPosition) {
                first = child;
                firstPosition = position;
            }
        }
        return first;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int distance = pageStartOffset(layoutManager, targetView);
        return layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /**
     * Returns a view on the page whose start is nearest to the list's start edge.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View first = firstChild(layoutManager);
        if (first == null) {
            return null;
        }
        int pageSize = row * column;
        int page = layoutManager.getPosition(first) / pageSize;
        int pageLength = column * helper(layoutManager).getDecoratedMeasurement(first);
        if (-pageStartOffset(layoutManager, first) * 2 <= pageLength) {
            return first;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (layoutManager.getPosition(child) / pageSize == page + 1) {
                return child;
            }
        }
        return first;
    }

    /**
     * A fling moves one page on from the page in view, in the fling's direction.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View first = firstChild(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (first == null || itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = row * column;
        int page = layoutManager.getPosition(first) / pageSize;
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity > 0) {
            page++;
        } else if (pageStartOffset(layoutManager, first) >= 0) {
            page--;
        }
        int lastPage = (itemCount - 1) / pageSize;
        return Math.max(0, Math.min(page, lastPage)) * pageSize;
    }
}
