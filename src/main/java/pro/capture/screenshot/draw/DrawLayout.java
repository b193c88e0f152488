/*
 * Hosts finished drawings as DrawItemView children over a zoomable image and draws the stroke in
 * progress itself. onTouch handles single-pointer input. DOWN stores the start point; the first
 * MOVE builds a DrawState from the current tool and paint settings; later MOVEs extend it; UP or
 * CANCEL commits it as a new child if it moved far enough, then clears the redo stack. Undo moves
 * the top child onto undoStack and redo re-adds the most recent one. suppMatrix and
 * invertSuppMatrix are shared with the children through getters and kept current by
 * onMatrixChanged and updateMatrices. The casts assume every child is a DrawItemView.
 */
package pro.capture.screenshot.draw;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pro.capture.screenshot.shape.Shape;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

public class DrawLayout extends FrameLayout implements View.OnTouchListener, MatrixChangeListener {

    /**
     * Callbacks for selection changes, the start of a new stroke, and the end of a stroke, undo or
     * removal.
     */
    public interface OnDrawViewListener {
        void onCheckedChanged(boolean checked);

        void onDrawEnd();

        void onDrawStart();
    }

    /**
     * These drawing settings keep Java's field defaults until resetDefaults or the setters assign
     * them.
     */
    private DrawTool drawTool;
    private int drawColor;
    private float drawWidth;
    private int drawAlpha;
    private boolean antiAlias;
    private boolean dither;
    private Paint.Style paintStyle;
    private Paint.Cap lineCap;
    private BitmapShader shader;
    private DrawMode drawMode;

    /**
     * Angle of the previous touch point for arrow-like strokes, used by the snap step in onTouch.
     */
    private float rotateAngle;

    private OnDrawViewListener drawListener;

    private float downX;
    private float downY;

    private DrawState currentMove;

    /**
     * Last single-pointer action seen, or -1 after a gesture ends; the first MOVE after a DOWN is
     * what creates currentMove.
     */
    private int touchAction = -1;
    private RectF tempRect = new RectF();

    /**
     * Maps image coordinates to view coordinates; invertSuppMatrix is recomputed alongside it on
     * every update.
     */
    private Matrix suppMatrix = new Matrix();
    private Matrix invertSuppMatrix = new Matrix();

    /**
     * Twice the system slop; UP halves it, so a shape must end more than one system slop from its
     * start. For example, a slop of 8 gives 16, and the threshold is back to 8 pixels.
     */
    private int mTouchSlop;
    /**
     * Views taken off by undo or by a remove handle, newest last; it is emptied whenever a new
     * stroke is committed.
     */
    private final LinkedList<View> undoStack = new LinkedList<>();
    private Path currentPath;

    public DrawLayout(Context context) {
        this(context, null);
    }

    public DrawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    /**
     * All four points start at the touch-down position, so start and end coincide until the first
     * move updates the end point.
     */
    private DrawState newMove(float x, float y) {
        return new DrawState()
                .setPaint(getNewPaintParams())
                .setPoint0(x)
                .setPoint1(y)
                .setPoint2(x)
                .setPoint3(y)
                .setShape(drawTool.createShape())
                .setDrawMode(drawMode)
                .setDrawTool(drawTool);
    }

    /**
     * Besides the paint defaults, this makes the layout its own touch listener, which is what
     * routes touches to onTouch.
     */
    private void resetDefaults() {
        drawColor = Color.RED;
        drawWidth = 5f;
        drawAlpha = 0xFF;
        antiAlias = true;
        dither = true;
        paintStyle = Paint.Style.STROKE;
        lineCap = Paint.Cap.ROUND;
        drawTool = DrawTool.PEN;
        drawMode = DrawMode.DRAW;
        setWillNotDraw(false);
        setOnTouchListener(this);
    }

    /**
     * Passing null unchecks every child.
     */
    private void uncheckOthers(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != view) {
                ((DrawItemView) v).setChecked(false);
            }
        }
    }

    /**
     * Mosaic, magnify and eraser strokes paint with the image shader. Arrow, mosaic-rectangle and
     * magnify tools, and eraser strokes with a non-pen tool, record FILL in the layout's
     * paintStyle setting. The remaining tools get STROKE on this paint.
     */
    private Paint getNewPaintParams() {
        Paint paint = new Paint();
        paint.setStrokeCap(lineCap);
        if (drawTool == DrawTool.MOSAIC_DRAW
                || drawTool == DrawTool.MOSAIC_RECT
                || drawTool == DrawTool.MAGNIFY
                || drawMode == DrawMode.ERASER) {
            paint.setShader(shader);
        }
        if (drawTool == DrawTool.ARROW
                || drawTool == DrawTool.ARROW_RECT
                || drawTool == DrawTool.ARROW_BOTH_RECT
                || drawTool == DrawTool.MOSAIC_RECT
                || drawTool == DrawTool.MAGNIFY) {
            setPaintStyle(Paint.Style.FILL);
            if (drawTool == DrawTool.ARROW
                    || drawTool == DrawTool.ARROW_RECT
                    || drawTool == DrawTool.ARROW_BOTH_RECT) {
                // Arrow tools get a square cap on this paint only; the field keeps its cap.
                paint.setStrokeCap(Paint.Cap.SQUARE);
            }
        } else {
            if (drawMode != DrawMode.ERASER || drawTool == DrawTool.PEN) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                setPaintStyle(Paint.Style.FILL);
            }
        }
        paint.setColor(drawColor);
        paint.setDither(dither);
        paint.setStrokeWidth(drawWidth);
        paint.setAlpha(drawAlpha);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /**
     * Returns the first checked child, or null if none is checked.
     */
    private DrawItemView getSelectedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            DrawItemView child = (DrawItemView) getChildAt(i);
            if (child.isChecked()) {
                return child;
            }
        }
        return null;
    }

    public DrawLayout setShader2(BitmapShader shader) {
        this.shader = shader;
        return this;
    }

    public DrawLayout setLineCap(Paint.Cap lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    @Override
    public void onMatrixChanged(Matrix oldMatrix, Matrix currMatrix, RectF currImageRect) {
        // Stores the new matrix and its inverse before forwarding, because children read both
        // through the getters while handling the call.
        suppMatrix.set(currMatrix);
        suppMatrix.invert(invertSuppMatrix);

        for(int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof MatrixChangeListener) {
                ((MatrixChangeListener) v).onMatrixChanged(oldMatrix, currMatrix, currImageRect);
            }
        }
    }

    public void moveToUndo(DrawItemView itemView) {
        // Unchecking before removal notifies the listener of the lost selection.
        itemView.setChecked(false);
        removeView(itemView);
        undoStack.add(itemView);
        if (drawListener != null) {
            drawListener.onDrawEnd();
        }
    }

    /**
     * Updates the width used for new strokes and applies it to the selected child, if any.
     */
    public DrawLayout setDrawWidth(float drawWidth) {
        this.drawWidth = drawWidth;
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChild.setDrawWidth(drawWidth);
        }
        return this;
    }

    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    public boolean hasUndo() {
        return undoStack.size() > 0;
    }

    /**
     * The copy gets its own view, is shifted 20 dp right and down in view pixels, and is added and
     * selected. If copying or building the view throws, nothing is added.
     */
    public void duplicateSelected() {
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            try {
                DrawState copy = selectedChild.getDrawMove().copy();
                DrawItemView itemView = new DrawItemView(this, copy);
                float offset = ScreenUtil.dpToPx(20f);
                itemView.translate(offset, offset);
                addView(itemView);
            } catch (Exception e) {
                // no-op
            }
        }
    }

    public void clearSelection() {
        uncheckOthers(null);
    }

    public void clearAll() {
        // Removes every drawing and reinstalls the defaults; undoStack is not touched here.
        removeAllViews();
        resetDefaults();
    }

    public boolean undo() {
        if (hasChildren()) {
            // The last child is drawn on top, which is the most recently added or selected one.
            View v = getChildAt(getChildCount() - 1);
            if (v instanceof DrawItemView) {
                moveToUndo((DrawItemView) v);
                return true;
            }
        }
        return false;
    }

    public boolean redo() {
        if (hasUndo()) {
            // Last in, first out: the view removed most recently comes back first, and addView
            // selects it.
            View v = undoStack.pollLast();
            if (v != null) {
                addView(v);
                return true;
            }
        }
        return false;
    }

    public boolean hasShader() {
        return shader != null;
    }

    public boolean applyShader() {
        // A selected child takes the shader first; otherwise the stroke in progress does; false
        // when neither exists.
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChild.setDrawShader(shader);
            return true;
        } else if (currentMove != null) {
            currentMove.getPaint().setShader(shader);
            return true;
        }
        return false;
    }

    public boolean hasContent() {
        // Counts the uncommitted stroke as well as the children.
        return currentMove != null || getChildCount() > 0;
    }

    /**
     * The editor dims the image under a layout that holds strokes; spotlight strokes then show
     * the image through the dim.
     */
    public boolean shouldDimBackground() {
        return hasContent();
    }

    @Override
    public void addView(View child) {
        clearSelection();
        ((DrawItemView) child).setChecked(true);
        super.addView(child);
    }

    public DrawLayout setPaintStyle(Paint.Style paintStyle) {
        this.paintStyle = paintStyle;
        return this;
    }

    public DrawLayout setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
        return this;
    }

    public void updateMatrices(Matrix shaderMatrix, Matrix suppMatrix) {
        // The shader's local matrix is updated only while a shader-painting tool or the eraser is
        // active. Children are not told of the new matrix here, unlike in onMatrixChanged.
        if (drawTool == DrawTool.MOSAIC_DRAW
                || drawTool == DrawTool.MOSAIC_RECT
                || drawTool == DrawTool.MAGNIFY
                || drawMode == DrawMode.ERASER) {
            if (shader != null) {
                shader.setLocalMatrix(shaderMatrix);
            }
        }
        this.suppMatrix.set(suppMatrix);
        this.suppMatrix.invert(this.invertSuppMatrix);
    }

    @Override
    public void bringChildToFront(View child) {
        super.bringChildToFront(child);
        uncheckOthers(child);
    }

    public DrawLayout setDrawTool(DrawTool drawTool) {
        this.drawTool = drawTool;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then the stroke in progress on top. Its touch points are run through
        // invertSuppMatrix, and the saved points, center, anchor and path are then drawn with
        // suppMatrix concatenated.
        super.dispatchDraw(canvas);
        DrawState move = currentMove;
        if (move != null) {
            move.transformPoints(invertSuppMatrix, false);
            Shape shape = move.getShape();
            if (shape != null) {
                canvas.save();
                canvas.concat(suppMatrix);
                shape.drawShape(canvas, move.getSavedPoints(), move.getSavedCenter(), move.getSavedAnchor(), move.getSavedPath(), move.getPaint());
                canvas.restore();
            }
        }
    }

    public void notifyChecked(boolean checked) {
        if (drawListener != null) {
            drawListener.onCheckedChanged(checked);
        }
    }

    /**
     * Builds a fresh Paint from the current settings each call, including the paintStyle setting
     * and no shader.
     */
    public Paint getCurrentPaintParams() {
        final Paint paint = new Paint();
        paint.setColor(drawColor);
        paint.setStyle(paintStyle);
        paint.setDither(dither);
        paint.setStrokeWidth(drawWidth);
        paint.setAlpha(drawAlpha);
        paint.setAntiAlias(antiAlias);
        paint.setStrokeCap(lineCap);
        return paint;
    }

    public int getDrawAlpha() {
        return drawAlpha;
    }

    public int getDrawColor() {
        return drawColor;
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    /**
     * Returns null, not an empty list, when there are no children.
     */
    public List<DrawState> getDrawMoves() {
        if (getChildCount() > 0) {
            List<DrawState> moves = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof DrawItemView) {
                    moves.add(((DrawItemView) v).getDrawMove());
                }
            }
            return moves;
        }
        return null;
    }

    public DrawTool getDrawTool() {
        return drawTool;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public Matrix getInvertSuppMatrix() {
        return invertSuppMatrix;
    }

    public Paint.Cap getLineCap() {
        return lineCap;
    }

    public Paint.Style getPaintStyle() {
        return paintStyle;
    }

    public Matrix getSuppMatrix() {
        return suppMatrix;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        if (action != MotionEvent.ACTION_DOWN) {
            return true;
        }
        touchAction = action;
        this.downX = x;
        this.downY = y;
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean result = false;
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getActionMasked();
        // Only single-finger input draws; a second pointer drops the stroke in progress without
        // committing it.
        if (ev.getPointerCount() == 1) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchAction = action;
                    this.downX = x;
                    this.downY = y;
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first MOVE after DOWN starts the stroke. For arrow-like shapes,
                    // rotateAngle is seeded with the current angle, so the snap step below gets
                    // diff 0 and keeps that angle.
                    if (touchAction == MotionEvent.ACTION_DOWN) {
                        if(drawListener != null) {
                            drawListener.onDrawStart();
                        }
                        currentMove = newMove(downX, downY);
                        if (currentMove.getShape().isArrowLike()) {
                            rotateAngle = ScreenUtil.angleDegrees(x - downX, y - downY);
                        }
                        // Freehand strokes start their path at the first move position, not at the
                        // DOWN point.
                        if (drawTool == DrawTool.PEN
                                || drawTool == DrawTool.MOSAIC_DRAW
                                || drawMode == DrawMode.ERASER) {
                            Path path = new Path();
                            path.moveTo(x, y);
                            path.lineTo(x, y);
                            currentPath = path;
                            currentMove.setPath(path);
                        }
                    }
                    if (currentMove != null) {
                        if (currentMove.getShape().isArrowLike()) {
                            // Same snapping as DrawItemView.onScroll. At 2 degrees the remainder 2
                            // gives keptAngle 0, which pins x to the start point; at 271 the
                            // remainder 1 gives keptAngle 270, which pins y.
                            float angle = ScreenUtil.angleDegrees(x - currentMove.getPoint0(), y - currentMove.getPoint1());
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
                                x = currentMove.getPoint0();
                            } else if (keptAngle == 90 || keptAngle == 270) {
                                y = currentMove.getPoint1();
                            }
                        }
                        currentMove.setPoint2(x).setPoint3(y)
                                .updateCornerRadius(false);
                        // Freehand paths follow each move point, including a coordinate pinned by
                        // the snap step.
                        if (drawTool == DrawTool.PEN
                                || drawTool == DrawTool.MOSAIC_DRAW
                                || drawMode == DrawMode.ERASER) {
                            if (currentPath != null) {
                                currentPath.lineTo(x, y);
                                currentMove.setPath(currentPath);
                            }
                        }
                        postInvalidateOnAnimation();
                    }
                    touchAction = action;
                    result = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP, so a cancelled gesture can still commit its
                    // stroke.
                    clearSelection();
                    // A stroke is committed only if the last event before release was a MOVE.
                    if (currentMove != null && touchAction == MotionEvent.ACTION_MOVE) {
                        final float distance;
                        // Pen strokes measure the larger side of the path bounds, MOSAIC_DRAW
                        // always passes, and other tools measure from the start point to the
                        // release point. The pen test is OR-ed in, so pen strokes always commit.
                        if (drawTool == DrawTool.PEN && currentPath != null) {
                            currentPath.computeBounds(tempRect, true);
                            distance = Math.max(tempRect.width(), tempRect.height());
                        } else if (drawTool == DrawTool.MOSAIC_DRAW) {
                            distance = Integer.MAX_VALUE;
                        } else {
                            float[] points = currentMove.getPoints();
                            distance = ScreenUtil.hypot(x - points[0], y - points[1]);
                        }
                        if (drawTool == DrawTool.PEN || distance > mTouchSlop / 2) {
                            // save() is the state handed to the new child view; addView selects
                            // it, and undoStack is cleared because redo would no longer follow in
                            // order.
                            addView(new DrawItemView(this, currentMove.save()));
                            undoStack.clear();
                            if (drawListener != null) {
                                drawListener.onDrawEnd();
                            }
                        }
                    }
                    // These resets run even when nothing was committed, so the next gesture starts
                    // clean.
                    touchAction = -1;
                    currentPath = null;
                    currentMove = null;
                    postInvalidateOnAnimation();
                    result = true;
                    break;
                default:
                    touchAction = action;
                    break;
            }
        } else {
            touchAction = -1;
            if (currentMove != null) {
                currentPath = null;
                currentMove = null;
                postInvalidateOnAnimation();
            }
        }
        return result;
    }

    public void setOnDrawViewListener(OnDrawViewListener listener) {
        this.drawListener = listener;
    }

    public void nudge(int direction) {
        // Does nothing when no child is selected.
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChild.nudge(direction);
        }
    }

    public DrawLayout setDrawAlpha(int drawAlpha) {
        // Updates the alpha used for new strokes and applies it to the selected child, if any.
        this.drawAlpha = drawAlpha;
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChild.setDrawAlpha(drawAlpha);
        }
        return this;
    }

    public DrawLayout setDrawColor(int drawColor) {
        // Updates the color used for new strokes and applies it to the selected child, if any.
        this.drawColor = drawColor;
        DrawItemView selectedChild = getSelectedChild();
        if (selectedChild != null) {
            selectedChild.setDrawColor(drawColor);
        }
        return this;
    }
}
