/*
 * Hosts a drawing layer. Each finished shape is a DrawMoveView child, and the shape being drawn
 * lives in currentMove until the finger lifts. Touches reach onTouch, the listener that reset
 * installs, either directly or after onInterceptTouchEvent takes a non-down event that no child
 * claimed. The first ACTION_MOVE creates the move and later ones update its end point and path.
 * ACTION_UP or ACTION_CANCEL turns a large enough move into a selected child and clears redo
 * history. Undo sends the top child to undoneViews, and redo re-adds the newest one. suppMatrix
 * and its inverse are shared with all children.
 */
package ui;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.drawing.ShapeRenderer;
import pro.capture.screenshot.draw.DrawMode;
import transform.ItemContainer;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DrawView extends FrameLayout implements View.OnTouchListener, ItemContainer {
	/**
	 * Holds views removed by undo or the delete button, newest last. Redo polls from the end, and
	 * a new stroke clears the list.
	 */
	public final LinkedList<View> undoneViews = new LinkedList<>();
	public DrawMode drawMode;
	public BrushType drawTool;
	public boolean dither, antiAlias;
	public DrawMove currentMove;
	public Path currentPath;
	public DrawViewListener listener;
	// 旋转方向的常量
	static final float ROTATION_STEPS = 90;
	/**
	 * Angle of the previous move step for rotatable shapes, first set on the stroke's opening
	 * ACTION_MOVE.
	 */
	public float lastAngle;
	// 移动绘图画笔参数
	public float downX, downY;
	/**
	 * Twice the platform's scaled slop. onTouch requires a shape to span more than half of it,
	 * which is the platform slop itself.
	 */
	public int touchSlop;
	public RectF tmpRect = new RectF();
	/**
	 * Content-to-view transform shared with the children. Both methods here that set it also
	 * recompute invertSuppMatrix.
	 */
	public Matrix suppMatrix = new Matrix();
	public Matrix invertSuppMatrix = new Matrix();
	// Paint params
	public float drawWidth;
	public int drawColor, drawAlpha;
	public Paint.Style paintStyle;
	public Paint.Cap lineCap;
	public PathEffect pathEffect;
	public BitmapShader shader;
	/**
	 * The last masked action seen by onTouch or onInterceptTouchEvent. -1 means no gesture is
	 * active, so an ACTION_MOVE can start a stroke only after a recorded down.
	 */
	public int touchAction = -1;

	public DrawView(Context context) {
		this(context, null);
	}

	public DrawView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		// The tool, colors and touch listener come from reset, which the constructors do not call.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
	}

	/**
	 * Builds a fresh Paint for each move, so later setting changes do not restyle finished shapes.
	 * Mosaic, magnify and eraser paint through the shared shader. For arrow, mosaic-rect, magnify
	 * and non-pen eraser, setPaintStyle only records the field and the Paint keeps its default
	 * FILL style; other tools stroke. Only the pen and the mosaic brush get pathEffect.
	 */
	private Paint getNewPaintParams() {
		Paint paint = new Paint();
		paint.setStrokeCap(lineCap);
		if (drawTool == BrushType.MOSAIC_DRAW ||
				drawTool == BrushType.MOSAIC_RECT ||
				drawTool == BrushType.MAGNIFY ||
				drawMode == DrawMode.ERASER) {
			paint.setShader(shader);
		}
		if (drawTool == BrushType.ARROW
				|| drawTool == BrushType.ARROW_RECT
				|| drawTool == BrushType.ARROW_BOTH_RECT
				|| drawTool == BrushType.MOSAIC_RECT
				|| drawTool == BrushType.MAGNIFY) {
			setPaintStyle(Paint.Style.FILL);
			if (drawTool == BrushType.ARROW ||
					drawTool == BrushType.ARROW_RECT ||
					drawTool == BrushType.ARROW_BOTH_RECT) {
				paint.setStrokeCap(Paint.Cap.SQUARE);
			}
		} else if (drawMode == DrawMode.ERASER && drawTool != BrushType.PEN) {
			setPaintStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		paint.setColor(drawColor);
		paint.setDither(dither);
		paint.setStrokeWidth(drawWidth);
		paint.setAlpha(drawAlpha);
		paint.setAntiAlias(antiAlias);
		if (drawTool == BrushType.PEN || drawTool == BrushType.MOSAIC_DRAW) {
			paint.setPathEffect(pathEffect);
		}
		return paint;
	}

	/**
	 * Casts every child to DrawMoveView and returns the first checked one, or null if none is
	 * checked.
	 */
	private DrawMoveView getSelectedChild() {
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			DrawMoveView moveView = (DrawMoveView) getChildAt(i);
			if (moveView.isChecked()) {
				return moveView;
			}
		}
		return null;
	}

	/**
	 * Updates the default for new moves and restyles the selected shape, if there is one.
	 * setDrawColor and setDrawWidth follow the same pattern.
	 */
	public DrawView setDrawAlpha(int drawAlpha) {
		this.drawAlpha = drawAlpha;
		DrawMoveView moveView = getSelectedChild();
		if (moveView != null) {
			moveView.setDrawAlpha(this.drawAlpha);
		}
		return this;
	}

	public DrawView setDrawColor(int drawColor) {
		this.drawColor = drawColor;
		DrawMoveView moveView = getSelectedChild();
		if (moveView != null) {
			moveView.setDrawColor(this.drawColor);
		}
		return this;
	}

	public DrawView setDrawMode(DrawMode drawMode) {
		this.drawMode = drawMode;
		return this;
	}

	public DrawView setDrawTool(BrushType drawTool) {
		this.drawTool = drawTool;
		return this;
	}

	public DrawView setDrawWidth(float drawWidth) {
		this.drawWidth = drawWidth;
		DrawMoveView moveView = getSelectedChild();
		if (moveView != null) {
			moveView.setDrawWidth(this.drawWidth);
		}
		return this;
	}

	public DrawView setShader2(BitmapShader shader) {
		this.shader = shader;
		return this;
	}

	/**
	 * The shader's local matrix is updated only while a shader tool or the eraser is active. The
	 * inverse is rebuilt into the same invertSuppMatrix object that children get from
	 * getInvertSuppMatrix.
	 */
	public void updateMatrices(Matrix newShaderMatrix, Matrix newSuppMatrix) {
		if (drawTool == BrushType.MOSAIC_DRAW
				|| drawTool == BrushType.MOSAIC_RECT
				|| drawTool == BrushType.MAGNIFY
				|| drawMode == DrawMode.ERASER) {
			if (shader != null) {
				shader.setLocalMatrix(newShaderMatrix);
			}
		}
		suppMatrix.set(newSuppMatrix);
		suppMatrix.invert(invertSuppMatrix);
	}

	public DrawView setLineCap(Paint.Cap lineCap) {
		this.lineCap = lineCap;
		return this;
	}

	public DrawView setPaintStyle(Paint.Style paintStyle) {
		this.paintStyle = paintStyle;
		return this;
	}

	/**
	 * Only the top child, the one drawn last, is undone. Returns false when there are no children
	 * or the top child is not a DrawMoveView.
	 */
	public boolean undo() {
		if (hasChildren()) {
			View child = getChildAt(getChildCount() - 1);
			if (child instanceof DrawMoveView) {
				moveChildToUndone((DrawMoveView) child);
				return true;
			}
		}
		return false;
	}

	/**
	 * The child is unchecked first, so the checked-changed callback fires before the view leaves
	 * the layout.
	 */
	public void moveChildToUndone(DrawMoveView child) {
		child.setChecked(false);
		removeView(child);
		undoneViews.add(child);
		if (listener != null) {
			listener.onDrawChanged();
		}
	}

	@Override
	public void onMatrixChanged(Matrix oldMatrix, Matrix newMatrix, RectF newRect) {
		// Both matrices are refreshed before the children are told, so drags made later in a child
		// use the new values.
		suppMatrix.set(newMatrix);
		suppMatrix.invert(invertSuppMatrix);

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v instanceof ItemContainer) {
				((ItemContainer) v).onMatrixChanged(oldMatrix, newMatrix, newRect);
			}
		}
	}

	@Override
	public void addView(View child) {
		uncheckAll();
		DrawMoveView moveView = (DrawMoveView) child;
		moveView.setChecked(true);
		super.addView(moveView);
	}

	/**
	 * Start and end both begin at the down point; onTouch then moves the end.
	 */
	public final DrawMove createMove(float curX, float curY) {
		return new DrawMove()
				.setPaint(getNewPaintParams())
				.setStartX(curX).setStartY(curY)
				.setEndX(curX).setEndY(curY)
				.setRenderer(drawTool.getRenderer())
				.setDrawMode(drawMode)
				.setBrushType(drawTool);
	}

	@Override
	public void bringChildToFront(View child) {
		// Bringing a child forward also unchecks every other child, which keeps a single selection
		// when DrawMoveView.setChecked selects itself.
		super.bringChildToFront(child);
		uncheckAllExcept(child);
	}

	public final void uncheckAllExcept(View except) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if (v != except) {
				((DrawMoveView) v).setChecked(false);
			}
		}
	}

	public boolean canRedo() {
		return undoneViews.size() > 0;
	}

	public boolean hasChildren() {
		return getChildCount() > 0;
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The in-progress move is drawn above all children. It holds view coordinates, so its
		// points are mapped through the inverse and then drawn under suppMatrix, which puts them
		// back under the finger.
		super.dispatchDraw(canvas);
		final DrawMove tempDraw = currentMove;
		if (tempDraw != null) {
			tempDraw.applyMatrix(invertSuppMatrix, false);
			ShapeRenderer renderer = tempDraw.getRenderer();
			if (renderer != null) {
				canvas.save();
				canvas.concat(suppMatrix);
				renderer.draw(canvas,
						tempDraw.getMappedStartPoint(),
						tempDraw.getMappedPath(),
						tempDraw.getMappedBounds(),
						tempDraw.getMappedEndPoint(),
						tempDraw.getPaint());
				canvas.restore();
			}
		}
	}

	public void duplicateSelected() {
		// The copy is shifted 20 dp right and down and then added, which selects it instead of the
		// original. If copying or building the view throws, no copy is added.
		DrawMoveView selectedCopy = getSelectedChild();
		if (selectedCopy != null) {
			try {
				DrawMove copyMove = selectedCopy.getDrawMove();
				copyMove = copyMove.copy();
				DrawMoveView copyView = new DrawMoveView(this, copyMove);
				final float mover = ScreenUtil.dpToPx(20);
				copyView.applyTranslation(mover, mover);
				addView(copyView);
			} catch (Exception ignore) {

			}
		}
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
	public List<DrawMove> getDrawMoves() {
		final int count = getChildCount();
		if (count > 0) {
			final List<DrawMove> moves = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child instanceof DrawMoveView) {
					moves.add(((DrawMoveView) child).getDrawMove());
				}
			}
			return moves;
		}
		return null;
	}

	public BrushType getDrawTool() {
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

	public void uncheckAll() {
		uncheckAllExcept(null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A down passes through so a child may claim the gesture. Its position and action are
		// still recorded, because onTouch never sees that down. Any later event is taken here
		// unless a child asked the parent not to intercept. It then goes to onTouch, where the
		// first move starts a stroke at the recorded point.
		final int action = event.getActionMasked();
		final float curX = event.getX();
		final float curY = event.getY();
		if (action == MotionEvent.ACTION_DOWN) {
			touchAction = action;
			downX = curX;
			downY = curY;
			return false;
		}
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float curX = event.getX();
		float curY = event.getY();
		final int action = event.getActionMasked();
		// ignore other touches
		if (event.getPointerCount() != 1) {
			// With touchAction at -1, no later move can start a stroke until the next down.
			touchAction = -1;
			// cancelled
			if (currentMove != null) {
				currentPath = null;
				currentMove = null;
				postInvalidateOnAnimation();
			}
			return false;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchAction = action;
				downX = curX;
				downY = curY;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Only the first move after a down creates the stroke, anchored at the down point.
				// The freehand path itself starts at this first move position.
				if (touchAction == MotionEvent.ACTION_DOWN) {
					if (listener != null) {
						listener.onDrawStart();
					}
					currentMove = createMove(downX, downY);
					// 判断是否允许旋转
					if (currentMove.getRenderer().isRotatable()) {
						lastAngle = ScreenUtil.getVectorAngle(curX - downX, curY - downY);
					}
					if (drawTool == BrushType.PEN ||
							drawTool == BrushType.MOSAIC_DRAW ||
							drawMode == DrawMode.ERASER) {
						currentPath = new Path();
						currentPath.moveTo(curX, curY);
						currentPath.lineTo(curX, curY);
						currentMove.setPath(currentPath);
					}
				}
				if (currentMove != null) {
					// 判断是否允许旋转
					if (currentMove.getRenderer().isRotatable()) {
						// Snaps like DrawMoveView. Example: curAngle 88.5 gives d 88.5,
						// offsetAngle 1.5 and finalAngle 90, so curY is pinned to the start and
						// the segment becomes horizontal.
						float curAngle = ScreenUtil.getVectorAngle(
								curX - currentMove.getStartX(),
								curY - currentMove.getStartY());
						float offsetAngle = lastAngle - curAngle;
						// 取得余度
						float d = curAngle % ROTATION_STEPS;
						if (d > 0 && d <= 2) {
							offsetAngle = -d;
						} else if (d < ROTATION_STEPS && d > ROTATION_STEPS - 2) {
							offsetAngle = ROTATION_STEPS - d;
						}
						float finalAngle = (offsetAngle + curAngle) % 360;
						// 保存并更新旋转的角度
						lastAngle = curAngle;
						// 根据结果处理，进行旋转
						if (finalAngle == 0 || finalAngle == 180) {
							curX = currentMove.getStartX();
						} else if (finalAngle == 90 || finalAngle == 270) {
							curY = currentMove.getStartY();
						}
					}
					// The possibly pinned point is used for both the end point and the path.
					currentMove.setEndX(curX).setEndY(curY).syncPoints(false);
					if (drawTool == BrushType.PEN ||
							drawTool == BrushType.MOSAIC_DRAW ||
							drawMode == DrawMode.ERASER) {
						if (currentPath != null) {
							currentPath.lineTo(curX, curY);
							currentMove.setPath(currentPath);
						}
					}
					postInvalidateOnAnimation();
				}
				touchAction = action;
				return true;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Lifting the finger unchecks every shape; a committed stroke is then selected by
				// addView.
				uncheckAll();
				float minSize;
				// A stroke is committed only if one was started and the last action was a move.
				if (currentMove != null && touchAction == MotionEvent.ACTION_MOVE) {
					if (drawTool == BrushType.PEN && currentPath != null) {
						currentPath.computeBounds(tmpRect, true);
						minSize = Math.max(tmpRect.width(), tmpRect.height());
					} else if (drawTool == BrushType.MOSAIC_DRAW) {
						minSize = Integer.MAX_VALUE;
					} else {
						float[] downMove = currentMove.getStartPoint();
						minSize = ScreenUtil.vectorLength(curX - downMove[0], curY - downMove[1]);
					}
					// 验证大小
					if (drawTool == BrushType.PEN || minSize > touchSlop / 2) {
						DrawMove newMove = currentMove.build();
						DrawMoveView addedChild = new DrawMoveView(this, newMove);
						addView(addedChild);
						// A new stroke discards the redo history.
						undoneViews.clear();
						if (listener != null) {
							listener.onDrawChanged();
						}
					}
				}
				touchAction = -1;
				currentPath = null;
				currentMove = null;
				postInvalidateOnAnimation();
				return true;
			default:
				touchAction = action;
				return false;
		}
	}

	public final void reset() {
		// Restores the defaults for new moves. It also installs this view as its own touch
		// listener; without that, onTouch never runs.
		drawColor = Color.RED;
		drawWidth = 5f;
		drawAlpha = 255;
		antiAlias = true;
		dither = true;
		paintStyle = Paint.Style.STROKE;
		pathEffect = new CornerPathEffect(100);
		lineCap = Paint.Cap.ROUND;
		drawTool = BrushType.PEN;
		drawMode = DrawMode.DRAW;
		setWillNotDraw(false);
		setOnTouchListener(this);
	}

	public boolean hasShader() {
		return this.shader != null;
	}

	/**
	 * Applies the shader to the selected shape, or else to the stroke in progress. Returns false
	 * when there is neither.
	 */
	public boolean applyShader() {
		DrawMoveView selectedCopy = getSelectedChild();
		if (selectedCopy != null) {
			selectedCopy.setDrawShader(shader);
			return true;
		} else if (currentMove != null) {
			currentMove.getPaint().setShader(shader);
			return true;
		}
		return false;
	}

	public boolean hasContent() {
		return currentMove != null || getChildCount() > 0;
	}

	public void moveSelectedBy(int direction) {
		DrawMoveView selectedCopy = getSelectedChild();
		if (selectedCopy != null) {
			selectedCopy.nudge(direction);
		}
	}

	public void notifyCheckedChanged(boolean checked) {
		if (listener != null) {
			listener.onCheckedChanged(checked);
		}
	}

	/**
	 * Re-adds the most recently undone view, which addView then selects.
	 */
	public boolean redo() {
		if (canRedo()) {
			View redoView = undoneViews.pollLast();
			if (redoView != null) {
				addView(redoView);
				return true;
			}
		}
		return false;
	}

	public void setOnDrawViewListener(DrawViewListener listener) {
		this.listener = listener;
	}

	public void clear() {
		// Views removed here bypass moveChildToUndone, so they are not added to undoneViews.
		removeAllViews();
		reset();
	}

	/**
	 * onDrawStart fires when a stroke begins. onDrawChanged fires after a commit, undo or delete.
	 * onCheckedChanged fires when any child's selection flips.
	 */
	public interface DrawViewListener {
		void onDrawStart();

		void onDrawChanged();

		void onCheckedChanged(boolean checked);
	}
}
