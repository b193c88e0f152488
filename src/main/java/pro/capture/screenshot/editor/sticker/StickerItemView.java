/*
 * Shows one sticker as a child view that the user can select, drag, scale, rotate, mirror and
 * delete. One matrix, mMatrix, maps the drawable's own pixel space to view coordinates and already
 * includes the parent's zoom (suppMatrix). Every gesture or zoom change edits it and then calls
 * updateBounds, which remaps the sticker, frame and handle corners and copies the matrix into the
 * StickerDrawable. Touch goes to one of three gesture detectors chosen on ACTION_DOWN: the delete
 * handle, the rotate/scale handle at the frame's bottom-right corner, or the body for moving and
 * tapping.
 */
package pro.capture.screenshot.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.core.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsSize;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.GeometryUtils;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

public class StickerItemView extends View implements Checkable, MatrixChangeListener {

  private boolean checked;

  /**
   * Exclusive upper bound for scale; onLayout replaces it with the view width divided by the width
   * of the mapped sticker corners.
   */
  private float maxScale = 3f;

  /**
   * -1 until the first layout, so the first onLayout always centres the sticker; drawing and zoom
   * updates are skipped while either is not positive.
   */
  private int viewWidth = -1, viewHeight = -1;

  private int horizontalPadding, verticalPadding;

  private StickerDrawable stickerDrawable;

  /**
   * scale is the running gesture scale, starting at 1 whatever initialScale is; lastDistance is
   * the finger's distance from the frame centre at the last accepted scale step.
   */
  private float scale = 1, lastDistance;
  private float initialScale = 1;
  /**
   * Sticker alpha, 0..255; kept so a replaced drawable gets it too.
   */
  private int stickerAlpha = 255;
  /**
   * rotation is the running gesture rotation in degrees, kept in 0..360 and used only to snap to
   * right angles; lastAngle is the finger's angle from the frame centre at the last accepted step.
   */
  private float rotation, lastAngle;

  /**
   * cornerPoints and frameCorners hold four x,y pairs, top-left, top-right, bottom-right,
   * bottom-left of the unmapped rectangle, mapped through mMatrix; deleteCorners and flipCorners
   * are unrotated squares in the same order.
   */
  private float[] cornerPoints = new float[8];
  private float[] frameCorners = new float[8];
  private float[] deleteCorners = new float[8];
  private float[] flipCorners = new float[8];
  /**
   * Scratch point: the view centre, mapped back into unzoomed image space by centerInView.
   */
  private float[] centerPoint = new float[2];

  /**
   * Matrix used for centering and scaling the sticker.
   */
  private Matrix mMatrix = new Matrix();
  /**
   * Copy of the parent's zoom matrix and its inverse; applySuppMatrix needs the previous inverse
   * to strip the old zoom before the new one is applied.
   */
  private Matrix suppMatrix = new Matrix(), inverseSuppMatrix = new Matrix();

  private StickerView stickerView;

  private IconicsDrawable deleteIcon, flipIcon;
  private Path framePath = new Path();
  /**
   * Detector that claimed the last ACTION_DOWN; it receives the rest of that gesture.
   */
  private GestureDetectorCompat activeDetector;
  private GestureDetectorCompat moveDetector, deleteDetector, rotateScaleDetector;
  private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

  public StickerItemView(Context context, int drawableResId, StickerView stickerView) {
    this(context, SystemUtils.getDrawable(drawableResId), 1f, stickerView);
  }

  /**
   * initialScale sizes the drawable when it is first centred; 1 keeps its intrinsic size.
   */
  public StickerItemView(Context context, Drawable drawable, float initialScale, StickerView stickerView) {
    super(context);

    this.initialScale = initialScale;
    // With a null drawable the constructor stops here, leaving stickerDrawable null, which onDraw,
    // onTouchEvent and the public setters check for.
    if (drawable == null) {
      return;
    }

    this.stickerView = stickerView;

    // Bounds at intrinsic size make drawable space match the rectangle updateBounds maps, (0,0) to
    // (width,height).
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    stickerDrawable = new StickerDrawable(drawable);
    // Takes the parent's current zoom so a sticker added while zoomed is placed relative to the
    // zoomed image.
    suppMatrix.set(this.stickerView.getSuppMatrix());
    suppMatrix.invert(inverseSuppMatrix);

    // Gap between sticker and frame, added before mapping so it scales and rotates with the
    // sticker; verticalPadding also widens the body and delete hit areas.
    horizontalPadding = ScreenUtil.dpToPx(10);
    verticalPadding = ScreenUtil.dpToPx(12);
    framePaint.setColor(SystemUtils.getColor(R.color.b6));
    framePaint.setStrokeWidth(ScreenUtil.dpToPx(2));
    framePaint.setStyle(Paint.Style.STROKE);

    deleteIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_times);
    flipIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_arrows_alt_h);
    deleteIcon.size(IconicsSize.dp(24));
    deleteIcon.color(IconicsColor.colorInt(Color.WHITE));
    deleteIcon.backgroundColor(IconicsColor.colorInt(0xFFFF3D00));
    deleteIcon.roundedCorners(IconicsSize.dp(12));
    deleteIcon.padding(IconicsSize.dp(6));
    flipIcon.size(IconicsSize.dp(24));
    flipIcon.color(IconicsColor.colorInt(Color.BLACK));
    flipIcon.backgroundColor(IconicsColor.colorRes(R.color.b6));
    flipIcon.roundedCorners(IconicsSize.dp(12));
    flipIcon.padding(IconicsSize.dp(4));

    moveDetector =
        new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onDown(MotionEvent e) {
            // Claims the gesture only inside the frame's bounding box plus verticalPadding, so
            // other touches fall through to stickers below or to the StickerView.
            return containsPoint(e.getX(), e.getY(), frameCorners, verticalPadding);
          }

          @Override
          public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // An unchecked sticker still claims the drag but stays put; scroll distances are
            // previous minus current position, hence the negation.
            if (isChecked()) {
              translate(-distanceX, -distanceY);
              invalidate();
            }
            return true;
          }

          @Override
          public boolean onSingleTapUp(MotionEvent e) {
            // A tap on the body selects an unselected sticker or deselects a selected one.
            toggle();
            return true;
          }
        });
    moveDetector.setIsLongpressEnabled(false);

    deleteDetector =
        new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onDown(MotionEvent e) {
            // Reacts only while the sticker is selected; being tried first, it wins where it
            // overlaps the body.
            return isChecked()
                && containsPoint(e.getX(), e.getY(), deleteCorners, verticalPadding);
          }

          @Override
          public boolean onSingleTapUp(MotionEvent e) {
            // Removal goes through StickerView.removeView, which notifies the listener, but the
            // view is not put on the undo list, so redoSticker cannot bring it back.
            stickerView.removeView(StickerItemView.this);
            return true;
          }
        });
    deleteDetector.setIsLongpressEnabled(false);

    rotateScaleDetector =
        new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onDown(MotionEvent e) {
            // Unlike the body and delete areas, this handle gets no extra tolerance.
            boolean result = isChecked()
                    && containsPoint(e.getX(), e.getY(), flipCorners, 0);
            if (result) {
              // Baseline for the gesture: the touch's distance and angle from the frame centre,
              // which later scroll steps compare against.
              float offsetX = e.getX() - GeometryUtils.centerX(frameCorners);
              float offsetY = e.getY() - GeometryUtils.centerY(frameCorners);
              lastDistance = distance(offsetX, offsetY);
              lastAngle = angle(offsetX, offsetY);
            }
            return result;
          }

          @Override
          public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Offsets are taken from the current frame centre each step; rotation runs before
            // scaling and both pivot on that centre.
            float offsetX = e2.getX() - GeometryUtils.centerX(frameCorners);
            float offsetY = e2.getY() - GeometryUtils.centerY(frameCorners);
            rotate(offsetX, offsetY);
            scale(offsetX, offsetY);
            invalidate();
            return true;
          }
        });
    rotateScaleDetector.setIsLongpressEnabled(false);
  }

  private void translate(float transX, float transY) {
    mMatrix.postTranslate(transX, transY);
    updateMatrix();
  }

  private void scale(float offsetX, float offsetY) {
    float distance = distance(offsetX, offsetY);
    // The step is the relative change in finger distance, added to the running scale, and the
    // applied factor is new over old scale: at scale 1 a move from 100 to 110 adds 0.1 and grows
    // the sticker by 1.1, but at scale 2 the same move gives 2.1 / 2 = 1.05.
    float scale = distance / lastDistance - 1;
    // A step that would reach maxScale or drop to 0.5 is dropped without updating lastDistance, so
    // the next step is measured from the last accepted distance.
    if (this.scale + scale >= maxScale || this.scale + scale <= 0.5f) {
      return;
    }
    float before = this.scale;
    this.scale += scale;
    lastDistance = distance;
    // before + scale equals the new this.scale, because the local scale shadows the field.
    scaleFrame((before + scale) / before);
    updateMatrix();
  }

  private void rotate(float offsetX, float offsetY) {
    float angle = angle(offsetX, offsetY);
    // angle() grows anticlockwise on screen, so a clockwise finger movement gives a positive sub,
    // which postRotate turns clockwise in y-down view coordinates.
    float sub = lastAngle - angle;
    // Remainder of the would-be rotation past a multiple of 90; Java's % keeps the sign, so a
    // negative total matches none of the cases below.
    float reminder = (rotation + sub) % 90;
    if (sub > 0) {
      // clockwise rotate
      if (reminder > 0 && reminder <= 5) {
        // The step is ignored and lastAngle kept, so the sticker rests on the right angle until
        // the finger is more than 5 degrees past it: from 90, a 3 degree step is ignored and
        // applies only once the total from the same lastAngle exceeds 5.
        return;
      } else if (reminder < 90 && reminder > 85) {
        // Within 5 degrees short of a right angle the step is stretched to land on it: rotation 82
        // plus a 4 degree step gives remainder 86, so 4 more is added and rotation becomes exactly
        // 90.
        sub += 90 - reminder;
      }
    } else {
      // anticlockwise rotate
      if (reminder < 90 && reminder > 85) {
        // Mirror of the clockwise case: just below a right angle going anticlockwise, the step
        // waits until the finger is more than 5 degrees past it.
        return;
      } else if (reminder > 0 && reminder <= 5) {
        // Subtracting the remainder lands exactly on the right angle: rotation 96 with a -2 step
        // gives remainder 4, so sub becomes -6 and rotation 90.
        sub -= reminder;
      }
    }
    lastAngle = angle;
    rotation += sub;
    // Keeps rotation in 0..360 so the % 90 test above sees positive totals: -30 becomes 330.
    if (rotation < 0) {
      rotation = rotation % 360 + 360;
    } else {
      rotation = rotation % 360;
    }
    // The matrix turns by the adjusted step, not by the finger's raw movement.
    rotateFrame(sub);
    updateMatrix();
  }

  private float distance(float offsetX, float offsetY) {
    return (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
  }

  private float angle(float offsetX, float offsetY) {
    // Result is in degrees from straight up, increasing anticlockwise on screen: up gives 360,
    // left 90, down 180, right 270. The clamps keep rounding from pushing asin outside its domain.
    double sin = offsetX / Math.sqrt(offsetX * offsetX + offsetY * offsetY);
    sin = sin > 1 ? 1 : sin;
    sin = sin < -1 ? -1 : sin;
    float asin = (float) (Math.asin(sin) * 180 / Math.PI);
    float angle;
    // Screen y grows downward, so offsetY <= 0 is the upper half: upper right maps to 270..360,
    // upper left to 0..90, the lower half to 90..270.
    if (offsetX >= 0 && offsetY <= 0) {
      // 一象限
      angle = 360 - asin;
    } else if (offsetX <= 0 && offsetY <= 0) {
      // 二象限
      angle = -asin;
    } else if (offsetY >= 0) {
      // 三四象限
      angle = asin +  180;
    } else {
      // 没有值
      angle = 0;
    }
    return angle;
  }

  private boolean containsPoint(float x, float y, float[] pointArray, float tolerance) {
    // Hit test against the axis-aligned bounding box of the four points, widened by tolerance on
    // every side, so a rotated frame also accepts touches in the box corners outside it.
    return x >= GeometryUtils.minX(pointArray) - tolerance
        && x <= GeometryUtils.maxX(pointArray) + tolerance
        && y >= GeometryUtils.minY(pointArray) - tolerance
        && y <= GeometryUtils.maxY(pointArray) + tolerance;
  }

  private void rotateFrame(float offsetRotation) {
    // Post-rotation about the frame centre in view coordinates turns the sticker in place on
    // screen.
    mMatrix.postRotate(offsetRotation, GeometryUtils.centerX(frameCorners), GeometryUtils.centerY(frameCorners));
  }

  private void scaleFrame(float sub) {
    // sub here is a scale factor, not a difference.
    mMatrix.postScale(sub, sub, GeometryUtils.centerX(frameCorners), GeometryUtils.centerY(frameCorners));
  }

  /**
   * Update the matrix using user gesture (translate, scale, rotate)
   * and set the corners array using the newly calculated matrix.
   */
  private void updateMatrix() {
    // Every edit to mMatrix must be followed by this, so the corner arrays and the StickerDrawable
    // match the new matrix.
    updateBounds(0, 0, stickerDrawable.getWidth(), stickerDrawable.getHeight());
  }

  private void updateDeleteCorners() {
    float width = deleteIcon.getIntrinsicWidth();
    float height = deleteIcon.getIntrinsicHeight();
    // The delete square is centred on the frame's top-left corner, so frameCorners must be updated
    // first; it stays axis-aligned at any rotation.
    float x = frameCorners[0], y = frameCorners[1];
    deleteCorners[0] = x - width / 2f;
    deleteCorners[1] = y - height / 2f;
    deleteCorners[2] = deleteCorners[0] + width;
    deleteCorners[3] = deleteCorners[1];
    deleteCorners[4] = deleteCorners[2];
    deleteCorners[5] = deleteCorners[3] + height;
    deleteCorners[6] = deleteCorners[0];
    deleteCorners[7] = deleteCorners[5];
  }

  private void updateFlipCorners() {
    float width = flipIcon.getIntrinsicWidth();
    float height = flipIcon.getIntrinsicHeight();
    // The rotate/scale square is centred on the frame's bottom-right corner, built like the delete
    // square.
    float x = frameCorners[4], y = frameCorners[5];
    flipCorners[0] = x - width / 2f;
    flipCorners[1] = y - height / 2f;
    flipCorners[2] = flipCorners[0] + width;
    flipCorners[3] = flipCorners[1];
    flipCorners[4] = flipCorners[2];
    flipCorners[5] = flipCorners[3] + height;
    flipCorners[6] = flipCorners[0];
    flipCorners[7] = flipCorners[5];
  }

  /**
   * Center the sticker in the view, so the sticker is always positioned at the center point.
   * Transformations (matrix) are also set here
   */
  private void centerInView(int viewWidth, int viewHeight) {
    // Needs a drawable and a laid-out size; onLayout calls this again once the real size is known.
    if (stickerDrawable == null || viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    // Center the sticker in the view.
    mMatrix.reset();
    float drawableWidth = stickerDrawable.getWidth();
    float drawableHeight = stickerDrawable.getHeight();
    // Integer division: a width of 1081 puts the centre at 540.
    centerPoint[0] = viewWidth / 2;
    centerPoint[1] = viewHeight / 2;
    // Maps the view centre into unzoomed image space, where mMatrix is built before the zoom is
    // appended.
    inverseSuppMatrix.mapPoints(centerPoint);
    // Puts the drawable's centre on that point: a 200 by 100 drawable in an unzoomed 1080 by 1920
    // view is translated by (440, 910).
    mMatrix.postTranslate(centerPoint[0] - drawableWidth / 2f, centerPoint[1] - drawableHeight / 2f);
    // Scaling around the same point keeps the sticker centred.
    mMatrix.postScale(initialScale, initialScale, centerPoint[0], centerPoint[1]);
    // Appending the zoom last leaves mMatrix in view coordinates, as every other use of it
    // expects.
    mMatrix.postConcat(suppMatrix);

    // Update the matrix.
    updateBounds(0, 0, drawableWidth, drawableHeight);

    invalidate();
  }

  /**
   * Apply the give matrix to the target sticker matrix.
   *
   */
  private void applySuppMatrix(final Matrix matrix) {
    //the view is not full initialized,return
    if (stickerDrawable == null || viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    // post concat the matrix
    mMatrix.postConcat(inverseSuppMatrix);
    mMatrix.postConcat(matrix);
    updateBounds(0, 0, stickerDrawable.getWidth(), stickerDrawable.getHeight());

    invalidate();
  }

  private void updateBounds(float left, float top, float right, float bottom) {
    // Set the corners based on updated matrix.
    cornerPoints[0] = left;
    cornerPoints[1] = top;
    cornerPoints[2] = right;
    cornerPoints[3] = top;
    cornerPoints[4] = right;
    cornerPoints[5] = bottom;
    cornerPoints[6] = left;
    cornerPoints[7] = bottom;
    // cornerPoints give the sticker's own outline on screen; onLayout reads its width for
    // maxScale.
    mMatrix.mapPoints(cornerPoints);
    // setMatrix copies, so the StickerDrawable draws with the matrix as of this call.
    stickerDrawable.setMatrix(mMatrix);

    updateFrameCorners(left, top, right, bottom);
    updateDeleteCorners();
    updateFlipCorners();
  }

  private void updateFrameCorners(float left, float top, float right, float bottom) {
    // Padding is applied in drawable space before mapping, so at double scale the gap is twice as
    // wide on screen.
    frameCorners[0] = left - horizontalPadding;
    frameCorners[1] = top - verticalPadding;
    frameCorners[2] = right + horizontalPadding;
    frameCorners[3] = frameCorners[1];
    frameCorners[4] = frameCorners[2];
    frameCorners[5] = bottom + verticalPadding;
    frameCorners[6] = frameCorners[0];
    frameCorners[7] = frameCorners[5];
    mMatrix.mapPoints(frameCorners);
  }

  /**
   * Method is called from {@link StickerView}, so the supp matrix is imported
   * and first concat applied to be in sync.
   */
  @Override
  public void onMatrixChanged(Matrix drawMatrix, Matrix suppMatrix, RectF drawableRect) {
    // Runs while the fields below still hold the old zoom; only afterwards are the new zoom and
    // its inverse stored.
    applySuppMatrix(suppMatrix);
    this.suppMatrix.set(suppMatrix);
    this.suppMatrix.invert(inverseSuppMatrix);
  }

  public StickerDrawable getStickerDrawable() {
    // Appends the inverse zoom so callers get the sticker in unzoomed image space; each call
    // appends it again, and only the next updateBounds resets the drawable's matrix.
    stickerDrawable.concatMatrix(inverseSuppMatrix);
    return stickerDrawable;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (stickerDrawable == null || viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    // Frame and handles show only while selected; the sticker is drawn after them, so it covers
    // them where they overlap.
    if (checked) {
      int save = canvas.save();
      framePath.rewind();
      // A path through the mapped corners, so the frame turns with the sticker, unlike the two
      // handle squares.
      framePath.moveTo(frameCorners[0], frameCorners[1]);
      framePath.lineTo(frameCorners[2], frameCorners[3]);
      framePath.lineTo(frameCorners[4], frameCorners[5]);
      framePath.lineTo(frameCorners[6], frameCorners[7]);
      framePath.close();
      canvas.drawPath(framePath, framePaint);
      canvas.restoreToCount(save);

      int deleteSave = canvas.save();
      // Moves the origin to the top-left of the delete hit square before drawing the icon.
      canvas.translate(GeometryUtils.minX(deleteCorners), GeometryUtils.minY(deleteCorners));
      deleteIcon.draw(canvas);
      canvas.restoreToCount(deleteSave);

      int flipSave = canvas.save();
      canvas.translate(GeometryUtils.minX(flipCorners), GeometryUtils.minY(flipCorners));
      // After the translate the pivot is the centre of the hit square, so the icon is turned 45
      // degrees in place.
      canvas.rotate(45, (GeometryUtils.maxX(flipCorners) - GeometryUtils.minX(flipCorners)) / 2f, (GeometryUtils.maxY(flipCorners) - GeometryUtils.minY(flipCorners)) / 2f);
      flipIcon.draw(canvas);
      canvas.restoreToCount(flipSave);
    }

    stickerDrawable.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    // Re-centres only on a size change, so a layout pass at the same size keeps the user's edits.
    if (viewWidth != right - left || viewHeight != bottom - top) {
      viewWidth = right - left;
      viewHeight = bottom - top;
      centerInView(viewWidth, viewHeight);
    }

    maxScale = viewWidth / GeometryUtils.width(cornerPoints);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (stickerDrawable == null) {
      return false;
    }
    boolean result = false;
    // A new gesture picks its detector in order delete, rotate/scale, move; each detector tried
    // sees the ACTION_DOWN, and the first whose onDown returns true becomes active.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (deleteDetector.onTouchEvent(event)) {
        result = true;
        activeDetector = deleteDetector;
      } else if (rotateScaleDetector.onTouchEvent(event)) {
        result = true;
        activeDetector = rotateScaleDetector;
      } else if (moveDetector.onTouchEvent(event)) {
        result = true;
        activeDetector = moveDetector;
      }
    }
    // Events not claimed on ACTION_DOWN go to the last active detector.
    if (!result && activeDetector != null) {
      result = activeDetector.onTouchEvent(event);
    }
    return result;
  }

  @Override
  public void setChecked(boolean checked) {
    // Only a change acts; selecting raises the sticker, and StickerView.bringChildToFront then
    // unchecks every other sticker.
    if (this.checked != checked) {
      this.checked = checked;
      if (this.checked) {
        stickerView.bringChildToFront(this);
      }
      invalidate();
    }
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  public void setStickerAlpha(int alpha) {
    if (stickerDrawable == null) {
      return;
    }
    stickerAlpha = alpha;
    stickerDrawable.setAlpha(alpha);
    invalidate();
  }

  /**
   * Mirrors the sticker about its own centre: -1 flips that axis, 1 keeps it.
   */
  public void flip(float scaleX, float scaleY) {
    if (stickerDrawable == null) {
      return;
    }
    // preScale works in drawable space about the drawable's centre, so the mirror follows the
    // sticker's own axes at any rotation; -1 twice restores it.
    mMatrix.preScale(scaleX, scaleY, stickerDrawable.getWidth() / 2f, stickerDrawable.getHeight() / 2f);
    updateMatrix();
    invalidate();
  }

  /**
   * Shows another drawable in the same place: centred where the old one was, at the same scale,
   * rotation and alpha.
   */
  public void replaceDrawable(Drawable drawable) {
    if (stickerDrawable == null || drawable == null) {
      return;
    }
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    // Shifts drawable space by half the size difference so the new centre maps where the old one
    // did: from 100 by 100 to 60 by 40 the shift is (20, 30), putting the new centre (30, 20) at
    // (50, 50).
    mMatrix.preTranslate((stickerDrawable.getWidth() - drawable.getIntrinsicWidth()) / 2f,
        (stickerDrawable.getHeight() - drawable.getIntrinsicHeight()) / 2f);
    stickerDrawable = new StickerDrawable(drawable);
    stickerDrawable.setAlpha(stickerAlpha);
    // A fresh StickerDrawable starts with an identity matrix, so this must run to give it mMatrix
    // and remap the corners.
    updateMatrix();
    invalidate();
  }
}
