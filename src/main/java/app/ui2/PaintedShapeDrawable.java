/*
 * Previews a ShapeRenderer shape as an icon. Each draw passes the shape one horizontal segment
 * across the vertical middle of the bounds, drawn with a 5 px stroke, filled or outlined, in a
 * colour that tinting can change.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.drawing.ShapeRenderer;

public class PaintedShapeDrawable extends Drawable {
    public final Paint paint;
    public final ShapeRenderer shape;
    /**
     * Reused by every draw, holding start x, start y, end x and end y.
     */
    public final float[] points;

    public PaintedShapeDrawable(ShapeRenderer shape, int color, boolean doFilled) {
        this.shape = shape;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        paint.setColor(color);
        paint.setStrokeWidth(5);
        if (doFilled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        points = new float[4];
    }

    @Override
    public void setTint(int tintColor) {
        // The tint replaces the paint colour set in the constructor, and invalidateSelf asks for a
        // redraw.
        paint.setColor(tintColor);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since only a thin line covers the bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect r = getBounds();

        final int left = r.left;
        // Half the height, offset by bounds.top. Bounds with top 20 and height 40 give y 40.
        final int top = r.top + r.height() / 2;
        final int right = r.right;
        final int bottom = top;

        points[0] = left;
        points[1] = top;
        points[2] = right;
        points[3] = bottom;

        canvas.save();
        // Scaling by 1.2 about the centre stretches the segment past the bounds. Bounds 100 px
        // wide give a 120 px segment that reaches 10 px beyond each side.
        canvas.scale(1.2f, 1.2f, r.centerX(), r.centerY());
        shape.drawShape(canvas, points, null, null, null, paint);
        canvas.restore();
    }
}
