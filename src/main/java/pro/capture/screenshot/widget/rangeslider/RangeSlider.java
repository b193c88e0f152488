/*
 * A frame with two draggable thumbs that mark the start and end of a range along one axis. The
 * axis is vertical by default, or horizontal when set by the rs_orientation attribute. The
 * constructor builds the two RangeThumb children with rounded drawables and pins the start thumb
 * to the top or left and the end thumb to the bottom or right. onTouchEvent picks the thumb under
 * a down event and moves it by each move delta through moveStartThumb or moveEndThumb, after which
 * onDraw masks the area outside the thumbs. Thumb positions live only in the children's bounds,
 * which getRange reads to report the selection.
 */
package pro.capture.screenshot.widget.rangeslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.R;

public class RangeSlider extends FrameLayout {

    private final RangeThumb startThumb, endThumb;
    private final Paint maskPaint;

    private int mOrientation = LinearLayout.VERTICAL;
    private int lastX;
    private int lastY;


    public RangeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Layout direction is forced to left-to-right so the LEFT and RIGHT gravities below are
        // not mirrored in right-to-left locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xa0000000);

        //iconRadius
        final int radius = ScreenUtil.dpToPx(6);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider);
            // Any value other than VERTICAL is treated as horizontal.
            mOrientation = a.getInt(R.styleable.RangeSlider_rs_orientation, LinearLayout.VERTICAL);
            a.recycle();
        }
        // Corner radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left. Here
        // the start thumb rounds its bottom corners and the end thumb its top corners, which are
        // the sides facing the range.
        if (mOrientation == LinearLayout.VERTICAL) {
            GradientDrawable startThumbDrawable = new GradientDrawable();
            startThumbDrawable.setShape(GradientDrawable.RECTANGLE);
            startThumbDrawable.setColor(0xffffc34c);
            startThumbDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            startThumb = new RangeThumb(context, startThumbDrawable, 0xffffc34c, Gravity.TOP);

            GradientDrawable endThumbDrawable = new GradientDrawable();
            endThumbDrawable.setShape(GradientDrawable.RECTANGLE);
            endThumbDrawable.setColor(0xffffc34c);
            endThumbDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            endThumb = new RangeThumb(context, endThumbDrawable, 0xffffc34c, Gravity.BOTTOM);

        } else { //HORIZONTAL
            GradientDrawable startThumbDrawable = new GradientDrawable();
            startThumbDrawable.setShape(GradientDrawable.RECTANGLE);
            startThumbDrawable.setColor(0xffffc34c);
            // The start thumb rounds its right corners, and the end thumb below rounds its left
            // ones.
            startThumbDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            startThumb = new RangeThumb(context, startThumbDrawable, 0xffffc34c, Gravity.LEFT);

            GradientDrawable endThumbDrawable = new GradientDrawable();
            endThumbDrawable.setShape(GradientDrawable.RECTANGLE);
            endThumbDrawable.setColor(0xffffc34c);
            endThumbDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            endThumb = new RangeThumb(context, endThumbDrawable, 0xffffc34c, Gravity.RIGHT);

        }

        addView(startThumb);
        addView(endThumb);

        // addView without parameters gave each thumb default frame parameters. They are edited in
        // place before the first layout, and the start thumb keeps the default gravity, which puts
        // it at the top-left.
        LayoutParams lpStart = (LayoutParams) startThumb.getLayoutParams();
        LayoutParams lpEnd = (LayoutParams) endThumb.getLayoutParams();
        if (mOrientation == LinearLayout.VERTICAL) {
            lpEnd.gravity = Gravity.BOTTOM;
            lpEnd.width = LayoutParams.MATCH_PARENT;
            lpStart.width = LayoutParams.MATCH_PARENT;
            lpEnd.height = LayoutParams.WRAP_CONTENT;
            lpStart.height = LayoutParams.WRAP_CONTENT;
        } else {
            lpEnd.width = LayoutParams.WRAP_CONTENT;
            lpStart.width = LayoutParams.WRAP_CONTENT;
            lpEnd.height = LayoutParams.MATCH_PARENT;
            lpStart.height = LayoutParams.MATCH_PARENT;
            lpEnd.gravity = Gravity.RIGHT;
        }

        // A FrameLayout skips onDraw unless this flag is cleared, and onDraw is what paints the
        // mask.
        setWillNotDraw(false);
    }

    private void resetStartThumb() {
        startThumb.setPressed(false);
    }

    private void resetEndThumb() {
        endThumb.setPressed(false);
    }

    /**
     * Moves the start thumb by offset pixels along the axis only if its new leading edge stays at
     * or past 0 and its trailing edge stays strictly before the end thumb. Otherwise the thumb
     * does not move at all; there is no clamping. For example, with the thumb spanning 0 to 40 and
     * the end thumb's top at 100, offset 70 gives a bottom of 110 and is rejected, while offset 50
     * gives 90 and is applied. Returns whether the thumb moved.
     */
    private boolean moveStartThumb(int offset) {
        if (mOrientation == LinearLayout.VERTICAL) {
            final int start = startThumb.getTop() + offset;
            final int end = startThumb.getBottom() + offset;
            if (end < endThumb.getTop() && start >= 0) {
                startThumb.offsetTopAndBottom(offset);
                return true;
            }
            return false;
        } else {
            final int start = startThumb.getLeft() + offset;
            final int end = startThumb.getRight() + offset;
            if (end < endThumb.getLeft() && start >= 0) {
                startThumb.offsetLeftAndRight(offset);
                return true;
            }
            return false;
        }
    }

    /**
     * Works like moveStartThumb in mirror image. The new leading edge must be strictly past the
     * start thumb and the trailing edge must stay at or within the measured size, or the move is
     * dropped.
     */
    private boolean moveEndThumb(int offset) {
        if (mOrientation == LinearLayout.VERTICAL) {
            final int start = endThumb.getTop() + offset;
            final int end = endThumb.getBottom() + offset;
            if (start > startThumb.getBottom() && end <= getMeasuredHeight()) {
                endThumb.offsetTopAndBottom(offset);
                return true;
            }
            return false;
        } else {
            final int start = endThumb.getLeft() + offset;
            final int end = endThumb.getRight() + offset;
            if (start > startThumb.getRight() && end <= getMeasuredWidth()) {
                endThumb.offsetLeftAndRight(offset);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the span from the start thumb's top or left to the end thumb's bottom or right, at
     * full size across the other axis, so both thumbs lie inside it. For example, a height of 1000
     * with thumbs at 200 and 800 gives Rect(0, 200, width, 800). Returns null while both thumbs
     * sit at the edges, when nothing is excluded.
     */
    public Rect getRange() {
        if (mOrientation == LinearLayout.VERTICAL) {
            if (startThumb.getTop() > 0 || endThumb.getBottom() < getMeasuredHeight()) {
                return new Rect(0, startThumb.getTop(), getMeasuredWidth(), endThumb.getBottom());
            }
        } else {
            if (startThumb.getLeft() > 0 || endThumb.getRight() < getMeasuredWidth()) {
                return new Rect(startThumb.getLeft(), 0, endThumb.getRight(), getMeasuredHeight());
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only gaps of positive size between each edge and the nearer thumb are masked. The
        // thumbs, drawn as children afterwards, stay on top of the mask.
        final int width = getMeasuredWidth();
        if (mOrientation == LinearLayout.VERTICAL) {
            final float start = startThumb.getTop();
            final float end = endThumb.getBottom();
            if (start > 0) {
                canvas.drawRect(0, 0, width, start, maskPaint);
            }
            if (end < getMeasuredHeight()) {
                canvas.drawRect(0, end, width, getMeasuredHeight(), maskPaint);
            }
        } else {
            final float start = startThumb.getLeft();
            final float end = endThumb.getRight();
            if (start > 0) {
                canvas.drawRect(0, 0, start, getMeasuredHeight(), maskPaint);
            }
            if (end < width) {
                canvas.drawRect(end, 0, width, getMeasuredHeight(), maskPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are truncated to whole pixels, matching the thumbs' integer bounds.
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                lastX = x;
                lastY = y;
                // The start thumb is tested first, so it wins where the two enlarged hit areas
                // overlap. Telling the parent not to intercept keeps a scrolling parent from
                // taking the drag, and returning true asks for the rest of the gesture.
                if (!startThumb.isPressed() && startThumb.hitTest(x, y)) {
                    startThumb.setPressed(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                if (!endThumb.isPressed() && endThumb.hitTest(x, y)) {
                    endThumb.setPressed(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // A down event outside both thumbs returns false, so the slider does not receive
                // the rest of that gesture.
                break;

            case MotionEvent.ACTION_MOVE:
                int move;
                if (mOrientation == LinearLayout.VERTICAL) {
                    final int y1 = (int) event.getY();
                    // Only the coordinate on the sliding axis is tracked, and the delta since the
                    // last event becomes the offset. For example, a last y of 300 and a new y of
                    // 312 gives 12.
                    move = y1 - lastY;
                    // This is updated even when the move is rejected, so a refused delta is
                    // dropped rather than carried into the next move.
                    lastY = y1;
                } else {
                    final int x1 = (int) event.getX();
                    move = x1 - lastX;
                    lastX = x1;
                }
                boolean invalid = false;
                if (startThumb.isPressed()) {
                    invalid = moveStartThumb(move);
                } else if (endThumb.isPressed()) {
                    invalid = moveEndThumb(move);
                } else {
                    return false;
                }
                // Only a successful move needs a redraw, since the mask depends on the thumb
                // positions.
                if (invalid) {
                    postInvalidateOnAnimation();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the coordinates and releasing the parent come before the pressed
                // checks, so both also happen when no thumb was held.
                lastX = 0;
                lastY = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (startThumb.isPressed()) {
                    resetStartThumb();
                    return true;
                }
                if (endThumb.isPressed()) {
                    resetEndThumb();
                    return true;
                }
                break;
        }
        return false;
    }
}
