package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

/**
 * Rectangle from two corners in any order. The outline and the handles sit half a stroke outside
 * the corners: the control point beyond the end corner, the delete button beyond the start one.
 */
public class RectShape extends ShapeRenderer {
    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        canvas.drawRect(Math.min(points[0], points[2]), Math.min(points[1], points[3]),
                Math.max(points[0], points[2]), Math.max(points[1], points[3]), paint);
    }

    @Override
    public void buildRegion(Region region, float[] points, Path path, Paint paint) {
        float l = Math.min(points[0], points[2]);
        float t = Math.min(points[1], points[3]);
        float r = Math.max(points[0], points[2]);
        float b = Math.max(points[1], points[3]);
        // A stroke is centred on the edge, so its outer edge is half a stroke out.
        float half = paint.getStrokeWidth() / 2f;
        hPath.rewind();
        hPath.addRect(l - half, t - half, r + half, b + half, Path.Direction.CW);

        int dirX = points[0] > points[2] ? -1 : 1;
        int dirY = points[1] > points[3] ? -1 : 1;
        startCirclePath.rewind();
        startCirclePath.addCircle(points[2] + dirX * half, points[3] + dirY * half, handleRadius, Path.Direction.CW);
        startCirclePath.computeBounds(startCircleBounds, true);
        endCirclePath.rewind();
        endCirclePath.addCircle(points[0] - dirX * half, points[1] - dirY * half, handleRadius, Path.Direction.CW);
        endCirclePath.computeBounds(endCircleBounds, true);

        region.set((int) (l - half), (int) (t - half), (int) (r + half), (int) (b + half));
    }
}
