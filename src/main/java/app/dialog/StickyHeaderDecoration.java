/*
 * Draws the header of the section at the top of a RecyclerView over the list, so it stays pinned
 * while that section's rows scroll under it. isHeader marks which adapter positions are headers.
 * onDrawOver takes the row under the top padding, walks back to its header via getHeaderView, and
 * draws that header either in place or pushed upward when the next header reaches it. The header
 * holder is created and bound outside the list and cached with its position in currentHeader, and
 * adapter data changes and layout changes clear that cache. With interceptTouch, a gesture
 * detector claims touches on the header's bounds and calls performClick on its view for a single
 * tap.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public GestureDetectorCompat gestureDetector;
    /**
     * Reused for each touch test and refreshed only while a header holder is cached, so it keeps
     * the last header's bounds after the cache is cleared.
     */
    public Rect hitRect;

    /**
     * The last view found under the top padding; it is kept when nothing is found there, so the
     * previous header still draws.
     */
    public View headerView;
    /**
     * Adapter position of the header paired with its holder; null makes getHeaderView create and
     * bind a new one.
     */
    public Pair<Integer, ? extends RecyclerView.ViewHolder> currentHeader;
    public final boolean fadeEnabled;
    public final Function1<Integer, Boolean> isHeader;
    public final boolean interceptTouch;

    public StickyHeaderDecoration(RecyclerView parent, boolean fadeEnabled, Function1<? super Integer, Boolean> isHeader, boolean interceptTouch) {
        super();

        this.fadeEnabled = fadeEnabled;
        this.isHeader = (Function1<Integer, Boolean>) isHeader;
        this.interceptTouch = interceptTouch;
        this.hitRect = new Rect();

        this.gestureDetector = new GestureDetectorCompat(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            private final boolean isTouchOnHeader(MotionEvent event) {
                Pair pair = StickyHeaderDecoration.this.currentHeader;
                if (pair != null) {

                    RecyclerView.ViewHolder header2 = (RecyclerView.ViewHolder) pair.getSecond();
                    if (header2 != null) {

                        View itemView = header2.itemView;
                        if (itemView != null) {
                            // layoutHeader places the header at the origin, so this rect spans
                            // from 0,0 to its measured size and is compared with the touch point
                            // in RecyclerView coordinates.
                            itemView.getHitRect(StickyHeaderDecoration.this.hitRect);

                        }

                    }
                }
                return StickyHeaderDecoration.this.hitRect.contains((int) event.getX(), (int) event.getY());
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event lets the intercept listener claim the gesture,
                // so RecyclerView routes the rest of it to that listener rather than to the rows.
                return isTouchOnHeader(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isTouchOnHeader(e)) {
                    return false;
                }
                Pair pair = StickyHeaderDecoration.this.currentHeader;
                if (pair != null) {

                    RecyclerView.ViewHolder header = (RecyclerView.ViewHolder) pair.getSecond();
                    if (header != null) {

                        View itemView = header.itemView;
                        if (itemView != null) {

                            // Runs any OnClickListener set on the header's item view.
                            return itemView.performClick();
                        }

                    }

                }
                return false;
            }
        });

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // Any data change may shift positions or content, so the cached header is dropped and
            // rebuilt with a fresh bind on the next draw.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    StickyHeaderDecoration.this.currentHeader = null;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    StickyHeaderDecoration.this.currentHeader = null;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    StickyHeaderDecoration.this.currentHeader = null;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    StickyHeaderDecoration.this.currentHeader = null;
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    StickyHeaderDecoration.this.currentHeader = null;
                }
            });
        }

        // Layout changes can alter the width the header was measured with, so the cache is dropped
        // here too.
        parent.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            StickyHeaderDecoration.this.currentHeader = null;
        });

        if (this.interceptTouch) {
            parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                    return StickyHeaderDecoration.this.gestureDetector.onTouchEvent(motionEvent);
                }
            });
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The child under the top-left corner inside the padding is the first visible row, whose
        // section header gets pinned.
        View topView = parent.findChildViewUnder(parent.getPaddingLeft(), parent.getPaddingTop());
        if (topView != null) {
            this.headerView = topView;
        }
        if (this.headerView == null) {
            return;
        }

        int adapterPosition = parent.getChildAdapterPosition(this.headerView);
        if (adapterPosition == -1) {
            return;
        }

        View headerView = getHeaderView(adapterPosition, parent);
        if (headerView == null) {
            return;

        }

        // The header is laid out at 0, so its bottom equals its height. The child crossing
        // paddingTop plus that height is the one the header overlaps.
        View firstChild = findChildAtY(parent, headerView.getBottom() + parent.getPaddingTop());
        if (firstChild == null) {
            return;
        }

        // When that child is the next section's header, the pinned header is pushed up instead of
        // drawn in place.
        if (isHeader.invoke(parent.getChildAdapterPosition(firstChild)).booleanValue()) {
            drawPushedHeader(c, headerView, firstChild, parent.getPaddingTop());
        } else {
            drawHeader(c, headerView, parent.getPaddingTop());
        }

    }

    public final void drawHeader(Canvas c, View headerView, int paddingTop) {
        c.save();
        c.translate(0.0f, paddingTop);
        headerView.draw(c);
        c.restore();
    }

    public final void drawPushedHeader(Canvas c, View headerView, View firstChild, int paddingTop) {
        float fraction;
        c.save();
        // The next header pushes the current one up: either clip it or fade it out
        if (!this.fadeEnabled) {
            c.clipRect(0, paddingTop, c.getWidth(), headerView.getHeight() + paddingTop);
        } else {
            float top = firstChild.getTop() - paddingTop;
            RectF rectF0 = new RectF(0.0f, 0.0f, c.getWidth(), c.getHeight());
            float height = firstChild.getHeight();
            // Distance of the next header below paddingTop relative to its own height: 24 over 48
            // gives 0.5 and alpha 127, fading as it rises.
            fraction = top / height;
            c.saveLayerAlpha(rectF0, (int) (0xFF * fraction));
        }
        // Shifts the header so its bottom meets the next header's top: height 48 with the next top
        // at 30 draws it from -18 to 30.
        c.translate(0.0f, firstChild.getTop() - headerView.getHeight());
        headerView.draw(c);
        if (this.fadeEnabled) {
            // Pops the alpha layer so it is composited with that alpha; the final restore matches
            // the save above.
            c.restore();
        }
        c.restore();

    }

    public final void layoutHeader(ViewGroup parent, final View headerView) {
        // Width is exactly the list width and height is unspecified, so the header takes its own
        // height. getChildMeasureSpec subtracts the list padding and honours the header's layout
        // params.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        headerView.measure(
                ViewGroup.getChildMeasureSpec(widthMeasureSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightMeasureSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height));
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    public final View findChildAtY(RecyclerView parent, int y) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            Rect rect = new Rect();
            parent.getDecoratedBoundsWithMargins(child, rect);
            // Decorated bounds include item offsets and margins. The top edge counts as inside and
            // the bottom does not, so a y on a shared border picks the lower child.
            if (rect.bottom > y && rect.top <= y) {
                return child;
            }
        }
        return null;
    }

    public final int findHeaderPosition(int itemPosition) {
        int position = itemPosition;
        // Walks back to the nearest header: with headers at 0 and 5, item 7 checks 7, 6, 5 and
        // returns 5. With no header at or before it, the result is -1.
        while (!isHeader.invoke(position).booleanValue()) {
            position--;
            if (position < 0) {
                return -1;
            }
        }
        return position;
    }

    public final View getHeaderView(int itemPosition, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return null;
        }
        int headerPosition = findHeaderPosition(itemPosition);
        if (headerPosition == -1) {
            return null;
        }

        RecyclerView.Adapter typeAdapter = parent.getAdapter();
        if (typeAdapter == null) {
            return null;
        }
        int headerType = typeAdapter.getItemViewType(headerPosition);

        // Reuse the cached header holder while position and view type still match
        Pair<Integer, ? extends RecyclerView.ViewHolder> cached = this.currentHeader;
        // The cached holder is reused only when both its position and its view type still match;
        // otherwise a new holder is created and bound below.
        if (cached != null && ((Number) cached.getFirst()).intValue() == headerPosition) {

            Pair<Integer, ? extends RecyclerView.ViewHolder> sameHeader = this.currentHeader;
            if (sameHeader != null) {

                RecyclerView.ViewHolder cachedHolder = (RecyclerView.ViewHolder) sameHeader.getSecond();
                if (cachedHolder != null) {

                    if (cachedHolder.getItemViewType() == headerType) {

                        Pair<Integer, ? extends RecyclerView.ViewHolder> reusedHeader = this.currentHeader;
                        if (reusedHeader != null) {

                            RecyclerView.ViewHolder reusedHolder = (RecyclerView.ViewHolder) reusedHeader.getSecond();
                            if (reusedHolder != null) {

                                return reusedHolder.itemView;
                            }

                        }
                        return null;

                    }

                }
            }

        }

        RecyclerView.Adapter createAdapter = parent.getAdapter();
        // This holder is not added to the RecyclerView as a child; it is measured here and drawn
        // onto the canvas.
        RecyclerView.ViewHolder headerHolder = createAdapter != null ? createAdapter.createViewHolder(parent, headerType) : null;
        if (headerHolder != null) {
            RecyclerView.Adapter bindAdapter = parent.getAdapter();
            if (bindAdapter != null) {
                bindAdapter.bindViewHolder(headerHolder, headerPosition);
            }
            View headerItemView = headerHolder.itemView;
            layoutHeader(parent, headerItemView);
            // Cached so later frames reuse this bound holder until an adapter or layout change
            // clears it or the header position changes.
            this.currentHeader = TuplesKt.to(Integer.valueOf(headerPosition), headerHolder);
        }
        if (headerHolder != null) {
            return headerHolder.itemView;
        }
        return null;
    }

}
