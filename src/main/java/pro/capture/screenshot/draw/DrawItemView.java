/*
 * Draws one finished drawing over the image and lets the user select, move, reshape or remove it.
 * Its DrawState, held as move, carries the points, path and paint. onDraw paints them under the
 * owning DrawLayout's suppMatrix, and each geometry change refills region, the hit area that
 * starts body drags. Touches pass from onTouchEvent into a GestureDetectorCompat: onDown picks a
 * dragMode, and onScroll and onSingleTapUp then act on it. Selection goes through setChecked,
 * which asks the owner to bring this view to the front and uncheck every other child, so one view
 * is checked at a time.
 */
package pro.capture.screenshot.draw;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import androidx.core.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Checkable;

import pro.capture.screenshot.R;
import pro.capture.screenshot.shape.Shape;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

public class DrawItemView extends View implements Checkable, MatrixChangeListener {

    /**
     * Layout that holds this view; it supplies the zoom matrices and receives undo and selection
     * notices.
     */
    private final DrawLayout owner;
    private final DrawState move;
    /**
     * Only ever becomes true for shapes that are draggable, selectable or removable, because
     * setChecked ignores other shapes.
     */
    private boolean checked;
    /**
     * Angle of the previous move-handle position for arrow-like shapes; the snap step in onScroll
     * falls back to it when the new angle is not near a multiple of 90.
     */
    private float rotateAngle;
    private final Shape shape;
    /**
     * Hit area filled by shape.fillRegion; body drags start only on a point inside it, and it
     * stays empty for shapes that are not interactive.
     */
    private final Region region = new Region();
    /**
     * Scratch matrix reused by translate and translateBy so scroll events do not allocate.
     */
    private final Matrix tempMatrix = new Matrix();
    private float downX;
    private float downY;
    /**
     * Stays 0 for non-interactive shapes, which never reach the slop test in onTouchEvent.
     */
    private float touchSlop;
    // -1 none, 1 drag body, 2 move handle, 3 remove handle, 4 drag anchor
    private int dragMode = -1;
    /**
     * Left null unless the shape is interactive, hence the null checks in onTouchEvent.
     */
    private GestureDetectorCompat gestureDetector;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public DrawItemView(DrawLayout owner, DrawState move) {
        super(owner.getContext());
        // Below API 17 the view draws in a software layer.
        if (SystemUtils.isApiBelow(17)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.move = move;
        this.shape = move.getShape();
        this.owner = owner;
        this.move.transformPoints(owner.getInvertSuppMatrix(), false);
        this.move.transformPoints(owner.getSuppMatrix(), false);
        // Handles, hit region and gesture detection exist only for shapes that can be dragged,
        // removed or selected; other shapes are draw-only.
        if (shape.isDraggable() || shape.isRemovable() || shape.isSelectable()) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            borderPaint.setColor(SystemUtils.getColor(R.color.b6));
            borderPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
            borderPaint.setStyle(Paint.Style.FILL);
            gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    dragMode = -1;
                    final float x = e.getX();
                    final float y = e.getY();
                    final boolean checked = isChecked();
                    if (checked && shape.isSelectable() && shape.hitsMoveHandle(x, y)) {
                        // Seeds rotateAngle from the press position relative to the saved start
                        // point, so the first scroll compares against where the finger began.
                        if (shape.isArrowLike()) {
                            final float dx = x - move.getSavedPoint0();
                            final float dy = y - move.getSavedPoint1();
                            rotateAngle = ScreenUtil.angleDegrees(dx, dy);
                        }
                        dragMode = 2;
                        return true;
                    } else if (checked && shape.isRemovable() && shape.hitsRemoveHandle(x, y)) {
                        dragMode = 3;
                        return true;
                    } else if (shape.isFilled() && shape.containsPoint(x, y, move.getSavedAnchor())) {
                        dragMode = 4;
                        return true;
                    } else if (shape.isDraggable() && region.contains((int) x, (int) y)) {
                        dragMode = 1;
                        return true;
                    }
                    // Nothing hit: onTouchEvent returns false for ACTION_DOWN and this view gets
                    // no further events of the gesture.
                    return false;
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (dragMode == 3) {
                        owner.moveToUndo(DrawItemView.this);
                    } else if (dragMode == 1) {
                        toggle();
                    }
                    return true;
                }
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (dragMode == 1) {
                        // The detector's distances are previous minus current position, so they
                        // are negated to move with the finger.
                        translate(-distanceX, -distanceY);
                        postInvalidateOnAnimation();
                        return true;
                    }
                    if (dragMode == 2) {
                        float x = e2.getX();
                        float y = e2.getY();
                        if (shape.isArrowLike()) {
                            // Snaps near-axis angles. At 92 degrees the remainder is 2, so diff is
                            // -2 and keptAngle is 90, which pins y to the start point. At 88 the
                            // remainder is 88, so diff is 2 and keptAngle is again 90. At 45
                            // keptAngle becomes the previous angle, so the pin holds only if that
                            // angle was exactly an axis angle. Java's % keeps the sign, so a
                            // negative angle gives a negative remainder and takes neither snap
                            // branch.
                            final float angle = ScreenUtil.angleDegrees(x - move.getSavedPoint0(), y - move.getSavedPoint1());
                            float diff = rotateAngle - angle;
                            float rem = angle % 90;
                            if (rem > 0 && rem <= 3.5f) {
                                diff = -rem;
                            } else if (rem < 90f && rem > 86.5f) {
                                diff = 90f - rem;
                            }
                            float keptAngle = (angle + diff) % 360;
                            rotateAngle = angle;
                            if (keptAngle == 0 || keptAngle == 180) {
                                x = move.getSavedPoint0();
                            } else if (keptAngle == 90 || keptAngle == 270) {
                                y = move.getSavedPoint1();
                            }
                        }
                        // The end point follows the finger; the state is then run through the
                        // inverse matrix and region is refilled so hit tests match the new shape.
                        move.setSavedPoint2(x).setSavedPoint3(y)
                                .updateCornerRadius(true);
                        move.transform(owner.getInvertSuppMatrix());
                        shape.fillRegion(region, move.getSavedPoints(), move.getSavedPath(), move.getPaint());
                        postInvalidateOnAnimation();
                        return true;
                    }
                    if (dragMode == 4) {
                        translateBy(-distanceX, -distanceY);
                        postInvalidateOnAnimation();
                        return true;
                    }
                    return false;
                }
            });
            // With long press off, a press held still before moving is still delivered as a
            // scroll.
            gestureDetector.setIsLongpressEnabled(false);
            shape.fillRegion(region, move.getSavedPoints(), move.getSavedPath(), move.getPaint());
        }
    }

    /**
     * Moves only the anchors by a view-pixel offset applied after suppMatrix; region is not
     * refilled here.
     */
    private void translateBy(float dx, float dy) {
        tempMatrix.set(owner.getSuppMatrix());
        tempMatrix.postTranslate(dx, dy);
        move.mapAnchors(tempMatrix, owner.getInvertSuppMatrix());
    }

    /**
     * dx and dy are posted after suppMatrix, so they are view pixels whatever the zoom. The
     * points, the inverse transform and region are updated in that order, and callers must
     * invalidate.
     */
    protected void translate(float dx, float dy) {
        tempMatrix.set(owner.getSuppMatrix());
        tempMatrix.postTranslate(dx, dy);
        move.transformPoints(tempMatrix, true);
        move.transform(owner.getInvertSuppMatrix());
        shape.fillRegion(region, move.getSavedPoints(), move.getSavedPath(), move.getPaint());
    }

    @Override
    public void onMatrixChanged(Matrix oldMatrix, Matrix currMatrix, RectF currImageRect) {
        move.transformPoints(currMatrix, false);
        shape.fillRegion(region, move.getSavedPoints(), move.getSavedPath(), move.getPaint());
        invalidate();
    }

    public DrawState getDrawMove() {
        return move;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(owner.getSuppMatrix());
        shape.drawShape(canvas, move.getPoints(), move.getCenter(), move.getAnchor(), move.getPath(), move.getPaint());
        canvas.restore();
        if (checked) {
            shape.drawHandles(canvas, borderPaint, move.getSavedAnchor());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean result = false;
        boolean hasContent = shape.isSelectable() || shape.isDraggable() || shape.isRemovable();
        ViewParent view = getParent();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Accepting the DOWN blocks the parent's intercept, which otherwise takes every
                // non-DOWN event.
                if (hasContent) {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    if (gestureDetector != null) {
                        result = gestureDetector.onTouchEvent(event);
                    }
                    if (result && view != null) {
                        view.requestDisallowInterceptTouchEvent(true);
                    }
                    return result;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (hasContent) {
                    float x = event.getX();
                    float y = event.getY();
                    float dx = x - downX;
                    float dy = y - downY;
                    // A checked view feeds moves to the detector unless the gesture began on the
                    // remove handle. An unchecked view swallows moves inside the slop; past the
                    // slop it lets the parent intercept and declines the event, so dragging an
                    // unselected item hands the gesture back to the layout.
                    if (checked && dragMode != 3) {
                        if (gestureDetector != null) {
                            result = gestureDetector.onTouchEvent(event);
                        }
                        if (result && view != null) {
                            view.requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (ScreenUtil.hypot(dx, dy) < touchSlop) {
                        return true;
                    } else {
                        if (view != null) {
                            view.requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    }
                }
                break;
            default:
                // Covers UP, CANCEL and pointer events; feeding UP lets the detector report a
                // single tap, and the parent may intercept again afterwards.
                if (hasContent && gestureDetector != null) {
                    result = gestureDetector.onTouchEvent(event);
                }
                if (view != null) {
                    view.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // A checked view keeps claiming events even when the detector did not handle them.
        return result || checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (shape.isDraggable() || shape.isSelectable() || shape.isRemovable()) {
            if (this.checked != checked) {
                this.checked = checked;
                if (this.checked) {
                    owner.bringChildToFront(this);
                }
                owner.notifyChecked(this.checked);
                invalidate();
            }
        }
    }

    public void setDrawAlpha(int drawAlpha) {
        move.getPaint().setAlpha(drawAlpha);
        postInvalidateOnAnimation();
    }

    public void setDrawColor(int drawColor) {
        move.getPaint().setColor(drawColor);
        postInvalidateOnAnimation();
    }

    public void setDrawShader(Shader shader) {
        move.getPaint().setShader(shader);
        postInvalidateOnAnimation();
    }

    /**
     * Stroke width changes the painted area, so region is refilled here, unlike the color, alpha
     * and shader setters.
     */
    public void setDrawWidth(float drawWidth) {
        move.getPaint().setStrokeWidth(drawWidth);
        shape.fillRegion(region, move.getSavedPoints(), move.getSavedPath(), move.getPaint());
        postInvalidateOnAnimation();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Directions 0 to 3 move 5 view pixels left, right, up or down; any other value translates by
     * zero, which only refills region.
     */
    public void nudge(int direction) {
        int dx = 0;
        int dy = 0;
        switch (direction) {
            case 0:
                dx = -5;
                break;
            case 1:
                dx = 5;
                break;
            case 2:
                dy = -5;
                break;
            case 3:
                dy = 5;
                break;
        }
        translate(dx, dy);
        invalidate();
    }
}
