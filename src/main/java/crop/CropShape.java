package crop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import pro.capture.screenshot.R;

/**
 * Shape of a crop window. Each shape knows the chip that selects it, its outline inside a bounding
 * rect, and how to clip a canvas to it or fill it (used as a mask with SRC_IN).
 */
public enum CropShape {
    RECTANGLE(R.id.crop_shape_rectangle),
    OVAL(R.id.crop_shape_circle),
    TRIANGLE(R.id.crop_shape_triangle),
    HEART(R.id.crop_shape_heart),
    STAR(R.id.crop_shape_star);

    private final int viewId;

    CropShape(int viewId) {
        this.viewId = viewId;
    }

    /** Id of the shape chip that selects this shape. */
    public int getViewId() {
        return viewId;
    }

    /** Outline of the shape fitted into bounds. */
    public Path getPath(RectF bounds) {
        Path path = new Path();
        float l = bounds.left, t = bounds.top, w = bounds.width(), h = bounds.height();
        switch (this) {
            case OVAL:
                path.addOval(bounds, Path.Direction.CW);
                break;
            case TRIANGLE:
                path.moveTo(l + w / 2f, t);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(l, bounds.bottom);
                path.close();
                break;
            case HEART:
                // Two lobes meeting at the top centre, closing in a point at the bottom centre.
                path.moveTo(l + w / 2f, t + h * 0.25f);
                path.cubicTo(l + w * 0.5f, t, l, t, l, t + h * 0.3f);
                path.cubicTo(l, t + h * 0.6f, l + w * 0.35f, t + h * 0.75f, l + w / 2f, bounds.bottom);
                path.cubicTo(l + w * 0.65f, t + h * 0.75f, bounds.right, t + h * 0.6f, bounds.right, t + h * 0.3f);
                path.cubicTo(bounds.right, t, l + w * 0.5f, t, l + w / 2f, t + h * 0.25f);
                path.close();
                break;
            case STAR: {
                // Five-pointed star: outer points on the ellipse of the bounds, inner points at
                // 0.382 of it, first point straight up.
                float cx = bounds.centerX(), cy = bounds.centerY();
                float rx = w / 2f, ry = h / 2f;
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI / 5 * i - Math.PI / 2;
                    float k = (i % 2 == 0) ? 1f : 0.382f;
                    float x = cx + (float) Math.cos(angle) * rx * k;
                    float y = cy + (float) Math.sin(angle) * ry * k;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                break;
            }
            case RECTANGLE:
            default:
                path.addRect(bounds, Path.Direction.CW);
                break;
        }
        return path;
    }

    /** Clips canvas to this shape fitted into bounds. */
    public void clipCanvas(RectF bounds, Canvas canvas) {
        if (this == RECTANGLE) {
            canvas.clipRect(bounds);
        } else {
            canvas.clipPath(getPath(bounds));
        }
    }

    /** Fills this shape fitted into bounds with paint. */
    public void drawShape(RectF bounds, Canvas canvas, Paint paint) {
        canvas.drawPath(getPath(bounds), paint);
    }
}
