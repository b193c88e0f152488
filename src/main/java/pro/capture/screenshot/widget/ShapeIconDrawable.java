/*
 * A Drawable that passes a two-point line from the left edge to the right edge at mid height,
 * together with one paint, to the shape's drawShape. setTint, setAlpha and setColorFilter all
 * change that same paint and redraw, so each one affects the whole icon.
 */
package pro.capture.screenshot.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import pro.capture.screenshot.shape.Shape;

/**
 * Menu thumbnail of a shape: draws it once across the middle of the bounds with a 5 px paint.
 */
public class ShapeIconDrawable extends Drawable {
    private final Shape shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Refilled from the current bounds on every draw: start x, y and then end x, y.
     */
    private final float[] points = new float[4];

    public ShapeIconDrawable(Shape shape, int color, boolean filled) {
        this.shape = shape;
        paint.setColor(color);
        // 5 raw pixels, not scaled by screen density.
        paint.setStrokeWidth(5);
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    public void setTint(int tintColor) {
        // setColor replaces the constructor's colour, alpha included.
        paint.setColor(tintColor);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        points[0] = r.left;
        points[1] = r.exactCenterY();
        points[2] = r.right;
        points[3] = r.exactCenterY();
        shape.drawShape(canvas, points, null, null, null, paint);
    }
}
