/*
 * Adds spacing between the cells of a RecyclerView grid by splitting each gap between neighbouring
 * columns, so every column gets the same total horizontal inset. includeEdge also pads the outer
 * edges and the top row. getItemOffsets relies on getColumn and shouldDecorate, which throw here
 * unless overridden.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (!shouldDecorate(position)) {
            return;
        }

        int column = getColumn(position);

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each cell loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give left 0, 10, 20 and right 20, 10, 0,
            // so each cell loses 20 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    public int getColumn(final int position) {
        throw new NullPointerException();
    }

    public boolean shouldDecorate(final int position) {
        throw new NullPointerException();
    }

}
