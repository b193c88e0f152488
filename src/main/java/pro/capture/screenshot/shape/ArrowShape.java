/*
 * Draws a straight arrow between the points held in the first four entries of the coordinate
 * array, and builds its touch area. drawShape sizes the head from the paint's stroke width and
 * fills the shared points array through computeArrowPoints. It then draws the shaft as a line and
 * the head as a closed triangle. fillRegion works on its own from the same coordinates: it places
 * the two BaseShape handle circles just beyond the line's ends and sets the caller's region to a
 * band around the segment.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pro.capture.screenshot.util.ScreenUtil;

public class ArrowShape extends BaseShape {

    //angle to produce sharp and long arrow
    private static final double arrowAngle = Math.toRadians(30);

    /**
     * Head geometry written by computeArrowPoints: entries 0-1 and 4-5 are the two wing tips, 2-3
     * the tip itself, and 6-7 the point where the shaft stops.
     */
    private float[] points = new float[8];
    /**
     * Set to three times the stroke width on each draw, so the head grows with line thickness.
     */
    private float arrowSize;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Region clipRegion = new Region();

    /**
     * Magical arrow
     *
     * @param x1 start x coord
     * @param y1 start y coord
     * @param x2 end   x coord
     * @param y2 end   y coord
     */
    private void computeArrowPoints(float x1, float y1, float x2, float y2, float stroke) {
        // Direction from start to end. A zero-length arrow gives atan2(0, 0) = 0, so its head
        // points right.
        double a = Math.atan2(y2 - y1, x2 - x1);

        points[2] = x2;
        points[3] = y2;
        // Each wing sits arrowSize back from the tip, turned 30 degrees to one side of the line.
        // With start (0,0), end (100,0) and arrowSize 30, the wings land at (74.02, 15) and
        // (74.02, -15).
        points[0] = (float) (x2 - arrowSize * Math.cos(a - arrowAngle));
        points[1] = (float) (y2 - arrowSize * Math.sin(a - arrowAngle));
        points[4] = (float) (x2 - arrowSize * Math.cos(arrowAngle + a));
        points[5] = (float) (y2 - arrowSize * Math.sin(a + arrowAngle));

        //subtract half line width and one virtual pixel to avoid intersection with arrow lines
        float dx = (points[0] - points[4]) / 2;
        float dy = (points[1] - points[5]) / 2;

        // Adding half the wing-to-wing difference gives the midpoint of the wings, here (74.02,
        // 0), which is the centre of the head's base.
        points[6] = points[4] + dx;
        points[7] = points[5] + dy;

        // The shaft end moves back toward the start by stroke/2 - 1 along the start-to-base line.
        // With stroke 10, the example's shaft stops at (70.02, 0).
        float length = ScreenUtil.hypot(points[6] - x1, points[7] - y1) - (stroke / 2 - 1);
        a = Math.atan2(points[7] - y1, points[6] - x1);

        points[6] = (float) (x1 + length * Math.cos(a));
        points[7] = (float) (y1 + length * Math.sin(a));
    }

    @Override
    public void drawShape(Canvas canvas, float[] srcScreenBaseImage, float[] dst,
                          float[] screenBaseImage, Path clip, Paint strokePaint) {
        float stroke = strokePaint.getStrokeWidth();
        arrowSize = 3 * strokePaint.getStrokeWidth();

        computeArrowPoints(srcScreenBaseImage[0], srcScreenBaseImage[1],
                srcScreenBaseImage[2], srcScreenBaseImage[3], stroke);

        // The shaft runs from the start to the shortened base point, not to the tip.
        canvas.drawLine(srcScreenBaseImage[0], srcScreenBaseImage[1], points[6],
                points[7], strokePaint);

        // One Path object is reused across draws, so it is rewound before the triangle is built.
        path.rewind();
        path.moveTo(points[0], points[1]);
        path.lineTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void fillRegion(Region clipRegion,
                           float[] screen,
                           Path clip,
                           Paint strokePaint) {

        // Despite the name, this is the full segment length plus handleRadius. Moving that far
        // from one end toward the other overshoots the far end by handleRadius. For start (0,0),
        // end (100,0) and a handleRadius of 30, the remove circle is centred at (-30,0) beyond the
        // start, and the move circle at (130,0) beyond the end.
        float lineLengthHalf = (ScreenUtil.hypot(screen[2] - screen[0], screen[3] - screen[1]) + handleRadius);
        double a = Math.atan2(screen[1] - screen[3], screen[0] - screen[2]);
        float endCircCenY = (float) (screen[3] + lineLengthHalf * Math.sin(a));
        double a2 = Math.atan2(screen[3] - screen[1], screen[2] - screen[0]);
        float startCircCenX = (float) (screen[0] + lineLengthHalf * Math.cos(a2));
        float startCircCenY = (float) (screen[1] + lineLengthHalf * Math.sin(a2));

        endCircle.rewind();
        endCircle.addCircle((float) (screen[2] + lineLengthHalf * Math.cos(a)), endCircCenY,
                handleRadius, Path.Direction.CW);
        // These bounds are what BaseShape's hit tests read.
        endCircle.computeBounds(endCircleBounds, true);

        startCircle.rewind();
        startCircle.addCircle(startCircCenX, startCircCenY, handleRadius,
                Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        // Half-width of the touch band: handleRadius, or twice the stroke width when that is
        // larger.
        float strokeWidth = Math.max(handleRadius, strokePaint.getStrokeWidth() * 2);
        double _90degInRad = Math.PI / 2;
        // This is perpendicular to the line. Offsetting both ends along it by plus and minus
        // strokeWidth gives the four corners of a rectangle centred on the segment.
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

        // This is the field, not the parameter. It holds the band's bounding box cast to int, and
        // Region.setPath uses it as the clip.
        this.clipRegion.set((int) bounds.left, (int) bounds.top, (int) bounds.right,
                (int) bounds.bottom);

        // Writes the band's area into the region the caller passed in, which is this method's only
        // output besides the handle paths.
        clipRegion.setPath(linePath, this.clipRegion);
    }

    @Override
    public boolean isArrowLike() {
        return true;
    }
}
