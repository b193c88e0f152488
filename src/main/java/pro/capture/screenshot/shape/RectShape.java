/*
 * Despite the name, draws a circle and builds a square touch area from a dragged box. drawShape
 * takes the radius from the smaller half-side of the box spanned by the first four coordinates. It
 * centres the circle on the first two entries of dst. fillRegion builds a square from the box's
 * top-left corner, sized by its shorter side, and puts the handles on the corners that match the
 * drag's two ends.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public class RectShape extends BaseShape{

    /**
     * draw circle fitted into the dragged bounds
     * @param dst circle center coords
     * @param strokePaint stroke paint
     */
    @Override
    public void drawShape(Canvas canvas, float[] srcScreenBaseImage, float[] dst,
                          float[] screenBaseImage, Path clip, Paint strokePaint) {

        // Takes the minimum and maximum on each axis, so the box is the same whichever way the
        // drag went.
        float left = srcScreenBaseImage[0] < srcScreenBaseImage[2] ?
                srcScreenBaseImage[0] : srcScreenBaseImage[2];  // X
        float top = srcScreenBaseImage[1] < srcScreenBaseImage[3] ?
                srcScreenBaseImage[1] : srcScreenBaseImage[3];  // Y
        float right = srcScreenBaseImage[0] < srcScreenBaseImage[2] ?
                srcScreenBaseImage[2] : srcScreenBaseImage[0];  // X + W
        float bottom = srcScreenBaseImage[1] < srcScreenBaseImage[3] ?
                srcScreenBaseImage[3] : srcScreenBaseImage[1];  // Y + H
        float width = right - left;
        float height = bottom - top;
        // Dragging from (10,20) to (70,120) gives width 60 and height 100, so the radius is 30.
        float dotRadius = Math.min(width/2F, height/2F);

        drawDot(canvas, dst, screenBaseImage, dotRadius, strokePaint);
    }

    /**
     * Only the first two entries of eventDown are read; eventMove is not used.
     */
    protected void drawDot(Canvas canvas, float[] eventDown, float[] eventMove, float radius, Paint strokePaint) {
        float cx = eventDown[0];
        float cy = eventDown[1];
        canvas.drawCircle(cx, cy, radius, strokePaint);
    }

    @Override
    public void fillRegion(Region clipRegion,
                           float[] screen,
                           Path clip,
                           Paint strokePaint) {

        // Coordinates are cast to int before the sizes are taken, so fractions are dropped.
        int left = (int) (screen[0] < screen[2] ? screen[0] : screen[2]);
        int top = (int) (screen[1] < screen[3] ? screen[1] : screen[3]);
        int size = Math.min((int) (screen[0] < screen[2] ? screen[2] : screen[0]) - left,
                (int) (screen[1] < screen[3] ? screen[3] : screen[1]) - top);

        // Expanding by half the stroke on every side covers the part of the outline drawn outside
        // the edges. For screen (70,120,10,20) and stroke 8 this gives left 10, top 20 and size
        // 60, so the square runs from (6,16) to (74,84).
        int strokeWidthHalf = (int) (strokePaint.getStrokeWidth() / 2f);//stroke goes in half inside and half outside of rect

        int right =  left + size + strokeWidthHalf;
        int bottom = top + size + strokeWidthHalf;

        left -= strokeWidthHalf;
        top -= strokeWidthHalf;

        linePath.rewind();
        linePath.moveTo(left, top);
        linePath.lineTo(right, top);
        linePath.lineTo(right, bottom);
        linePath.lineTo(left, bottom);
        linePath.close();

        // The start corner is the square's corner on the side of the drag's first point. In the
        // example it is (74,84), and the end corner is (6,16).
        float startX = screen[0] > screen[2] ? right : left;
        float startY = screen[1] > screen[3] ? bottom : top;

        float endX = screen[0] > screen[2] ? left : right;
        float endY = screen[1] > screen[3] ? top : bottom;

        // The move handle goes on the end corner, and the remove handle on the start corner.
        startCircle.rewind();
        startCircle.addCircle(endX, endY, handleRadius,
                Path.Direction.CW);
        startCircle.computeBounds(startCircleBounds, true);

        endCircle.rewind();
        endCircle.addCircle(startX, startY, handleRadius,
                Path.Direction.CW);
        endCircle.computeBounds(endCircleBounds, true);

        // The region is the plain rectangle. linePath is only the outline that drawHandles
        // strokes.
        clipRegion.set(left, top, right, bottom);
    }
}
