/*
 * Defines the contract for editable annotation shapes. fillRegion computes the hit region and
 * handle geometry that drawHandles and the two handle hit tests use. drawShape renders the shape,
 * and the boolean queries tell an editor what it may do with it.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public interface Shape {
    boolean hitsRemoveHandle(float x, float y);
    boolean hitsMoveHandle(float x, float y);
    void drawHandles(Canvas canvas, Paint paint, float[] screenBaseImage);
    void drawShape(Canvas canvas, float[] eventDown, float[] dst,
                   float[] screenBaseImage, Path clip, Paint strokePaint);
    void fillRegion(Region clipRegion,
                    float[] screenBaseImage,
                    Path clip,
                    Paint strokePaint);
    boolean containsPoint(float x, float y, float[] screenBaseImage);
    boolean isArrowLike();
    boolean isSelectable();
    boolean isDraggable();
    boolean isRemovable();
    boolean isFilled();
}
