/*
 * Draws an ellipse inside the box spanned by two corner points given in any order. Its hit area
 * and two corner handles come from that box widened by half the stroke width.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class OvalShape extends RectShape {
    private final RectF ovalBounds = new RectF();

    @Override
    public void drawShape(Canvas canvas, float[] edgePoints, float[] startPoint, float[] path, Path pathObject, Paint paint) {
        // Corners are sorted so that a drag in any direction gives the same box. For example,
        // (50,80,10,20) becomes left 10, top 20, right 50, bottom 80.
        float minX = edgePoints[0] < edgePoints[2] ? edgePoints[0] : edgePoints[2];
        float minY = edgePoints[1] < edgePoints[3] ? edgePoints[1] : edgePoints[3];
        float maxX = edgePoints[0] < edgePoints[2] ? edgePoints[2] : edgePoints[0];
        float maxY = edgePoints[1] < edgePoints[3] ? edgePoints[3] : edgePoints[1];

        ovalBounds.set(minX, minY, maxX, maxY);
        canvas.drawOval(ovalBounds, paint);
    }

    @Override
    public void fillRegion(Region region, float[] coordinates, Path point, Paint paint) {
        int l = (int) (coordinates[0] < coordinates[2] ? coordinates[0] : coordinates[2]);
        int t = (int) (coordinates[1] < coordinates[3] ? coordinates[1] : coordinates[3]);
        int r = (int) (coordinates[0] < coordinates[2] ? coordinates[2] : coordinates[0]);
        int b = (int) (coordinates[1] < coordinates[3] ? coordinates[3] : coordinates[1]);

        // l, t, r and b are ints, so each compound step truncates. With a stroke of 5, l of 10
        // becomes 7 and r of 50 becomes 52.
        float strokeWidth = paint.getStrokeWidth() / 2;
        l -= strokeWidth;
        t -= strokeWidth;

        r += strokeWidth;
        b += strokeWidth;

        linePath.rewind();
        linePath.moveTo(l, t);
        linePath.lineTo(r, t);
        linePath.lineTo(r, b);
        linePath.lineTo(l, b);
        linePath.close();

        // Signs point from the first coordinate pair toward the second, so each handle is pushed
        // outward by half a stroke. For (10,20,50,80) and stroke 5, startCircle centres at
        // (52.5,82.5) and endCircle at (7.5,17.5).
        int DIR_X = coordinates[0] > coordinates[2] ? -1 : 1;
        int DIR_Y = coordinates[1] > coordinates[3] ? -1 : 1;

        startCircle.rewind();
        startCircle.addCircle(coordinates[2] + DIR_X * strokeWidth, coordinates[3] + DIR_Y * strokeWidth, handleRadius, Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        endCircle.rewind();
        endCircle.addCircle(coordinates[0] - DIR_X * strokeWidth, coordinates[1] - DIR_Y * strokeWidth, handleRadius, Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        // The hit area is the widened integer box, not the ellipse itself.
        region.set(l, t, r, b);
    }
}
