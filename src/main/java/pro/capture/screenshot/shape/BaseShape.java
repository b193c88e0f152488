/*
 * Provides shared handle logic for shapes. Each subclass's fillRegion fills startCircle,
 * endCircle, their bounds and linePath, and this class hit-tests and draws them. endCircle is the
 * remove handle and startCircle the move handle. Both hit tests read the bounds left by the latest
 * fillRegion call. By default a shape is selectable, draggable and removable, unfilled and not
 * arrow-like.
 */
package pro.capture.screenshot.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewConfiguration;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsSize;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.util.ScreenUtil;

abstract class BaseShape implements Shape {

    final Path startCircle = new Path();
    final RectF startCircleBounds = new RectF();
    final RectF tempBounds = new RectF();
    final Path endCircle = new Path();
    final RectF endCircleBounds = new RectF();
    final Path linePath = new Path();
    /**
     * Computed once when the class loads and shared by every shape.
     */
    static final int handleRadius = ScreenUtil.dpToPx(12); //radius of the handle circles
    /**
     * Requires the application context to be available whenever a shape is constructed.
     */
    final float touchSlop = ViewConfiguration.get(TheApplication.getAppContext()).
            getScaledTouchSlop();

    private final IconicsDrawable removeIcon = new IconicsDrawable(TheApplication.getAppContext(),
            FontAwesome.Icon.faw_times).
            size(IconicsSize.dp(12)).
            color(IconicsColor.colorInt(Color.WHITE));



    @Override
    public boolean hitsRemoveHandle(float x, float y) {
        // Works on a scratch copy so the stored bounds stay unchanged. The negative inset enlarges
        // the copy by touchSlop on every side, so a touch slightly outside the circle still
        // counts.
        tempBounds.set(endCircleBounds);
        tempBounds.inset(-touchSlop, -touchSlop);
        return tempBounds.contains(x, y);
    }

    @Override
    public boolean hitsMoveHandle(float x, float y) {
        tempBounds.set(startCircleBounds);
        tempBounds.inset(-touchSlop, -touchSlop);
        return tempBounds.contains(x, y);
    }

    @Override
    public void drawHandles(Canvas canvas, Paint paint, float[] screenBaseImage) {
        //shape outline and move handle
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(startCircle, paint);

        if(isRemovable()) {
            //remove handle
            int paintColor = paint.getColor();
            // The caller's paint colour is saved before this and restored afterwards. The style,
            // however, is left as FILL.
            paint.setColor(0xFFFF3D00);
            canvas.drawPath(endCircle, paint);

            canvas.save();
            // Shifts the canvas so the icon, which draws at its own bounds, is centred on the
            // remove circle. save and restore undo the shift.
            canvas.translate(endCircleBounds.left + endCircleBounds.width()/2 - removeIcon.getIntrinsicWidth() / 2,
                    endCircleBounds.top + endCircleBounds.height()/2 - removeIcon.getIntrinsicHeight() / 2);
            removeIcon.draw(canvas);
            canvas.restore();

            paint.setColor(paintColor);
        }
    }

    @Override
    public boolean containsPoint(float x, float y, float[] screenBaseImage) {
        return false;
    }

    @Override
    public boolean isArrowLike() {
        return false;
    }
    @Override
    public boolean isSelectable() {
        return true;
    }
    @Override
    public boolean isDraggable() {
        return true;
    }
    @Override
    public boolean isRemovable() {
        return true;
    }
    @Override
    public boolean isFilled() {
        return false;
    }
}
