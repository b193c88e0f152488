/*
 * Draws a thumb handle on one edge of a segment, with a dashed 2dp line along that edge, and gives
 * it a larger touch area. The constructor places the inflated frame at the given gravity; for LEFT
 * or RIGHT it swaps the width and height of both the frame and the icon, turning the horizontal
 * layout vertical. onDraw strokes the line on the same edge, and the pressed state lives in this
 * class's own field.
 */
package segment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.util.ScreenUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.SegmentThumbViewBinding;

public class SegmentThumbView extends FrameLayout {

    /**
     * setPressed stores the value only here and does not call super, so the view's drawable state
     * is not changed by it.
     */
    public boolean pressed;

    public final Path path;
    public final Paint paint;

    public final int gravity;
    /**
     * 15dp converted to pixels, for example 45 px at density 3, used to grow the touch area.
     */
    public final int thumbInset;

    public SegmentThumbView(Context context, Drawable thumb, int lineColor, int gravity) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        SegmentThumbViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.segment_thumb_view, this, true);
        binding.iconView.setBackground(thumb);

        FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) binding.frameLayout.getLayoutParams();
        lparams.gravity = gravity;

        // For example, a 40x12 frame becomes 12x40, so the handle runs along a vertical edge.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            int temp = lparams.width;
            lparams.width = lparams.height;
            lparams.height = temp;

            ViewGroup.LayoutParams lparams1 = binding.iconView.getLayoutParams();
            temp = lparams1.width;
            lparams1.width = lparams1.height;
            lparams1.height = temp;
        }

        this.gravity = gravity;
        this.thumbInset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(lineColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(ScreenUtil.dpToPx(2f));
        // Dashes are 20 px drawn and 10 px skipped, starting at phase 0.
        this.paint.setPathEffect(new DashPathEffect(new float[]{20f, 10f}, 0));

        // FrameLayout skips onDraw by default; without this call the dashed line would never
        // appear.
        setWillNotDraw(false);
    }

    /**
     * The point is in the parent's coordinates, as getHitRect is. Each side grows by thumbInset,
     * so with bounds 100..140 and an inset of 45 the hit range is 55..185.
     */
    public boolean hitTest(int x, int y) {
        Rect r = new Rect();
        getHitRect(r);
        r.left -= thumbInset;
        r.right += thumbInset;
        r.top -= thumbInset;
        r.bottom += thumbInset;
        return r.contains(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The same Path is reused on each draw. A gravity other than the four edges leaves it
        // empty, so nothing is drawn.
        path.rewind();
        switch (gravity) {
            case Gravity.LEFT:
                path.moveTo(0, 0);
                path.lineTo(0, h);
                break;
            case Gravity.TOP:
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                break;
            case Gravity.RIGHT:
                path.moveTo(w, 0);
                path.lineTo(w, h);
                break;
            case Gravity.BOTTOM:
                path.moveTo(0, h);
                path.lineTo(w, h);
                break;
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }
}
