/*
 * Draws a straight segment between two points and builds its touch area as a band of fixed
 * half-width around the segment. It also places two handle circles just beyond each end, on the
 * line's extension. The handle paths and the inherited linePath are rewritten on every fillRegion
 * call.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pro.capture.screenshot.util.ScreenUtil;

public class LineShape extends BaseShape {
    private final RectF bounds = new RectF();
    private final Region regionBounds = new Region();

    @Override
    public void drawShape(Canvas canvas, float[] coords, float[] params, float[] values, Path path, Paint paint) {
        canvas.drawLine(coords[0], coords[1], coords[2], coords[3], paint);
    }

    @Override
    public void fillRegion(Region region, float[] coordinates, Path point, Paint paint) {
        // Walking length plus handleRadius from one end toward the other lands handleRadius past
        // the far end. For (0,0)-(30,40) with handleRadius 10, a is 60, endCircle sits at (-6,-8)
        // and startCircle at (36,48).
        float a = ScreenUtil.hypot(coordinates[2] - coordinates[0], coordinates[3] - coordinates[1]) + handleRadius;

        double m = Math.atan2(coordinates[1] - coordinates[3], coordinates[0] - coordinates[2]);
        double q = Math.atan2(coordinates[3] - coordinates[1], coordinates[2] - coordinates[0]);

        float x1 = (float) (coordinates[2] + a * Math.cos(m));
        float y1 = (float) (coordinates[3] + a * Math.sin(m));
        float x2 = (float) (coordinates[0] + a * Math.cos(q));
        float y2 = (float) (coordinates[1] + a * Math.sin(q));

        endCircle.rewind();
        endCircle.addCircle(x1, y1, handleRadius, Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        startCircle.rewind();
        startCircle.addCircle(x2, y2, handleRadius, Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        // The band's half-width is at least handleRadius and grows with thick strokes. k is the
        // segment angle turned 90 degrees, so (dx,dy) points sideways. With padding 10 on the
        // segment above, (dx,dy) is (-8,6).
        float padding = Math.max(handleRadius, paint.getStrokeWidth() * 2);
        double k = Math.atan2(coordinates[3] - coordinates[1], coordinates[2] - coordinates[0]);
        k += 0.5 * Math.PI;
        double dx = padding * Math.cos(k);
        double dy = padding * Math.sin(k);


        float x3 = (float) (coordinates[0] + dx);
        float y3 = (float) (coordinates[1] + dy);
        float x4 = (float) (coordinates[2] + dx);
        float y4 = (float) (coordinates[3] + dy);
        float x5 = (float) (coordinates[2] - dx);
        float y5 = (float) (coordinates[3] - dy);
        float x6 = (float) (coordinates[0] - dx);
        float y6 = (float) (coordinates[1] - dy);


        linePath.rewind();
        linePath.moveTo(x3, y3);
        linePath.lineTo(x4, y4);
        linePath.lineTo(x5, y5);
        linePath.lineTo(x6, y6);
        linePath.close();

        linePath.computeBounds(bounds, true);
        // Region.setPath needs a clip, and the path's own bounds cast to int serve as that clip.
        regionBounds.set((int) (bounds.left), (int) (bounds.top), (int) (bounds.right), (int) (bounds.bottom));

        region.setPath(linePath, regionBounds);
    }

    @Override
    public boolean isArrowLike() {
        return true;
    }
}
