/*
 * Draws a straight line ending in a filled triangular head and builds its touch region. drawShape
 * sets the head size to three times the stroke width, then computePoints fills the field array
 * with the triangle's corners and the point where the shaft stops. The shaft and triangle are
 * drawn with the same paint. buildRegion works separately from the caller's two end points,
 * placing two handle circles and a strip around the segment.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.util.ScreenUtil;

public class ArrowHead extends LineShape {
    /**
     * Each side of the head is 30° off the shaft direction.
     */
    public static final double HEAD_ANGLE = Math.toRadians(30.0);

    /**
     * Layout: [0,1] and [4,5] are the base corners, [2,3] the tip at the end point, [6,7] where
     * the shaft stops.
     */
    public float[] points = new float[8];
    public float headWidth;

    public final Path arrowPath = new Path();
    public final RectF pathBounds = new RectF();
    public final Region clipRegion = new Region();

    private void computePoints(float x0, float y0, float x1, float y1, float width) {
        // Example: (0,0) to (100,0) with width 4 gives headWidth 12, corners (89.6, 6) and (89.6,
        // -6), base midpoint (89.6, 0).
        double angle = Math.atan2(y1 - y0, x1 - x0);

        points[2] = x1;
        points[3] = y1;
        points[0] = (float) (points[2] - headWidth * Math.cos(angle - HEAD_ANGLE));
        points[1] = (float) (points[3] - headWidth * Math.sin(angle - HEAD_ANGLE));
        points[4] = (float) (points[2] - headWidth * Math.cos(angle + HEAD_ANGLE));
        points[5] = (float) (points[3] - headWidth * Math.sin(angle + HEAD_ANGLE));
        points[6] = points[4] + (points[0] - points[4]) / 2.0f;
        points[7] = points[5] + (points[1] - points[5]) / 2.0f;

        float a_x = points[6];
        float a_y = points[7];
        float centerDistance = ScreenUtil.vectorLength(a_x - x0, a_y - y0);
        // The shaft end is pulled back toward the start by r; in the example r is 1, so [6,7]
        // becomes (88.6, 0). A width below 2 makes r negative and pushes it past the midpoint.
        float r = width / 2.0f - 1f;
        float startDistance = centerDistance - r;
        double startEndAngle = Math.atan2(points[7] - y0, points[6] - x0);
        points[6] = (float) (x0 + startDistance * Math.cos(startEndAngle));
        points[7] = (float) (y0 + startDistance * Math.sin(startEndAngle));
    }

    @Override
    public void buildRegion(Region region, float[] points, Path lineP, Paint p) {
        float length = ScreenUtil.vectorLength(points[2] - points[0], points[3] - points[1]);

        float rad = handleRadius;
        double angle0 = Math.atan2(points[1] - points[3], points[0] - points[2]);
        double angle1 = Math.atan2(points[3] - points[1], points[2] - points[0]);

        // Moving from the end point toward the start by length plus handleRadius puts this circle
        // handleRadius beyond the start point; the next pair mirrors it beyond the end point.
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

        // Half-width of the hit strip: at least handleRadius, or twice the stroke width if larger.
        // For example, stroke 4 with handleRadius 10 gives a strip 20 wide.
        float doubleWidth = Math.max(handleRadius, p.getStrokeWidth() * 2f);
        // Rotating the segment direction by 90° gives the perpendicular offset for the strip's
        // four corners.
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
        // The region is clipped to the strip's bounding box, with its edges truncated to whole
        // pixels.
        clipRegion.set((int) pathBounds.left, (int) pathBounds.top, (int) pathBounds.right, (int) pathBounds.bottom);
        region.setPath(hPath, clipRegion);
    }

    @Override
    public void drawShape(Canvas canvas, float[] points, float[] pa, float[] numPoints, Path linePath, Paint paint) {
        float width = paint.getStrokeWidth();
        // Must be set before computePoints, which reads headWidth.
        headWidth = 3.0f * width;
        this.computePoints(points[0], points[1], points[2], points[3], width);
        // The parameter points holds the line's ends; this.points is the field computePoints just
        // filled.
        canvas.drawLine(points[0], points[1], this.points[6], this.points[7], paint);

        arrowPath.rewind();
        arrowPath.moveTo(this.points[0], this.points[1]);
        arrowPath.lineTo(this.points[2], this.points[3]);
        arrowPath.lineTo(this.points[4], this.points[5]);
        arrowPath.close();
        canvas.drawPath(arrowPath, paint);
    }

    @Override
    public boolean isArrow() {
        return true;
    }
}
