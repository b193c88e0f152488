/*
 * Draws a line with a filled triangular head at both ends and builds its touch region. drawShape
 * sizes the heads at three times the stroke width and calls computePoints. That fills the field
 * array with both triangles and the two points where the shaft stops, then draws the shaft and
 * each triangle with the same paint. buildRegion uses only the caller's two end points, placing
 * two handle circles and a strip around the segment.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.util.ScreenUtil;

public class DoubleArrowHead extends LineShape {
    public static final double HEAD_ANGLE = Math.toRadians(30.0);

    /**
     * Layout: [0..5] is the end-point head (corners [0,1] and [4,5], tip [2,3]) and [6,7] is its
     * shaft point. [8..13] is the start-point head (tip [10,11]) and [14,15] is its shaft point.
     */
    public float[] points = new float[16];
    public float headWidth;

    public final Path arrowPath = new Path();
    public final RectF pathBounds = new RectF();
    public final Region clipRegion = new Region();

    public final void computePoints(float x0, float y0, float x1, float y1, float width) {
        double angle = Math.atan2(y1 - y0, x1 - x0);

        points[2] = x1;
        points[3] = y1;
        points[0] = (float) (points[2] - headWidth * Math.cos(angle - HEAD_ANGLE));
        points[1] = (float) (points[3] - headWidth * Math.sin(angle - HEAD_ANGLE));
        points[4] = (float) (points[2] - headWidth * Math.cos(angle + HEAD_ANGLE));
        points[5] = (float) (points[3] - headWidth * Math.sin(angle + HEAD_ANGLE));
        points[6] = points[4] + (points[0] - points[4]) / 2.0f;
        points[7] = points[5] + (points[1] - points[5]) / 2.0f;

        // The reversed direction points the second head back at the start point.
        angle = Math.atan2(y0 - y1, x0 - x1);

        points[10] = x0;
        points[11] = y0;
        points[8] = (float) (points[10] - headWidth * Math.cos(angle - HEAD_ANGLE));
        points[9] = (float) (points[11] - headWidth * Math.sin(angle - HEAD_ANGLE));
        points[12] = (float) (points[10] - headWidth * Math.cos(angle + HEAD_ANGLE));
        points[13] = (float) (points[11] - headWidth * Math.sin(angle + HEAD_ANGLE));
        points[14] = points[12] + (points[8] - points[12]) / 2.0f;
        points[15] = points[13] + (points[9] - points[13]) / 2.0f;

        // Shorten the connecting line between both head bases by the stroke's half width
        float aX = points[14];
        // Both original base midpoints are held in locals first, so each new shaft point is
        // computed from unchanged values even though the array is overwritten.
        float aY = points[15];
        float bX = points[6];
        float bY = points[7];
        float centerDistance = ScreenUtil.vectorLength(bX - aX, bY - aY);

        // Example: (0,0) to (100,0) with width 4 gives base midpoints 10.4 and 89.6, distance
        // 79.2, and startDistance 78.2. The shaft runs from 11.4 to 88.6, one unit inside each
        // base.
        float startDistance = centerDistance - (width / 2.0f - 1f);
        double startEndAngle = Math.atan2(aY - bY, aX - bX);
        double endStartAngle = Math.atan2(bY - aY, bX - aX);
        // Stepping startDistance from the end-side midpoint toward the start side lands r short of
        // the start-side midpoint; the next pair does the same in reverse.
        points[14] = (float) (bX + startDistance * Math.cos(startEndAngle));
        points[15] = (float) (bY + startDistance * Math.sin(startEndAngle));
        points[6] = (float) (aX + startDistance * Math.cos(endStartAngle));
        points[7] = (float) (aY + startDistance * Math.sin(endStartAngle));
    }

    @Override
    public void buildRegion(Region region, float[] points, Path lineP, Paint p) {
        // The heads play no part in the region; only the straight segment between the caller's
        // points and its handles do.
        float length = ScreenUtil.vectorLength(points[2] - points[0], points[3] - points[1]);

        float rad = handleRadius;
        double angle0 = Math.atan2(points[1] - points[3], points[0] - points[2]);
        double angle1 = Math.atan2(points[3] - points[1], points[2] - points[0]);

        float x0 = (float) (points[2] + Math.cos(angle0) * (length + rad));
        float y0 = (float) (points[3] + Math.sin(angle0) * (length + rad));
        float x1 = (float) (points[0] + Math.cos(angle1) * (length + rad));
        float y1 = (float) (points[1] + Math.sin(angle1) * (length + rad));

        endCirclePath.rewind();
        endCirclePath.addCircle(x0, y0, handleRadius, Path.Direction.CW);
        endCirclePath.computeBounds(endCircleBounds, true);
        startCirclePath.rewind();
        startCirclePath.addCircle(x1, y1, handleRadius, Path.Direction.CW);
        startCirclePath.computeBounds(startCircleBounds, true);

        // Half-width of the hit strip is handleRadius or twice the stroke width, whichever is
        // larger.
        float doubleWidth = Math.max(handleRadius, p.getStrokeWidth() * 2f);
        double angle = Math.atan2(points[3] - points[1], points[2] - points[0]) + Math.PI / 2;
        double xAdd = doubleWidth * Math.cos(angle);
        double yAdd = doubleWidth * Math.sin(angle);
        float x = points[0];
        float y = points[1];
        hPath.rewind();
        hPath.moveTo((float) (x + xAdd), (float) (y + yAdd));
        x = points[2];
        y = points[3];
        hPath.lineTo((float) (x + xAdd), (float) (y + yAdd));
        hPath.lineTo((float) (x - xAdd), (float) (y - yAdd));
        x = points[0];
        y = points[1];
        hPath.lineTo((float) (x - xAdd), (float) (y - yAdd));
        hPath.close();
        hPath.computeBounds(pathBounds, true);
        // Clipped to the strip's truncated bounding box before setPath.
        clipRegion.set((int) pathBounds.left, (int) pathBounds.top, (int) pathBounds.right, (int) pathBounds.bottom);
        region.setPath(hPath, clipRegion);
    }

    @Override
    public void drawShape(Canvas canvas, float[] points, float[] pa, float[] numPoints, Path linePath, Paint paint) {
        float strokeWidth = paint.getStrokeWidth();
        // Set before computePoints, which reads headWidth for both heads.
        headWidth = paint.getStrokeWidth() * 3.0f;
        computePoints(points[0], points[1], points[2], points[3], strokeWidth);
        // The shaft joins the two pulled-in points rather than the caller's end points.
        canvas.drawLine(this.points[14], this.points[15], this.points[6], this.points[7], paint);

        arrowPath.rewind();
        arrowPath.moveTo(this.points[0], this.points[1]);
        arrowPath.lineTo(this.points[2], this.points[3]);
        arrowPath.lineTo(this.points[4], this.points[5]);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);

        // arrowPath is reused for the second triangle, so it must be rewound after the first is
        // drawn.
        arrowPath.rewind();
        arrowPath.moveTo(this.points[8], this.points[9]);
        arrowPath.lineTo(this.points[10], this.points[11]);
        arrowPath.lineTo(this.points[12], this.points[13]);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
    }

    @Override
    public boolean isArrow() {
        return true;
    }
}
