package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.util.ScreenUtil;

/**
 * Straight line from the start to the end point. Its touch area is a band around the line, and
 * the handles sit handleRadius beyond each end: the control point past the end, the delete button
 * past the start.
 */
public class LineShape extends ShapeRenderer {
    public final RectF lineBounds = new RectF();
    public final Region lineClip = new Region();

    @Override
    public void drawShape(Canvas canvas, float[] points, float[] center, float[] anchor, Path path, Paint paint) {
        canvas.drawLine(points[0], points[1], points[2], points[3], paint);
    }

    @Override
    public void buildRegion(Region region, float[] points, Path path, Paint paint) {
        float length = ScreenUtil.vectorLength(points[2] - points[0], points[3] - points[1]) + handleRadius;
        double toStart = Math.atan2(points[1] - points[3], points[0] - points[2]);
        double toEnd = Math.atan2(points[3] - points[1], points[2] - points[0]);

        endCirclePath.rewind();
        endCirclePath.addCircle((float) (points[2] + length * Math.cos(toStart)),
                (float) (points[3] + length * Math.sin(toStart)), handleRadius, Path.Direction.CW);
        endCirclePath.computeBounds(endCircleBounds, true);
        startCirclePath.rewind();
        startCirclePath.addCircle((float) (points[0] + length * Math.cos(toEnd)),
                (float) (points[1] + length * Math.sin(toEnd)), handleRadius, Path.Direction.CW);
        startCirclePath.computeBounds(startCircleBounds, true);

        // Half-width of the band: at least handleRadius, or twice the stroke for thick lines.
        float half = Math.max(handleRadius, paint.getStrokeWidth() * 2f);
        double normal = toEnd + Math.PI / 2;
        float dx = (float) (half * Math.cos(normal));
        float dy = (float) (half * Math.sin(normal));
        hPath.rewind();
        hPath.moveTo(points[0] + dx, points[1] + dy);
        hPath.lineTo(points[2] + dx, points[3] + dy);
        hPath.lineTo(points[2] - dx, points[3] - dy);
        hPath.lineTo(points[0] - dx, points[1] - dy);
        hPath.close();
        hPath.computeBounds(lineBounds, true);
        lineClip.set((int) lineBounds.left, (int) lineBounds.top, (int) lineBounds.right, (int) lineBounds.bottom);
        region.setPath(hPath, lineClip);
    }

    @Override
    public boolean isArrow() {
        return true;
    }
}
