/*
 * Draws an axis-aligned rectangle from two corner points given in any order. Its hit region is
 * exactly that box, with no allowance for stroke width. Handle circles sit at the two given
 * corners, nudged one pixel outward.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public class RectShape2 extends BaseShape {
    @Override
    public void drawShape(Canvas canvas, float[] edgePoints, float[] startPoint, float[] path, Path pathObject, Paint paint) {
        float minX = edgePoints[0] < edgePoints[2] ? edgePoints[0] : edgePoints[2];
        float minY = edgePoints[1] < edgePoints[3] ? edgePoints[1] : edgePoints[3];
        float maxX = edgePoints[0] < edgePoints[2] ? edgePoints[2] : edgePoints[0];
        float maxY = edgePoints[1] < edgePoints[3] ? edgePoints[3] : edgePoints[1];

        canvas.drawRect(minX, minY, maxX, maxY, paint);
    }

    @Override
    public void fillRegion(Region region, float[] coordinates, Path point, Paint paint) {
        float l = coordinates[0] < coordinates[2] ? coordinates[0] : coordinates[2];
        float t = coordinates[1] < coordinates[3] ? coordinates[1] : coordinates[3];
        float r = coordinates[0] < coordinates[2] ? coordinates[2] : coordinates[0];
        float b = coordinates[1] < coordinates[3] ? coordinates[3] : coordinates[1];

        linePath.rewind();
        linePath.moveTo(l, t);
        linePath.lineTo(r, t);
        linePath.lineTo(r, b);
        linePath.lineTo(l, b);
        linePath.close();

        // Signs are +1 when the second point lies right of or below the first, and ties also count
        // as +1. For (50,80,10,20) both are -1, so startCircle centres at (9,19) and endCircle at
        // (51,81).
        int DIR_X = coordinates[0] > coordinates[2] ? -1 : 1;
        int DIR_Y = coordinates[1] > coordinates[3] ? -1 : 1;

        startCircle.rewind();
        startCircle.addCircle(coordinates[2] + DIR_X, coordinates[3] + DIR_Y, handleRadius, Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        endCircle.rewind();
        endCircle.addCircle(coordinates[0] - DIR_X, coordinates[1] - DIR_Y, handleRadius, Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        // Casting drops fractions, so for example 10.7 becomes 10.
        region.set((int) l, (int) t, (int) r, (int) b);
    }
}
