package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.util.ScreenUtil;

/**
 * Draws one kind of shape and answers touches on it. Points come as x0, y0, x1, y1: the start and
 * the end point. buildRegion fills hPath (the selection outline) and the two handle circles:
 * startCirclePath is the control point that moves the end, endCirclePath the delete button. The
 * hit tests and drawSelection read them, so it must run first. Each drawn item gets its own
 * instance, since this geometry belongs to one item.
 */
public abstract class ShapeRenderer {
    /**
     * Radius of the handle circles, converted from 12 dp once when the class loads.
     */
    public static final int handleRadius = ScreenUtil.dpToPx(12);
    /**
     * Extra margin around a handle that still counts as a hit.
     */
    public static final int touchSlop = ScreenUtil.dpToPx(8);

    public final Path startCirclePath = new Path();
    public final RectF startCircleBounds = new RectF();
    public final Path endCirclePath = new Path();
    public final RectF endCircleBounds = new RectF();
    public final Path hPath = new Path();
    /**
     * Scratch rectangle for the hit tests, so the stored bounds never change.
     */
    public final RectF hitBounds = new RectF();
    public final float[] drawPoints = new float[4];
    public final float[] regionPoints = new float[4];
    public final float[] center = new float[2];
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeRenderer() {
        iconPaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(handleRadius / 6f);
    }

    /**
     * Draws the shape. center is the centre computed from the points, anchor the item's own
     * point (the magnifier's source), path the freehand path. The last three may be null for
     * shapes that do not read them.
     */
    public abstract void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint);

    /**
     * Sets region to the touch area of the shape and lays out the handles.
     */
    public abstract void buildRegion(Region region, float[] points, Path path, Paint paint);

    public void draw(Canvas canvas, float[] startPoint, Path path, float[] anchor, float[] endPoint, Paint paint) {
        pack(drawPoints, startPoint, endPoint);
        computeCenter(drawPoints, center);
        drawShape(canvas, drawPoints, center, anchor, path, paint);
    }

    public void computeRegion(Region region, float[] startPoint, float[] endPoint, Paint paint) {
        pack(regionPoints, startPoint, endPoint);
        buildRegion(region, regionPoints, hPath, paint);
    }

    /**
     * Draws the outline and the handles in screen space. paint keeps FILL style afterwards.
     */
    public void drawSelection(Canvas canvas, Paint paint, float[] anchor) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(hPath, paint);
        paint.setStyle(Paint.Style.FILL);
        if (hasControlPoint()) {
            canvas.drawPath(startCirclePath, paint);
        }
        if (isDeletable()) {
            int color = paint.getColor();
            paint.setColor(0xFFFF3D00);
            canvas.drawPath(endCirclePath, paint);
            paint.setColor(color);
            // A white cross in the delete button.
            float cx = endCircleBounds.centerX();
            float cy = endCircleBounds.centerY();
            float d = handleRadius * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, iconPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, iconPaint);
        }
    }

    public boolean hitsControlPoint(float x, float y) {
        return hits(startCircleBounds, x, y);
    }

    public boolean hitsDeleteButton(float x, float y) {
        return hits(endCircleBounds, x, y);
    }

    /**
     * Only draggable shapes claim a point here; anchor is the item's own point in screen space.
     */
    public boolean hitsShape(float x, float y, float[] anchor) {
        return false;
    }

    public final boolean hits(RectF bounds, float x, float y) {
        hitBounds.set(bounds);
        // A negative inset grows the box by touchSlop on every side.
        hitBounds.inset(-touchSlop, -touchSlop);
        return hitBounds.contains(x, y);
    }

    /**
     * Line-like shapes: their end snaps to the axes while it is dragged.
     */
    public boolean isArrow() {
        return false;
    }

    public boolean isRotatable() {
        return isArrow();
    }

    public boolean isMovable() {
        return true;
    }

    public boolean isDeletable() {
        return true;
    }

    public boolean hasControlPoint() {
        return true;
    }

    /**
     * Whether the item's own point (anchor) can be dragged apart from the shape.
     */
    public boolean isDraggable() {
        return false;
    }

    public static void pack(float[] points, float[] startPoint, float[] endPoint) {
        points[0] = startPoint[0];
        points[1] = startPoint[1];
        points[2] = endPoint[0];
        points[3] = endPoint[1];
    }

    /**
     * The centre of the square on the shorter side of the box, from its top-left corner. Points
     * 10,20,50,30 give a half side of 5 and the centre 15,25.
     */
    public static void computeCenter(float[] p, float[] out) {
        float xMin = Math.min(p[0], p[2]);
        float yMin = Math.min(p[1], p[3]);
        float r = Math.min(Math.abs(p[2] - p[0]) / 2f, Math.abs(p[3] - p[1]) / 2f);
        out[0] = xMin + r;
        out[1] = yMin + r;
    }
}
