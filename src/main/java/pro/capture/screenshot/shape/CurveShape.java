/*
 * Draws an arrow as one closed outline that tapers from a point at the start to a head at the end,
 * and builds its touch area. drawShape resets the head angle and size, then computeControlPoints
 * derives six vertices into the points array, and one path joins them with straight segments.
 * limitLength shrinks both head size and angle for short drags, which is why drawShape must reset
 * them before every computation. fillRegion ignores the outline and builds the same handle circles
 * and band as the straight arrow.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pro.capture.screenshot.util.ScreenUtil;

public class CurveShape extends BaseShape {

    //angle to produce sharp and long arrow
    private static final double arrowAngle = Math.toRadians(30);

    /**
     * Six vertices in path order: start, inner point on one side, wing, tip (the end point), other
     * wing, and inner point on the other side.
     */
    private float[] points = new float[12];
    /**
     * Half-angle of the head. It starts at 30 degrees on each draw and may be scaled down.
     */
    private double curveAngle;
    private float arrowSize;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Region clipRegion = new Region();

    private void limitLength(float x1, float y1, float x2, float y2) {
        float arrowLength = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        // When the drag is shorter than the head, both size and angle shrink by length/arrowSize.
        // With stroke 10 (arrowSize 30) and a 15-pixel drag they become 15 and 15 degrees. A
        // zero-length drag gives 0 and collapses every vertex onto the end point.
        if (arrowLength < arrowSize) {
            float percent = arrowLength / arrowSize;
            arrowSize *= percent;
            curveAngle *= percent;
        }
    }

    private double angleBetween(float x1, float y1, float x2, float y2) {
        return Math.atan2(y2 - y1, x2 - x1);
    }

    /**
     * Magical curve arrow
     *
     * @param x1 start x coord
     * @param y1 start y coord
     * @param x2 end   x coord
     * @param y2 end   y coord
     */
    private void computeControlPoints(float x1, float y1, float x2, float y2) {
        points[0] = x1;
        points[1] = y1;
        points[6] = x2;
        points[7] = y2;

        double a = angleBetween(x1, y1, x2, y2);

        // Must run before the wings are placed, because it changes the arrowSize and curveAngle
        // they use.
        limitLength(x1, y1, x2, y2);

        points[8] = (float) (x2 - arrowSize * Math.cos(curveAngle + a));
        points[9] = (float) (y2 - arrowSize * Math.sin(curveAngle + a));
        points[4] = (float) (x2 - arrowSize * Math.cos(a - curveAngle));
        points[5] = (float) (y2 - arrowSize * Math.sin(a - curveAngle));

        // This is the midpoint between the wings, and each inner point is halfway from a wing to
        // it. For start (0,0), end (100,0), arrowSize 30 and 30 degrees, the wings are (74.02,
        // ±15) and the inner points (74.02, ±7.5). The body therefore narrows from 15 wide to a
        // point at the start.
        float arrowMiddleX = (points[4] + points[8]) / 2;
        float arrowMiddleY = (points[5] + points[9]) / 2;
        points[2] = (points[4] + arrowMiddleX) / 2;
        points[3] = (points[5] + arrowMiddleY) / 2;
        points[10] = (points[8] + arrowMiddleX) / 2;
        points[11] = (points[9] + arrowMiddleY) / 2;
    }

    @Override
    public void drawShape(Canvas canvas, float[] srcScreenBaseImage, float[] dst,
                          float[] screenBaseImage, Path clip, Paint strokePaint) {
        // Reset here because limitLength scales curveAngle and arrowSize in place. Without the
        // reset the head would keep shrinking on every redraw.
        curveAngle = arrowAngle;

        arrowSize = 3 * strokePaint.getStrokeWidth();

        computeControlPoints(srcScreenBaseImage[0], srcScreenBaseImage[1],
                srcScreenBaseImage[2], srcScreenBaseImage[3]);

        path.rewind();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.lineTo(points[8], points[9]);
        path.lineTo(points[10], points[11]);
        // Closing joins the last inner point back to the start vertex.
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void fillRegion(Region clipRegion,
                           float[] screen,
                           Path clip,
                           Paint strokePaint) {

        // Same handle placement as the straight arrow: the remove circle sits handleRadius beyond
        // the start point, and the move circle handleRadius beyond the end point.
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

        // The band's half-width is max(handleRadius, 2 × stroke), measured along the perpendicular
        // to the line.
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

        // The band's integer bounding box clips the path when Region.setPath fills the caller's
        // region.
        this.clipRegion.set((int) bounds.left, (int) bounds.top, (int) bounds.right,
                (int) bounds.bottom);

        clipRegion.setPath(linePath, this.clipRegion);
    }

    @Override
    public boolean isArrowLike() {
        return true;
    }
}
