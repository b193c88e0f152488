/*
 * Gives each grid item left, right, top and bottom offsets based on its column, so every column
 * ends up equally wide, with optional outer spacing.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按照GridLayoutManager的列数和列间距大小设置网格间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); //获取view 在adapter中的位置。
        int column = position % spanCount; //view 所在的列

        if (includeEdge) {
            // With 3 columns and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each inner gap sums to 30, and the outer edges also get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {//第一行也留出顶部间距
                outRect.top = spacing;
            }
            outRect.bottom = spacing; //item bottom
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, leaving the outer edges
            // flush. Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; //item top
            }
        }
    }
}
