/*
 * Draws a line with an arrow head at each end, and builds its touch area. computeArrowPoints
 * builds a head at the end point and a mirrored head at the start using the reverse direction. It
 * then shortens the shaft so it runs between the two heads' bases. drawShape draws that shaft and
 * both triangles with the same paint, reusing one path. fillRegion sets handle circles and a band
 * around the segment just as the single arrow does.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pro.capture.screenshot.util.ScreenUtil;

public class DoubleArrowShape extends BaseShape {

    private static final double arrowAngle = Math.toRadians(30);

    /**
     * Layout: 0-5 is the end head (wing, tip, wing), 6-7 the shaft's end, 8-13 the start head
     * (wing, tip, wing), and 14-15 the shaft's start.
     */
    private float[] points = new float[16];
    /**
     * Three times the stroke width, set on each draw.
     */
    private float arrowSize;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Region clipRegion = new Region();

    private void computeArrowPoints(float x1, float y1, float x2, float y2, float strokeWidth) {
        // Direction from start to end. The start head uses the opposite direction a2, so its wings
        // point back along the line toward the end.
        double a = Math.atan2(y2 - y1, x2 - x1);
        //first arrow
        points[2] = x2;
        points[3] = y2;
        points[0] = (float) (x2 - arrowSize * Math.cos(a - arrowAngle));
        points[1] = (float) (y2 - arrowSize * Math.sin(a - arrowAngle));
        points[4] = (float) (x2 - arrowSize * Math.cos(a + arrowAngle));
        points[5] = (float) (y2 - arrowSize * Math.sin(a + arrowAngle));

        // Adding half the wing-to-wing difference to one wing gives the base midpoint of each
        // head.
        float dx = (points[0] - points[4]) / 2;
        float dy = (points[1] - points[5]) / 2;

        points[6] = points[4] + dx;
        points[7] = points[5] + dy;

        //second arrow
        double a2 = Math.atan2(y1 - y2, x1 - x2);

        points[10] = x1;
        points[11] = y1;
        points[8] = (float) (x1 - arrowSize * Math.cos(a2 - arrowAngle));
        points[9] = (float) (y1 - arrowSize * Math.sin(a2 - arrowAngle));
        points[12] = (float) (x1 - arrowSize * Math.cos(a2 + arrowAngle));
        points[13] = (float) (y1 - arrowSize * Math.sin(a2 + arrowAngle));

        float dx1 = (points[8] - points[12]) / 2;
        float dy1 = (points[9] - points[13]) / 2;

        points[14] = points[12] + dx1;
        points[15] = points[13] + dy1;

        //arrows doesn't intersect each other
        float startX = points[14];
        float startY = points[15];
        float endX = points[6];
        float endY = points[7];
        // Both shaft ends are pulled inward by this amount, stroke/2 - 1.
        float halfStrokeWidth = strokeWidth / 2 - 1;

        // This is the distance between the two base midpoints, less the pull-in. With start (0,0),
        // end (100,0), stroke 10 and arrowSize 30, the bases sit at x 25.98 and 74.02, so the
        // value is 48.04 - 4 = 44.04.
        float distFromMiddle = ScreenUtil.hypot((endX - startX), (endY - startY)) - halfStrokeWidth;

        double angle = Math.atan2(startY - endY, startX - endX);
        double angle2 = Math.atan2(endY - startY, endX - startX);

        // Walking that distance from the far base toward the near one leaves each shaft end short
        // of its own base by the pull-in. In the example the shaft runs from x 29.98 to x 70.02.
        // Both assignments read the startX, startY, endX and endY values captured above, so
        // overwriting entries 6, 7, 14 and 15 here does not disturb the other calculation.
        points[14] = (float) (endX + distFromMiddle * Math.cos(angle));
        points[15] = (float) (endY + distFromMiddle * Math.sin(angle));

        points[6] = (float) (startX + distFromMiddle * Math.cos(angle2));
        points[7] = (float) (startY + distFromMiddle * Math.sin(angle2));
    }

    @Override
    public void drawShape(Canvas canvas, float[] srcScreenBaseImage, float[] dst,
                          float[] screenBaseImage, Path clip, Paint strokePaint) {
        float strokeWidth = strokePaint.getStrokeWidth();
        arrowSize = 3 * strokePaint.getStrokeWidth();

        computeArrowPoints(srcScreenBaseImage[0], srcScreenBaseImage[1],
                srcScreenBaseImage[2], srcScreenBaseImage[3],
                strokeWidth);

        // The shaft connects the adjusted base points, not the two tips.
        canvas.drawLine(points[14], points[15], points[6], points[7], strokePaint);

        path.rewind();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.close();
        canvas.drawPath(path, strokePaint);

        // Rewound so the second triangle does not join the first.
        path.rewind();
        path.moveTo(points[8], points[9]);
        path.lineTo(points[10], points[11]);
        path.lineTo(points[12], points[13]);
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void fillRegion(Region clipRegion,
                           float[] screen,
                           Path clip,
                           Paint strokePaint) {

        // The handle circles land handleRadius beyond each end: the remove circle past the start
        // point and the move circle past the end point.
        float lineLengthHalf = (ScreenUtil.hypot(screen[2] - screen[0], screen[3] - screen[1]) + handleRadius);
        double a = Math.atan2(screen[1] - screen[3], screen[0] - screen[2]);
        float endCircCenY = (float) (screen[3] + lineLengthHalf * Math.sin(a));
        double a2 = Math.atan2(screen[3] - screen[1], screen[2] - screen[0]);
        float startCircCenX = (float) (screen[0] + lineLengthHalf * Math.cos(a2));
        float startCircCenY = (float) (screen[1] + lineLengthHalf * Math.sin(a2));

        endCircle.rewind();
        endCircle.addCircle((float) (screen[2] + lineLengthHalf * Math.cos(a)), endCircCenY,
                handleRadius, Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        startCircle.rewind();
        startCircle.addCircle(startCircCenX, startCircCenY, handleRadius,
                Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        // Band half-width, at least handleRadius. The rectangle is offset this far to each side
        // along the line's perpendicular.
        float strokeWidth = Math.max(handleRadius, strokePaint.getStrokeWidth() * 2);
        double _90degInRad = Math.PI / 2;
        double angleOfRotationInRad =
                Math.atan2(screen[3] - screen[1], screen[2] - screen[0]) +
                        _90degInRad;
        double cosTheta = Math.cos(angleOfRotationInRad);
        double sinTheta = Math.sin(angleOfRotationInRad);

        double deltaX = strokeWidth * cosTheta;
        double deltaY = strokeWidth * sinTheta;

        double x1 = screen[0] + deltaX;
        double y1 = screen[1] + deltaY;
        double x2 = screen[2] + deltaX;
        double y2 = screen[3] + deltaY;
        double x3 = screen[2] - deltaX;
        double y3 = screen[3] - deltaY;
        double x4 = screen[0] - deltaX;
        double y4 = screen[1] - deltaY;

        linePath.rewind();
        linePath.moveTo((float) x1, (float) y1);
        linePath.lineTo((float) x2, (float) y2);
        linePath.lineTo((float) x3, (float) y3);
        linePath.lineTo((float) x4, (float) y4);
        linePath.close();
        linePath.computeBounds(bounds, true);

        this.clipRegion.set((int) bounds.left, (int) bounds.top, (int) bounds.right,
                (int) bounds.bottom);

        // The caller's region receives the band path, clipped to its integer bounding box.
        clipRegion.setPath(linePath, this.clipRegion);
    }

    @Override
    public boolean isArrowLike() {
        return true;
    }
}
