package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

/**
 * Circle in the square on the shorter side of the dragged box, from its top-left corner. A
 * 100 x 60 drag gives a radius of 30. Touch area and outline are that square.
 */
public class CircleShape extends ShapeRenderer {
    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        drawDot(canvas, center, anchor, radius(points), paint);
    }

    public static float radius(float[] points) {
        return Math.min(Math.abs(points[2] - points[0]) / 2f, Math.abs(points[3] - points[1]) / 2f);
    }

    public void drawDot(Canvas canvas, float[] center, float[] anchor, float radius, Paint paint) {
        canvas.drawCircle(center[0], center[1], radius, paint);
    }

    @Override
    public void buildRegion(Region region, float[] points, Path path, Paint paint) {
        float l = Math.min(points[0], points[2]);
        float t = Math.min(points[1], points[3]);
        float size = 2f * radius(points);
        float half = paint.getStrokeWidth() / 2f;
        float r = l + size + half;
        float b = t + size + half;
        l -= half;
        t -= half;
        hPath.rewind();
        hPath.addRect(l, t, r, b, Path.Direction.CW);

        // The control point sits on the square's corner on the end point's side, the delete button
        // on the opposite one.
        float startX = points[0] > points[2] ? r : l;
        float startY = points[1] > points[3] ? b : t;
        float endX = points[0] > points[2] ? l : r;
        float endY = points[1] > points[3] ? t : b;
        startCirclePath.rewind();
        startCirclePath.addCircle(endX, endY, handleRadius, Path.Direction.CW);
        startCirclePath.computeBounds(startCircleBounds, true);
        endCirclePath.rewind();
        endCirclePath.addCircle(startX, startY, handleRadius, Path.Direction.CW);
        endCirclePath.computeBounds(endCircleBounds, true);

        region.set((int) l, (int) t, (int) r, (int) b);
    }
}
