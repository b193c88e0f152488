/*
 * Sizes a list popup to its widest row instead of the anchor's width. The adapter passed to
 * setAdapter is kept so that the first show can measure every row unconstrained, cap the result at
 * maxWidth and cache it. Each later show applies the cached width before the window opens.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import app.util.ScreenUtil;
import pro.capture.screenshot.R;
import androidx.appcompat.widget.ListPopupWindow;

public class AutoWidthListPopup extends ListPopupWindow {
    public final Context context;
    /**
     * The larger of half the screen width and the preference-dialog width dimension in pixels. For
     * a 1080 px screen this is 540, unless that dimension is larger.
     */
    public final int maxWidth;

    public ListAdapter adapter;
    public int measuredWidth;
    /**
     * Set after the first measurement. Once it is true, show never measures again, even if a
     * different adapter is set later.
     */
    public boolean measured;

    public AutoWidthListPopup(Context context) {
        this(context, null);
    }

    public AutoWidthListPopup(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.listPopupWindowStyle);
    }

    public AutoWidthListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoWidthListPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.maxWidth = Math.max(ScreenUtil.getScreenWidth() / 2,
                ScreenUtil.getDimensionPx(R.dimen.abc_config_prefDialogWidth));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Returns the widest row width. It returns excessWidth instead when the adapter is null or any
     * row reaches that width, and an empty adapter gives 0. For rows of 200 and 350 with a cap of
     * 540 the result is 350, while a row of 600 returns 540 at once.
     */
    private final int measureContentWidth(ListAdapter mAdapter, ViewGroup mParent, Context context, int excessWidth) {
        if (mAdapter == null) return excessWidth;

        View itemView = null;
        int itemType = 0;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        final int count = mAdapter.getCount();

        // Get the widest width of the items, capped at excessWidth.
        int width = 0;
        for (int i = 0; i < count; i++) {
            final int positionType = mAdapter.getItemViewType(i);
            // A recycled view is only reused for rows of the same view type, so a type change
            // drops it and the adapter inflates a fresh one.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            if (mParent == null) {
                mParent = new FrameLayout(context);
            }
            itemView = mAdapter.getView(i, itemView, mParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth >= excessWidth) {
                // Don't need to know the exact size.
                return excessWidth;
            } else if (itemWidth > width) {
                width = itemWidth;
            }
        }
        return width;
    }

    @Override
    public void show() {
        if (!measured) {
            measuredWidth = measureContentWidth(adapter, null, context, maxWidth);
            measured = true;
        }

        setContentWidth(measuredWidth);
        super.show();
    }
}
