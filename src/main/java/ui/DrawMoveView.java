/*
 * Shows one finished DrawMove as its own child view of a DrawView and lets the user select, move,
 * drag, rotate through a control point, nudge, restyle or delete it. Touches go from onTouchEvent
 * into a gesture detector: onDown picks a touch mode by hit testing, and onScroll and
 * onSingleTapUp act on that mode. Edits work on the move's mapped points (the owner's suppMatrix
 * applied), map them back through the owner's inverse matrix, and then rebuild touchRegion, the
 * area onDown tests for MOVE. The matrices come from the owner's getters on every call, so the
 * owner must keep them current.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Checkable;

import app.drawing.ShapeRenderer;
import androidx.core.view.GestureDetectorCompat;
import app.capture4.MiscUtil;
import app.util.ScreenUtil;
import app.util.SdkVersion;
import app.util.ThemeUtil;

import pro.capture.screenshot.R;

import transform.ItemContainer;

public class DrawMoveView extends View implements Checkable, ItemContainer {
	public final DrawView owner;
	public final DrawMove move;
	public final ShapeRenderer renderer;
	/**
	 * Hit area for MOVE mode, in view coordinates. It is rebuilt by renderer.computeRegion after
	 * each change to the mapped points or the stroke width.
	 */
	public final Region touchRegion = new Region();
	/**
	 * Scratch matrix reused by translateMove and applyTranslation to hold suppMatrix followed by a
	 * translation.
	 */
	public final Matrix matrix = new Matrix();
	/**
	 * Selection paint. It is set to green, 2 dp and FILL only for interactive renderers, and
	 * onDraw uses it to draw the selection.
	 */
	public Paint paint;
	public boolean checked;
	public float touchSlop;
	public GestureDetectorCompat gestureDetector;
	/**
	 * Holds one of the TouchMode values. onDown chooses it, and onScroll, onSingleTapUp and
	 * onTouchEvent read it. The initial -1 equals TouchMode.NONE.
	 */
	public int touchMode = -1;

	/**
	 * Holds the down point of the current gesture. It also holds the move's mapped end point at
	 * the moment a control-point drag began, and the rotate branch adds the finger offset to that
	 * point.
	 */
	public float downX, downY,
			startTranslateX, startTranslateY;

	// angle of the control point while rotating
	public float startRotation;

	public DrawMoveView(DrawView owner, DrawMove move) {
		super(owner.getContext());
		if (SdkVersion.isSdkBelow(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.move = move;
		this.renderer = move.getRenderer();
		this.owner = owner;
		// Gives the move the owner's current inverse and forward matrices, so its mapped points
		// match the screen before the first draw or hit test.
		move.setInverseMatrix(owner.getInvertSuppMatrix());
		move.applyMatrix(owner.getSuppMatrix(), false);
		// Only shapes that can be moved, deleted or reshaped get a gesture detector and a touch
		// region. For other shapes gestureDetector stays null, and onTouchEvent's interceptable
		// check keeps it unused.
		if (renderer.isMovable()
				|| renderer.isDeletable()
				|| renderer.hasControlPoint()) {
			touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

			this.paint.setColor(ThemeUtil.getThemeAttr(R.color.color_green_42));
			this.paint.setStrokeWidth(ScreenUtil.dpToPx(2));
			this.paint.setStyle(Paint.Style.FILL);
			gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
					// Scroll distances are old position minus new position, hence the negation to
					// move the shape with the finger.
					if (touchMode == TouchMode.MOVE) {
						applyTranslation(-distanceX, -distanceY);
						postInvalidateOnAnimation();
						return true;
					} else if (touchMode == TouchMode.ROTATE) {
						// The offset is measured from e1, the down event, rather than summed step
						// by step.
						float currentX = e2.getX() - e1.getX();
						float currentY = e2.getY() - e1.getY();
						float newX = startTranslateX + currentX;
						float newY = startTranslateY + currentY;
						// if rotateEnabled, control point should be considered
						if (renderer.isRotatable()) {
							float curAngle = ScreenUtil.getVectorAngle(
									newX - move.getMappedStartX(),
									newY - move.getMappedStartY());
							float offsetAngle = startRotation - curAngle;
							// get angleMOD
							float d = curAngle % DrawView.ROTATION_STEPS;
							if (d > 0 && d <= 2) {
								offsetAngle = -d;
							} else if (d < DrawView.ROTATION_STEPS && d > DrawView.ROTATION_STEPS - 2) {
								offsetAngle = DrawView.ROTATION_STEPS - d;
							}
							float finalAngle = (offsetAngle + curAngle) % 360;
							// store current angle
							startRotation = curAngle;
							// check and apply
							if (finalAngle == 0 || finalAngle == 180) {
								newX = move.getMappedStartX();
							} else if (finalAngle == 90 || finalAngle == 270) {
								newY = move.getMappedStartY();
							}
						}
						// The end point is set in mapped coordinates and then mapped back through
						// the inverse. The hit region is rebuilt from the mapped points
						// afterwards.
						move.setMappedEndX(newX).setMappedEndY(newY).syncPoints(true);
						move.mapBack(owner.getInvertSuppMatrix());
						// re-calculate
						renderer.computeRegion(touchRegion,
								move.getMappedStartPoint(),
								move.getMappedEndPoint(),
								move.getPaint());
						postInvalidateOnAnimation();
						return true;
					} else if (touchMode == TouchMode.DRAG) {
						translateMove(-distanceX, -distanceY);
						postInvalidateOnAnimation();
						return true;
					}
					return false;
				}

				@Override
				public boolean onDown(MotionEvent e) {
					// Hit tests run in priority order. The control point and the delete button
					// count only while the view is checked; next comes the shape body for
					// draggable renderers, then touchRegion for movable ones. No hit returns
					// false, so the event is not consumed.
					touchMode = TouchMode.NONE;
					final float curX = e.getX();
					final float curY = e.getY();
					final boolean isAllowedForAction = isChecked();
					if (isAllowedForAction &&
							renderer.hasControlPoint() &&
							renderer.hitsControlPoint(curX, curY)) {
						// remember the current angle of rotatable shapes
						if (renderer.isRotatable()) {
							float dx = move.getMappedEndX() - move.getMappedStartX();
							float dy = move.getMappedEndY() - move.getMappedStartY();
							startRotation = ScreenUtil.getVectorAngle(dx, dy);
						}
						startTranslateX = move.getMappedEndX();
						startTranslateY = move.getMappedEndY();
						touchMode = TouchMode.ROTATE;
						return true;
					} else if (isAllowedForAction
							&& renderer.isDeletable()
							&& renderer.hitsDeleteButton(curX, curY)) {

						touchMode = TouchMode.BIN;
						return true;
					} else if (renderer.isDraggable()
							&& renderer.hitsShape(curX, curY, move.getMappedBounds())) {

						touchMode = TouchMode.DRAG;
						return true;
					} else if (renderer.isMovable()
							&& touchRegion.contains((int) curX, (int) curY)) {
						touchMode = TouchMode.MOVE;
						return true;
					}
					return false;
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					// A tap on the delete button moves this view into the owner's undo list. A tap
					// in MOVE mode toggles selection. Taps in DRAG, ROTATE or NONE change nothing.
					if (touchMode == TouchMode.BIN) {
						owner.moveChildToUndone(DrawMoveView.this);
					} else if (touchMode == TouchMode.MOVE) {
						toggle();
					}
					return true;
				}
			});

			MiscUtil.fixTouchSlop(getContext(), gestureDetector);
			// With long press off, a held finger keeps producing scroll events instead of ending
			// in a long press.
			this.gestureDetector.setIsLongpressEnabled(false);
			renderer.computeRegion(touchRegion, move.getMappedStartPoint(), move.getMappedEndPoint(), move.getPaint());
		}
	}

	@Override
	public void onMatrixChanged(Matrix oldMatrix, Matrix newMatrix, RectF newRect) {
		// Re-maps the points to the owner's new matrix and rebuilds the hit region, so taps keep
		// matching the shape after a zoom or pan.
		move.applyMatrix(newMatrix, false);
		renderer.computeRegion(touchRegion, move.getMappedStartPoint(), move.getMappedEndPoint(), move.getPaint());
		invalidate();
	}

	public DrawMove getDrawMove() {
		return move;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Directions 0 to 3 shift the shape 5 px left, right, up or down in view space. Any other
	 * value applies a zero translation, which still re-maps the points and redraws.
	 */
	public void nudge(int direction) {
		float dx;
		float dy;
		switch (direction) {
			case 0:
				dx = -5;
				dy = 0;
				break;
			case 1:
				dx = 5;
				dy = 0;
				break;
			case 2:
				dx = 0;
				dy = -5;
				break;
			case 3:
				dx = 0;
				dy = 5;
				break;
			default:
				dx = 0;
				dy = 0;
				break;
		}
		applyTranslation(dx, dy);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The shape is drawn from its stored points under the owner's suppMatrix. The selection is
		// drawn after restore from the mapped bounds in plain view coordinates, so its 2 dp stroke
		// is not scaled by zoom.
		canvas.save();
		canvas.concat(owner.getSuppMatrix());
		renderer.draw(canvas,
				move.getStartPoint(),
				move.getPath(),
				move.getBounds(),
				move.getEndPoint(),
				move.getPaint());
		canvas.restore();
		if (checked) {
			renderer.drawSelection(canvas, paint, move.getMappedBounds());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		// This mirrors the constructor's condition, so gestureDetector is non-null whenever
		// interceptable is true.
		final boolean interceptable = renderer.hasControlPoint()
				|| renderer.isMovable()
				|| renderer.isDeletable();
		boolean intercepted = false;
		final ViewParent parent = getParent();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// A consumed down asks the parent not to intercept, which keeps the rest of the
				// gesture here. An unconsumed down returns false, so the owner can start a new
				// stroke.
				if (interceptable) {
					downX = event.getX();
					downY = event.getY();
					intercepted = gestureDetector != null && gestureDetector.onTouchEvent(event);
					if (intercepted && parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					return intercepted;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (interceptable) {
					final float curX = event.getX();
					final float curY = event.getY();
					// if is checked, ignore touch slop
					float m1 = curX - downX;
					float m2 = curY - downY;
					// Only a checked view feeds move events to the detector, so an unselected
					// shape cannot be dragged. BIN is excluded, so sliding off the delete button
					// moves nothing.
					if (checked && touchMode != TouchMode.BIN) {
						intercepted = gestureDetector != null && gestureDetector.onTouchEvent(event);
						if (intercepted && parent != null) {
							parent.requestDisallowInterceptTouchEvent(true);
						}
					} else {
						// drag in tolerance
						if (ScreenUtil.vectorLength(m1, m2) < touchSlop) {
							return true;
						}
						if (parent != null) {
							parent.requestDisallowInterceptTouchEvent(false);
						}
						return false;
					}
				}
				break;
			default:
				// Up, cancel and other actions reach the detector so onSingleTapUp can fire, and
				// they always release the parent.
				intercepted = interceptable && gestureDetector != null && gestureDetector.onTouchEvent(event);
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		// A checked view claims the event even when the detector did not.
		return intercepted || checked;
	}

	/**
	 * DRAG mode uses this. It builds suppMatrix followed by the screen-space offset and passes
	 * that matrix, together with the inverse, to move.translate.
	 */
	public final void translateMove(float dx, float dy) {
		matrix.set(owner.getSuppMatrix());
		matrix.postTranslate(dx, dy);
		move.translate(matrix, owner.getInvertSuppMatrix());
	}

	/**
	 * Translates in screen space: suppMatrix plus the offset is applied to the mapped points,
	 * which are then mapped back through the inverse. Example: an offset of 20 moves the shape 20
	 * view pixels at any zoom.
	 */
	public void applyTranslation(float dx, float dy) {
		matrix.set(owner.getSuppMatrix());
		matrix.postTranslate(dx, dy);
		move.applyMatrix(matrix, true);
		move.mapBack(owner.getInvertSuppMatrix());

		renderer.computeRegion(touchRegion,
				move.getMappedStartPoint(),
				move.getMappedEndPoint(),
				move.getPaint());
	}

	/**
	 * Selection applies only to interactive renderers. When a view is selected it is brought to
	 * the front, and the owner then unchecks every other child. The flag is set beforehand, so the
	 * notification and redraw see the new state.
	 */
	public void setChecked(boolean checked) {
		if (renderer.isMovable() || renderer.hasControlPoint() || renderer.isDeletable()) {
			if (this.checked != checked) {
				this.checked = checked;
				if (this.checked) {
					owner.bringChildToFront(this);
				}
				owner.notifyCheckedChanged(this.checked);
				invalidate();
			}
		}
	}

	/**
	 * Only the move's own paint changes. Alpha, color and shader leave the hit region alone, while
	 * stroke width in setDrawWidth forces a rebuild.
	 */
	public void setDrawAlpha(int alpha) {
		Paint paint = move.getPaint();
		paint.setAlpha(alpha);
		postInvalidateOnAnimation();
	}

	public void setDrawColor(int drawColor) {
		Paint paint = move.getPaint();
		paint.setColor(drawColor);
		postInvalidateOnAnimation();
	}

	public void setDrawShader(Shader shader) {
		Paint paint = move.getPaint();
		paint.setShader(shader);
		postInvalidateOnAnimation();
	}

	public void setDrawWidth(float drawWidth) {
		Paint paint = move.getPaint();
		paint.setStrokeWidth(drawWidth);
		renderer.computeRegion(touchRegion,
				move.getMappedStartPoint(),
				move.getMappedEndPoint(),
				move.getPaint());
		postInvalidateOnAnimation();
	}

	public void toggle() {
		setChecked(!checked);
	}

	/**
	 * Int constants for touchMode; NONE matches the field's initial -1.
	 */
	interface TouchMode {
		int NONE = -1;
		int MOVE = 1;
		int ROTATE = 2;
		int BIN = 3;
		int DRAG = 4;
	}
}
