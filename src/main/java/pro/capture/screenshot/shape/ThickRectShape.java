/*
 * Draws a rectangle from two corners given in any order. fillRegion traces linePath around the box
 * grown by half the stroke width and places corner handles on that grown outline. The region
 * itself receives only the unexpanded box.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public class ThickRectShape extends BaseShape {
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

        // Half the stroke is used because a stroke is centred on the edge. With width 8, the
        // outline for box (10,20)-(50,80) becomes (6,16)-(54,84).
        float strokeWidth = paint.getStrokeWidth() / 2;
        float outerL = l - strokeWidth;
        float outerT = t - strokeWidth;

        float outerR = r + strokeWidth;
        float outerB = b + strokeWidth;

        linePath.rewind();
        linePath.moveTo(outerL, outerT);
        linePath.lineTo(outerR, outerT);
        linePath.lineTo(outerR, outerB);
        linePath.lineTo(outerL, outerB);
        linePath.close();

        // Signs follow the direction from the first point to the second, so both handles move away
        // from the box. For (10,20,50,80) and width 8, startCircle centres at (54,84) and
        // endCircle at (6,16).
        int DIR_X = coordinates[0] > coordinates[2] ? -1 : 1;
        int DIR_Y = coordinates[1] > coordinates[3] ? -1 : 1;

        startCircle.rewind();
        startCircle.addCircle(coordinates[2] + DIR_X * strokeWidth, coordinates[3] + DIR_Y * strokeWidth, handleRadius, Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        endCircle.rewind();
        endCircle.addCircle(coordinates[0] - DIR_X * strokeWidth, coordinates[1] - DIR_Y * strokeWidth, handleRadius, Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        // Only the unexpanded box goes into the region, with fractions dropped.
        region.set((int) l, (int) t, (int) r, (int) b);
    }
}
