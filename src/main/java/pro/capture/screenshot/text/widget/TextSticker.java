/*
 * Implements a text sticker that can be moved, rotated, scaled and resized on top of a container
 * view. Touches reach onTouchEvent, which offers each ACTION_DOWN to five gesture detectors in a
 * fixed order and keeps the first one that accepts it as the handler for the rest of the gesture.
 * Every gesture changes mMatrix and then calls updateBounds, which maps the text rectangle into
 * view coordinates, rebuilds the outline path and places the four handle icons at its corners.
 * Text setters change a TextLayoutBuilder and call relayout, which needs the size reported by
 * onLayout and only sets pendingLayout until then. The zoom view's base matrix is folded into
 * mMatrix, so the sticker follows image zoom.
 */
package pro.capture.screenshot.text.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.core.view.GestureDetectorCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Checkable;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsSize;

import pro.capture.screenshot.R;
import pro.capture.screenshot.util.GeometryUtils;
import pro.capture.screenshot.util.ScreenUtil;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.widget.zoom.MatrixChangeListener;

/**
 * Checked means selected. A checked sticker draws its outline and handles, and only a checked
 * sticker lets the delete, rotate, edit and side handles react to touches.
 */
public class TextSticker implements Checkable, MatrixChangeListener {
  /**
   * Computed once, when the class loads, as 18sp in pixels. Reset and the constructor both use it.
   */
  private static final float DEFAULT_TEXT_SIZE = ScreenUtil.spToPx(18);

  private MultiTextView container;

  private MultiTextView.TextListener drawListener;

  private int horizontalPadding;
  private int verticalPadding;

  /**
   * A maxTextWidth of zero or less means relayout falls back to the container width. A
   * userTextWidth of -1 means no width has been set by dragging the side handle; any other value
   * overrides both limits.
   */
  private int maxTextWidth = -1;
  private int userTextWidth = -1;

  /**
   * Set when relayout runs before a size is known, so the next onLayout with a new size runs
   * relayout(true).
   */
  private boolean pendingLayout;

  /**
   * Container size from the last onLayout. It is -1 until then, and onDraw, fitToSize and
   * applyBaseMatrix do nothing while either value is not positive.
   */
  private int width = -1;
  private int height = -1;

  /** Current rotation and error relative to 90 * N degrees. */
  private float rotation;

  /**
   * Distance and angle of the touch from the outline center at the last accepted rotate-handle
   * step. scaleBy and rotateBy measure each new step against them.
   */
  private float lastAngle;
  private float lastDistance;
  /**
   * Touch point where the side handle last changed the text width; resizeWidth uses it to tell
   * drag direction.
   */
  private float lastTouchX;
  private float lastTouchY;
  /**
   * Total uniform scale applied through the rotate handle, kept strictly between 0.5 and maxScale.
   * relayout(true) sets maxScale so the sticker can grow to about the container width.
   */
  private float scale = 1.0f;
  private float maxScale = 3.0f;
  /**
   * Each 8-float array holds four corners as x,y pairs: top-left, top-right, bottom-right,
   * bottom-left. boundsPoints is the text rectangle and textCorners the padded outline, both
   * mapped to view coordinates. The icon arrays are axis-aligned boxes.
   */
  private float[] boundsPoints = new float[8];
  private float[] textCorners = new float[8];
  private float[] deleteIconBounds = new float[8];
  private float[] rotateIconBounds = new float[8];
  private float[] editIconBounds = new float[8];
  private float[] flipIconBounds = new float[8];
  private float[] matrixValues = new float[9];
  /**
   * Scratch arrays for mapPoints calls, so no arrays are allocated during gestures.
   */
  private float[] pivotPoint = new float[2];
  private float[] touchPoint = new float[2];

  /** Sticker outline */
  private Path outlinePath = new Path();

  private Paint borderPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

  /** Sticker position matrix */
  private Matrix mMatrix = new Matrix();

  /**
   * Matrix from the zoom view. mMatrix already contains it, so applyBaseMatrix needs the inverse
   * of the old value to strip it out before appending the new one.
   */
  private Matrix baseMatrix = new Matrix();
  private Matrix inverseBaseMatrix = new Matrix();

  /**
   * Collects only the rotations applied by the handles. Its inverse maps side-handle touches back
   * into the sticker's unrotated frame.
   */
  private Matrix rotationMatrix = new Matrix();
  private Matrix inverseRotationMatrix = new Matrix();

  private String defaultText;
  private int defaultColor;
  private String text;

  /**
   * textPaint builds the main text layout. strokePaint stays null until a stroke color is set; it
   * then builds an outline layout that is drawn as an overlay.
   */
  private com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder textPaint = new com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder();
  private com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder strokePaint;
  private TextLayer textLabel = new TextLayer();

  /**
   * Zero means no shadow; copy reapplies the shadow layer only when this is non-zero.
   */
  private int textShadowColor = 0;

  private int textShadowRadius = 5;
  private int textShadowAngle = 5;

  private IconicsDrawable deleteIcon;
  private IconicsDrawable rotateIcon;
  private IconicsDrawable editIcon;
  private IconicsDrawable flipIcon;
  private GestureDetectorCompat moveDetector;
  private GestureDetectorCompat deleteDetector;
  private GestureDetectorCompat rotateDetector;
  private GestureDetectorCompat flipDetector;
  private GestureDetectorCompat editDetector;
  private GestureDetectorCompat activeDetector;

  private boolean checked;

  /**
   * Creates a sticker that starts out selected.
   */
  TextSticker(Context context, MultiTextView container) {
    this(context, container, true);
  }

  /**
   * selectable becomes the initial checked state. The constructor only sets up paints, icons and
   * detectors; no text layout exists until relayout runs with a known size.
   */
  TextSticker(final Context context, final MultiTextView container, boolean selectable) {
    this.container = container;
    this.checked = selectable;

    textPaint.setTextSize(DEFAULT_TEXT_SIZE);
    textPaint.setTextColor(Color.RED);
    textPaint.bE(true);
    defaultColor = Color.RED;

    horizontalPadding = ScreenUtil.dpToPx(10);
    verticalPadding = ScreenUtil.dpToPx(12);

    borderPaint.setColor(SystemUtils.getColor(R.color.b6));
    borderPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
    borderPaint.setStyle(Paint.Style.STROKE);

    deleteIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_times);
    rotateIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_arrows_alt_h);
    editIcon = new IconicsDrawable(context, FontAwesome.Icon.faw_pen);
    flipIcon = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_lens);

    deleteIcon.size(IconicsSize.dp(24));
    deleteIcon.color(IconicsColor.colorInt(Color.WHITE));
    deleteIcon.backgroundColor(IconicsColor.colorInt(0xFFFF3D00));
    deleteIcon.roundedCorners(IconicsSize.dp(12));
    deleteIcon.padding(IconicsSize.dp(6));

    rotateIcon.size(IconicsSize.dp(24));
    rotateIcon.color(IconicsColor.colorInt(Color.BLACK));
    rotateIcon.backgroundColor(IconicsColor.colorRes(R.color.b6));
    rotateIcon.roundedCorners(IconicsSize.dp(12));
    rotateIcon.padding(IconicsSize.dp(4));

    editIcon.size(IconicsSize.dp(24));
    editIcon.color(IconicsColor.colorInt(Color.BLACK));
    editIcon.backgroundColor(IconicsColor.colorRes(R.color.b6));
    editIcon.roundedCorners(IconicsSize.dp(12));
    editIcon.padding(IconicsSize.dp(6));

    flipIcon.size(IconicsSize.dp(24));
    flipIcon.padding(IconicsSize.dp(4));
    flipIcon.color(IconicsColor.colorInt(SystemUtils.getColor(R.color.b6)));

    // Accepts a down anywhere in the outline's bounding box, widened by verticalPadding on every
    // side. Scroll distances are previous minus current position, so they are negated to get the
    // finger's movement.
    moveDetector =
        new GestureDetectorCompat(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent event) {
                return hitTest(event.getX(), event.getY(), textCorners, verticalPadding);
              }

              @Override
              public boolean onScroll(
                  MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // Dragging an unselected sticker first brings it to front and reports edit mode
                // on, then moves it in the same event.
                if (!isChecked()) {
                  container.bringToFront(TextSticker.this);
                  drawListener.onEditModeChanged(true);
                }
                translate(-distanceX, -distanceY);
                invalidate();
                return true;
              }

              // A tap on a selected sticker reports it through onItemSelected2; a tap on an
              // unselected sticker brings it to front and enters edit mode instead.
              @Override
              public boolean onSingleTapUp(MotionEvent e) {
                if (isChecked()) {
                  if (drawListener != null) {
                    drawListener.onItemSelected2(TextSticker.this);
                  }
                } else {
                  container.bringToFront(TextSticker.this);
                  drawListener.onEditModeChanged(true);
                }
                return true;
              }
            });

    // With long press enabled, GestureDetector stops sending scroll events after a held press,
    // which would end a slow drag. The same reason applies to the other four detectors.
    moveDetector.setIsLongpressEnabled(false);

    // Reacts only while checked, to a down inside the delete icon box widened by verticalPadding.
    // On tap, a successful remove redraws and leaves edit mode; if the container refuses, the
    // listener gets onEditFinished.
    deleteDetector =
        new GestureDetectorCompat(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent event) {
                if (isChecked()) {
                  return hitTest(event.getX(), event.getY(), deleteIconBounds, verticalPadding);
                }

                return false;
              }

              @Override
              public boolean onSingleTapUp(MotionEvent e) {
                if (container.removeItem(TextSticker.this)) {
                  invalidate();
                  drawListener.onEditModeChanged(false);
                } else if (drawListener != null) {
                  drawListener.onEditFinished();
                }

                return true;
              }
            });

    deleteDetector.setIsLongpressEnabled(false);

    // Reacts to a down on the rotate icon with no extra padding. It records the touch's distance
    // and angle from the outline center, and each later scroll both rotates and scales, so one
    // handle does both.
    rotateDetector =
        new GestureDetectorCompat(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent event) {
                if (isChecked()) {
                  boolean result = hitTest(event.getX(), event.getY(), rotateIconBounds, 0);
                  if (result) {
                    float dx = event.getX() - GeometryUtils.centerX(textCorners);
                    float dy = event.getY() - GeometryUtils.centerY(textCorners);
                    lastDistance = distance(dx, dy);
                    lastAngle = angle(dx, dy);
                  }

                  return result;
                }

                return false;
              }

              @Override
              public boolean onScroll(
                  MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float dx = e2.getX() - GeometryUtils.centerX(textCorners);
                float dy = e2.getY() - GeometryUtils.centerY(textCorners);

                rotateBy(dx, dy);
                scaleBy(dx, dy);
                invalidate();

                return true;
              }
            });

    rotateDetector.setIsLongpressEnabled(false);

    // Reacts while checked to a down on the edit icon, widened by verticalPadding; a tap reports
    // the sticker through onItemSelected2.
    editDetector =
        new GestureDetectorCompat(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent event) {
                if (isChecked()) {
                  return hitTest(event.getX(), event.getY(), editIconBounds, verticalPadding);
                }

                return false;
              }

              @Override
              public boolean onSingleTapUp(MotionEvent e) {
                if (drawListener != null) {
                  drawListener.onItemSelected2(TextSticker.this);
                }
                return true;
              }
            });

    editDetector.setIsLongpressEnabled(false);

    // Handle at the middle of the right edge. A down on it records the start point, and scrolls
    // change the text width through resizeWidth.
    flipDetector =
        new GestureDetectorCompat(
            context,
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onDown(MotionEvent event) {
                if (isChecked()) {
                  boolean result = hitTest(event.getX(), event.getY(), flipIconBounds, 0);
                  if (result) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                  }
                  return result;
                }

                return false;
              }

              @Override
              public boolean onScroll(
                  MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                resizeWidth(e1, e2, distanceX, distanceY);
                return true;
              }
            });

    flipDetector.setIsLongpressEnabled(false);
  }

  /**
   * postTranslate applies the move after rotation and scale, so dx and dy are in view pixels
   * whatever the sticker's angle.
   */
  private void translate(float dx, float dy) {
    mMatrix.postTranslate(dx, dy);
    updateBounds();
  }

  /**
   * The step is the relative change of finger distance from the center. Example: lastDistance 100,
   * distance 120 gives delta 0.2, scale goes from 1.0 to 1.2, and the factor applied is 1.2/1.0.
   * Because the factor is newScale/oldScale, the matrix scale stays equal to scale.
   */
  private void scaleBy(float dx, float dy) {
    float distance = distance(dx, dy);
    float delta = distance / lastDistance - 1.0f;
    float newScale = scale + delta;
    // An out-of-range step leaves lastDistance as it was, so the next step is still measured from
    // the last accepted distance.
    if (newScale >= maxScale || newScale <= 0.5f) {
      // do nothing
      return;
    }

    float oldScale = scale;
    scale = newScale;
    lastDistance = distance;
    applyScale((delta + oldScale) / oldScale);
    updateBounds();
  }

  /**
   * A positive error means the finger moved clockwise, the same sign postRotate uses in view
   * coordinates. Within 5 degrees past a multiple of 90 in the direction of travel, the step is
   * dropped and lastAngle is kept. The sticker then holds still until the drag builds up beyond
   * that window. Within 5 degrees before a multiple, the step is extended to land on it.
   */
  private void rotateBy(float dx, float dy) {
    float degrees = angle(dx, dy);
    // angle() grows counterclockwise on screen, so moving the finger clockwise lowers it and makes
    // error positive. Java % keeps the sign of its left operand, so a negative sum gives a
    // negative remainder that falls in neither snap window.
    float error = lastAngle - degrees;
    float remainder = (rotation + error) % 90.0f;

    if (error > 0.0f) {
      // check clockwise rotation
      if (remainder > 0.0f && remainder <= 5) {
        return;
      }

      // Example: rotation 84 plus error 2 gives remainder 86, so error grows by 4 to 6 and
      // rotation lands exactly on 90. Rotation 88 plus error 3 gives remainder 1, and the step is
      // dropped.
      if (remainder < 90 && remainder > 85) {
        error += 90 - remainder;
      }
    } else {
      // check counterclockwise rotation
      if (remainder < 90 && remainder > 85) {
        return;
      }

      if (remainder > 0.0f && remainder <= 5) {
        error -= remainder;
      }
    }

    lastAngle = degrees;
    rotation += error;

    // Keeps rotation in the 0–360 range; for example -10 becomes -10 % 360 + 360 = 350.
    if (rotation < 0.0f) {
      rotation = rotation % 360.0f + 360.0f;
    } else {
      rotation %= 360.0f;
    }

    applyRotation(error);
    updateBounds();
  }

  private float distance(float dx, float dy) {
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * Returns degrees measured counterclockwise from straight up in screen coordinates, where y
   * points down. Straight up gives 360, left 90, down 180 and right 270; up-left at 45 degrees
   * gives 45 and down-right gives 225. The ratio is clamped because float rounding can push it
   * past ±1, where asin returns NaN.
   */
  private float angle(float dx, float dy) {
    double r = dx / Math.sqrt(dx * dx + dy * dy);

    if (r > 1) {
      r = 1;
    } else if (r < -1) {
      r = -1;
    }

    float degrees = (float) (Math.asin(r) * 180 / Math.PI);
    float result = 0.0f;

    if (dx >= 0 && dy <= 0) {
      // First quarter
      result = 360 - degrees;
    } else if (dx <= 0 && dy <= 0) {
      // Second quarter
      result = -degrees;
    } else if (dy >= 0) {
      // Third and fourth quarter
      result = degrees + 180;
    }

    return result;
  }

  /**
   * Both touch points are mapped through the inverse rotation and only their x difference is used,
   * so the direction is measured along the sticker's own horizontal axis. The rotation pivot
   * cancels out in that difference.
   */
  private void resizeWidth(MotionEvent e1, MotionEvent e2, float dx, float dy) {
    // Check move direction
    touchPoint[0] = lastTouchX;
    touchPoint[1] = lastTouchY;
    inverseRotationMatrix.mapPoints(touchPoint);
    float lastX = touchPoint[0];

    touchPoint[0] = e2.getX();
    touchPoint[1] = e2.getY();
    inverseRotationMatrix.mapPoints(touchPoint);
    int direction = (touchPoint[0] - lastX < 0) ? -1 : 1;

    // Resize the text width when moving inward or when the text has several lines
    int width = Math.round(distance(dx, dy)) * direction;
    int totalLines = textLabel.getLineCount();

    // Narrowing, or widening text that already wraps, changes the wrap width. The start point
    // moves forward only when the new width is above the builder's minimum, so refused steps build
    // up against the old point.
    if (direction < 0 || totalLines > 1) {
      int newTextWidth = textLabel.getWidth() + width;

      if (newTextWidth > textPaint.getMinWidth()) {
        userTextWidth = newTextWidth;
        lastTouchX = e2.getX();
        lastTouchY = e2.getY();
        relayout(false);
      }

    } else if (totalLines == 1) {
      // If single line, resize not text width but outline geometry
      float snap = distance(e2.getX() - e1.getX(), e2.getY() - e1.getY());
      updateLayout(snap);
      invalidate();
    }
  }

  /**
   * Tests against the axis-aligned bounding box of the four points, widened by padding. For a
   * rotated sticker this box is larger than the tilted outline.
   */
  private boolean hitTest(float x, float y, float[] bounds, float padding) {
    return x >= GeometryUtils.minX(bounds) - padding
        && x <= GeometryUtils.maxX(bounds) + padding
        && y >= GeometryUtils.minY(bounds) - padding
        && y <= GeometryUtils.maxY(bounds) + padding;
  }

  /**
   * Rotates about the current outline center. rotationMatrix gets the same rotation and its
   * inverse is rebuilt right away, so resizeWidth always sees the current angle.
   */
  private void applyRotation(float degrees) {
    float centerX = GeometryUtils.centerX(textCorners);
    float centerY = GeometryUtils.centerY(textCorners);

    mMatrix.postRotate(degrees, centerX, centerY);

    rotationMatrix.postRotate(degrees, centerX, centerY);
    rotationMatrix.invert(inverseRotationMatrix);
  }

  private void applyScale(float scale) {
    float centerX = GeometryUtils.centerX(textCorners);
    float centerY = GeometryUtils.centerY(textCorners);

    mMatrix.postScale(scale, scale, centerX, centerY);
  }

  /**
   * Rebuilds the outline with extra width snap and moves the icons to it. Unlike updateBounds, it
   * does not remap boundsPoints or hand the matrix to textLabel.
   */
  private void updateLayout(float snap) {
    updateOutline(0.0f, 0.0f, textLabel.getWidth(), textLabel.getHeight(), snap);
    layoutDeleteIcon();
    layoutRotateIcon();
    layoutEditIcon();
    layoutFlipIcon();
  }

  /** Calculates the delete icon bounds around the top left corner. */
  private void layoutDeleteIcon() {
    // Uses the icon's fixed intrinsic size and keeps the box axis-aligned, so handles stay the
    // same size on screen whatever the sticker's scale or rotation. The other three layout methods
    // follow the same pattern.
    float width = deleteIcon.getIntrinsicWidth();
    float height = deleteIcon.getIntrinsicHeight();

    float centerX = textCorners[0];
    float centerY = textCorners[1];

    deleteIconBounds[0] = centerX - width / 2;
    deleteIconBounds[1] = centerY - height / 2;
    deleteIconBounds[2] = deleteIconBounds[0] + width;
    deleteIconBounds[3] = deleteIconBounds[1];
    deleteIconBounds[4] = deleteIconBounds[2];
    deleteIconBounds[5] = deleteIconBounds[3] + height;
    deleteIconBounds[6] = deleteIconBounds[0];
    deleteIconBounds[7] = deleteIconBounds[5];
  }

  /** Calculates the rotate icon bounds around the bottom right corner. */
  private void layoutRotateIcon() {
    float width = rotateIcon.getIntrinsicWidth();
    float height = rotateIcon.getIntrinsicHeight();

    // Indices 4 and 5 hold the mapped bottom-right corner.
    float centerX = textCorners[4];
    float centerY = textCorners[5];

    rotateIconBounds[0] = centerX - width / 2;
    rotateIconBounds[1] = centerY - height / 2;
    rotateIconBounds[2] = rotateIconBounds[0] + width;
    rotateIconBounds[3] = rotateIconBounds[1];
    rotateIconBounds[4] = rotateIconBounds[2];
    rotateIconBounds[5] = rotateIconBounds[3] + height;
    rotateIconBounds[6] = rotateIconBounds[0];
    rotateIconBounds[7] = rotateIconBounds[5];
  }

  /**
   * Run after every matrix change so the text bounds, outline and handles match mMatrix.
   */
  private void updateBounds() {
    updateMatrixBounds(0.0f, 0.0f, textLabel.getWidth(), textLabel.getHeight());
  }

  /** Calculates the edit icon bounds around the bottom left corner. */
  private void layoutEditIcon() {
    float width = editIcon.getIntrinsicWidth();
    float height = editIcon.getIntrinsicHeight();

    // Indices 6 and 7 hold the mapped bottom-left corner.
    float centerX = textCorners[6];
    float centerY = textCorners[7];

    editIconBounds[0] = centerX - width / 2;
    editIconBounds[1] = centerY - height / 2;
    editIconBounds[2] = editIconBounds[0] + width;
    editIconBounds[3] = editIconBounds[1];
    editIconBounds[4] = editIconBounds[2];
    editIconBounds[5] = editIconBounds[3] + height;
    editIconBounds[6] = editIconBounds[0];
    editIconBounds[7] = editIconBounds[5];
  }

  /** Calculates the flip icon bounds around the middle of the right edge. */
  private void layoutFlipIcon() {
    float width = flipIcon.getIntrinsicWidth();
    float height = flipIcon.getIntrinsicHeight();

    // Midpoint between the top-right and bottom-right corners.
    float centerX = (textCorners[2] + textCorners[4]) / 2;
    float centerY = (textCorners[3] + textCorners[5]) / 2;

    flipIconBounds[0] = centerX - width / 2;
    flipIconBounds[1] = centerY - height / 2;
    flipIconBounds[2] = flipIconBounds[0] + width;
    flipIconBounds[3] = flipIconBounds[1];
    flipIconBounds[4] = flipIconBounds[2];
    flipIconBounds[5] = flipIconBounds[3] + height;
    flipIconBounds[6] = flipIconBounds[0];
    flipIconBounds[7] = flipIconBounds[5];
  }

  /** Updates sticker border outline from drawable bounds. */
  private void updateOutline(
      float boundsLeft, float boundsTop, float boundsRight, float boundsBottom, float snap) {
    // Padding is added around the text rectangle, and snap is split evenly between the two sides.
    // Example: width 200, horizontalPadding 10, snap 40 gives local x from -30 to 250.
    textCorners[0] = boundsLeft - horizontalPadding - snap / 2;
    textCorners[1] = boundsTop - verticalPadding;
    textCorners[2] = boundsRight + horizontalPadding + snap / 2;
    textCorners[3] = textCorners[1];
    textCorners[4] = textCorners[2];
    textCorners[5] = boundsBottom + verticalPadding;
    textCorners[6] = textCorners[0];
    textCorners[7] = textCorners[5];

    // The label takes the unmapped local corners; this call has to come before mapPoints, which
    // overwrites textCorners in place.
    textLabel.setPathPoints(textCorners);

    mMatrix.mapPoints(textCorners);

    // rewind clears the path but keeps its allocated storage for reuse.
    outlinePath.rewind();
    outlinePath.moveTo(textCorners[0], textCorners[1]);
    outlinePath.lineTo(textCorners[2], textCorners[3]);
    outlinePath.lineTo(textCorners[4], textCorners[5]);
    outlinePath.lineTo(textCorners[6], textCorners[7]);
    outlinePath.close();
  }

  /** Centers the sticker in a view of the given width and height. */
  private void fitToSize(int width, int height) {
    // Drops any earlier move, rotation or scale. The view center is mapped into drawable space,
    // and the text is centered there before the base matrix is appended. Example: a 1080x1920
    // view, identity base and 300x100 text give a translation of (390, 910). width/2 uses integer
    // division.
    if (textLabel != null && width > 0 && height > 0) {
      float w = textLabel.getWidth();
      float h = textLabel.getHeight();

      mMatrix.reset();
      rotationMatrix.reset();
      inverseRotationMatrix.reset();

      // Map the view center back into drawable space
      pivotPoint[0] = width / 2;
      pivotPoint[1] = height / 2;

      inverseBaseMatrix.mapPoints(pivotPoint);

      mMatrix.postTranslate(pivotPoint[0] - w / 2, pivotPoint[1] - h / 2);
      mMatrix.postConcat(baseMatrix);

      updateMatrixBounds(0.0f, 0.0f, w, h);
      invalidate();
    }
  }

  private void invalidate() {
    container.postInvalidateOnAnimation();
  }

  private void applyBaseMatrix(Matrix baseMatrix) {
    // Has to run while inverseBaseMatrix still holds the inverse of the old base; onMatrixChanged
    // calls it before storing the new one.
    if (textLabel != null && width > 0 && height > 0) {
      mMatrix.postConcat(inverseBaseMatrix);
      mMatrix.postConcat(baseMatrix);

      updateMatrixBounds(0.0f, 0.0f, textLabel.getWidth(), textLabel.getHeight());
      invalidate();
    }
  }

  /**
   * Maps the local rectangle to view coordinates and gives the label the same matrix, so the drawn
   * text and the outline always share one transform.
   */
  private void updateMatrixBounds(float left, float top, float right, float bottom) {
    boundsPoints[0] = left;
    boundsPoints[1] = top;
    boundsPoints[2] = right;
    boundsPoints[3] = top;
    boundsPoints[4] = right;
    boundsPoints[5] = bottom;
    boundsPoints[6] = left;
    boundsPoints[7] = bottom;

    mMatrix.mapPoints(boundsPoints);
    textLabel.setMatrix(mMatrix);

    updateOutline(left, top, right, bottom, 0.0f);

    layoutDeleteIcon();
    layoutRotateIcon();
    layoutEditIcon();
    layoutFlipIcon();
  }

  boolean isUnderlined() {
    return textPaint.JF();
  }

  /**
   * Builds a new sticker with the same listener, geometry, matrices and text attributes. Matrices,
   * paint and path are copied with set, and the builders are rebuilt from their attributes instead
   * of being shared, so later changes to one sticker do not reach the other.
   */
  TextSticker copy(Context context, MultiTextView container) {
    TextSticker sticker = new TextSticker(context, container);
    sticker.drawListener = drawListener;

    sticker.maxTextWidth = maxTextWidth;
    sticker.userTextWidth = userTextWidth;

    sticker.width = width;
    sticker.height = height;

    sticker.horizontalPadding = horizontalPadding;
    sticker.verticalPadding = verticalPadding;

    sticker.defaultColor = defaultColor;

    sticker.rotation = rotation;
    sticker.lastAngle = lastAngle;
    sticker.lastDistance = lastDistance;
    sticker.lastTouchX = lastTouchX;
    sticker.lastTouchY = lastTouchY;
    sticker.scale = scale;

    System.arraycopy(boundsPoints, 0, sticker.boundsPoints, 0, boundsPoints.length);
    System.arraycopy(textCorners, 0, sticker.textCorners, 0, textCorners.length);
    System.arraycopy(deleteIconBounds, 0, sticker.deleteIconBounds, 0, deleteIconBounds.length);
    System.arraycopy(rotateIconBounds, 0, sticker.rotateIconBounds, 0, rotateIconBounds.length);
    System.arraycopy(editIconBounds, 0, sticker.editIconBounds, 0, editIconBounds.length);
    System.arraycopy(flipIconBounds, 0, sticker.flipIconBounds, 0, flipIconBounds.length);
    System.arraycopy(matrixValues, 0, sticker.matrixValues, 0, matrixValues.length);
    System.arraycopy(pivotPoint, 0, sticker.pivotPoint, 0, pivotPoint.length);

    sticker.text = text;
    sticker.defaultText = defaultText;

    sticker.outlinePath.set(outlinePath);
    sticker.borderPaint.set(borderPaint);
    sticker.mMatrix.set(mMatrix);
    sticker.baseMatrix.set(baseMatrix);
    sticker.inverseBaseMatrix.set(inverseBaseMatrix);

    if (strokePaint != null) {
      sticker.strokePaint =
          new com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder()
              .setPaintStyle(strokePaint.getPaintStyle())
              .setStrokeWidth(strokePaint.getStrokeWidth())
              .setTextColor(strokePaint.getTextColor());
      sticker.textLabel.setOverlayLayout(strokePaint.build());
    }

    sticker.textPaint.setMaxWidth(textPaint.getMaxWidth());
    sticker.textPaint.setText(textPaint.getText());
    sticker.textPaint.setTextSize(textPaint.getTextSize());
    sticker.textPaint.setTextColor(textPaint.getTextColor());
    sticker.textPaint.hM(textPaint.JH());
    sticker.textPaint.setTextStyle(textPaint.getTextStyle());
    sticker.textPaint.setAlignment(textPaint.getAlignment());
    sticker.textPaint.bD(textPaint.JF());

    // The shadow layer is set on the new builder only when a color is in use.
    if (textShadowColor != 0) {
      sticker.textPaint.setShadowLayer(
          textShadowRadius, textShadowAngle, textShadowAngle, textShadowColor);
    }

    sticker.textShadowColor = textShadowColor;
    sticker.textShadowRadius = textShadowRadius;
    sticker.textShadowAngle = textShadowAngle;

    // Label state is copied first, and then the layout is rebuilt from this sticker's builder.
    sticker.textLabel.copyFrom(textLabel);
    sticker.textLabel.setLayout(textPaint.build());

    return sticker;
  }

  /**
   * Order matters: applyBaseMatrix must see the old inverse before the new base and its inverse
   * are stored.
   */
  @Override
  public void onMatrixChanged(Matrix matrix, Matrix baseMatrix, RectF base) {
    applyBaseMatrix(baseMatrix);
    this.baseMatrix.set(baseMatrix);
    baseMatrix.invert(inverseBaseMatrix);
  }

  /**
   * Each call appends inverseBaseMatrix to the label's matrix before returning it, removing the
   * zoom part that mMatrix carries.
   */
  TextLayer getTextLabel() {
    textLabel.postConcatMatrix(inverseBaseMatrix);
    return textLabel;
  }

  /**
   * Moves by view pixels and schedules a redraw.
   */
  void moveBy(int dx, int dy) {
    translate(dx, dy);
    invalidate();
  }

  void relayout(boolean resetTransform) {
    if (width <= 0 || height <= 0) {
      pendingLayout = true;
      return; // No size yet
    }

    pendingLayout = false;

    // Sets the wrap width. Example: container width 1080 and padding 10 give 1080 - 30 = 1050 when
    // no user width is set; any user width from the side handle wins over both limits.
    if (maxTextWidth <= 0) {
      textPaint.setMaxWidth((userTextWidth == -1) ? width - horizontalPadding * 3 : userTextWidth);
    } else {
      textPaint.setMaxWidth(
          (userTextWidth == -1)
              ? maxTextWidth - horizontalPadding * 3
              : userTextWidth);
    }

    textLabel.setLayout(textPaint.build());

    // The stroke overlay copies the main text's text, width, size, style and alignment on every
    // relayout so the two layouts stay aligned.
    if (strokePaint != null) {
      strokePaint.setText(textPaint.getText());
      strokePaint.setMaxWidth(textPaint.getMaxWidth());
      strokePaint.setTextSize(textPaint.getTextSize());
      strokePaint.bD(textPaint.JF());
      strokePaint.setTextStyle(textPaint.getTextStyle());
      strokePaint.setAlignment(textPaint.getAlignment());

      textLabel.setOverlayLayout(strokePaint.build());
    } else {
      textLabel.setOverlayLayout(null);
    }

    // With resetTransform the sticker is centered again and all gesture state is cleared. maxScale
    // is container width over the new bounds width; for example, 1080 / 360 gives 3. Without it,
    // the current placement is kept.
    if (resetTransform) {
      fitToSize(width, height);
      scale = 1.0f;
      rotation = 0.0f;
      lastAngle = 0.0f;
      lastDistance = 0.0f;
      lastAngle = 0.0f;
      lastTouchX = 0.0f;
      lastTouchY = 0.0f;
      maxScale = (float) this.width / GeometryUtils.boundsWidth(boundsPoints);
    } else {
      updateBounds();
      invalidate();
    }
  }

  Layout.Alignment getAlignment() {
    return textPaint.getAlignment();
  }

  public String getText() {
    return text;
  }

  int getTextAlpha() {
    return textPaint.JH();
  }

  int getTextBgAlpha() {
    return textLabel.getAlpha();
  }

  int getTextBgColor() {
    return textLabel.getColor();
  }

  int getTextColor() {
    return textPaint.getTextColor();
  }

  int getTextShadowAngle() {
    return textShadowAngle;
  }

  int getTextShadowColor() {
    return textShadowColor;
  }

  int getTextShadowRadius() {
    return textShadowRadius;
  }

  /**
   * Returns sp truncated to an int, which is what setTextSize compares against.
   */
  int getTextSize() {
    return (int) (ScreenUtil.pxToSp(textPaint.getTextSize()));
  }

  int getTextStrokeColor() {
    if (strokePaint != null) {
      return strokePaint.getTextColor();
    }

    return 0;
  }

  float getTextStrokeWidth() {
    if (strokePaint != null) {
      return (ScreenUtil.pxToSp(strokePaint.getStrokeWidth()));
    }

    return 0.0f;
  }

  int getTextStyle() {
    return textPaint.getTextStyle();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  /**
   * Draws the text first, then the outline and handles on top. Each icon is drawn after the canvas
   * is moved to its box's top-left corner, and the rotate icon is turned 45 degrees about its own
   * center.
   */
  void onDraw(Canvas canvas) {
    if (textLabel == null || width <= 0 || height <= 0) {
      return;
    }

    textLabel.onDraw(canvas);

    if (checked) {
      canvas.drawPath(outlinePath, borderPaint);

      int save = canvas.save();
      canvas.translate(
          GeometryUtils.minX(deleteIconBounds), GeometryUtils.minY(deleteIconBounds));
      deleteIcon.draw(canvas);
      canvas.restoreToCount(save);

      save = canvas.save();
      canvas.translate(
          GeometryUtils.minX(rotateIconBounds), GeometryUtils.minY(rotateIconBounds));
      canvas.rotate(
          45.0f,
          (GeometryUtils.maxX(rotateIconBounds) - GeometryUtils.minX(rotateIconBounds))
              / 2.0f,
          (GeometryUtils.maxY(rotateIconBounds) - GeometryUtils.minY(rotateIconBounds))
              / 2.0f);
      rotateIcon.draw(canvas);
      canvas.restoreToCount(save);

      save = canvas.save();
      canvas.translate(GeometryUtils.minX(editIconBounds), GeometryUtils.minY(editIconBounds));
      editIcon.draw(canvas);
      canvas.restoreToCount(save);

      save = canvas.save();
      canvas.translate(
          GeometryUtils.minX(flipIconBounds), GeometryUtils.minY(flipIconBounds));
      flipIcon.draw(canvas);
      canvas.restoreToCount(save);
    }
  }

  /**
   * Acts only when the size really changes, and runs relayout(true) only if a layout was put off
   * or the frame changed.
   */
  void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (this.width != (right - left) || this.height != (bottom - top)) {
      width = (right - left);
      height = (bottom - top);

      if (pendingLayout || changed) {
        relayout(true);
      }
    }
  }

  /**
   * On ACTION_DOWN the handle detectors are tried before the move detector, so a handle that
   * overlaps the text wins. The chosen detector has already seen the down, so it returns at once;
   * later events reach only the active detector at the end.
   */
  boolean onTouchEvent(MotionEvent event) {
    final int action = event.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        {
          if (deleteDetector.onTouchEvent(event)) {
            activeDetector = deleteDetector;
            return true;
          }

          if (rotateDetector.onTouchEvent(event)) {
            activeDetector = rotateDetector;
            return true;
          }

          if (editDetector.onTouchEvent(event)) {
            activeDetector = editDetector;
            return true;
          }

          if (flipDetector.onTouchEvent(event)) {
            activeDetector = flipDetector;
            return true;
          }

          if (moveDetector.onTouchEvent(event)) {
            activeDetector = moveDetector;
            return true;
          }

          return false;
        }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        {
          // On release of the side handle, the outline snap is removed before the detector gets
          // the up event.
          if (activeDetector == flipDetector) {
            updateLayout(0.0f);
            invalidate();
          }
          break;
        }
    }

    return activeDetector != null && activeDetector.onTouchEvent(event);
  }

  /**
   * Brings the sticker back to default text, color, style, size and placement. Width and height
   * become -1, so the next onLayout counts as a size change. The stroke overlay and background
   * color are also cleared.
   */
  void reset() {
    // Reset drawable state
    mMatrix.reset();
    rotationMatrix.reset();

    scale = 1.0f;
    rotation = 0.0f;

    // Reposition layout
    width = height = -1;

    userTextWidth = -1;

    // Reset detector states
    lastTouchX = lastTouchY = 0.0f;
    lastDistance = lastAngle = 0.0f;

    activeDetector = null;

    text = null;

    // Reset text
    textPaint.setText(defaultText);
    textPaint.setTextColor(defaultColor);
    textPaint.setTextStyle(Typeface.NORMAL);
    textPaint.setAlignment(Layout.Alignment.ALIGN_NORMAL);
    textPaint.bD(false);
    textPaint.setTextSize(DEFAULT_TEXT_SIZE);

    textPaint.JG();
    strokePaint = null;

    textLabel.setColor(Color.TRANSPARENT);
    textLabel.setLayout(textPaint.build());
    textLabel.setMatrix(mMatrix);
  }

  void setAlignment(Layout.Alignment alignment) {
    // A null alignment is ignored. The change keeps the current position because relayout(false)
    // does not recenter.
    if (alignment != null && textPaint.getAlignment() != alignment) {
      textPaint.setAlignment(alignment);
      relayout(false);
    }
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  void setDefaultColor(int defaultColor) {
    this.defaultColor = defaultColor;
  }

  /**
   * Stores the base and its inverse, then centers the sticker again, dropping any earlier move,
   * rotation or scale.
   */
  void setImageMatrix(Matrix baseMatrix) {
    this.baseMatrix.set(baseMatrix);
    baseMatrix.invert(this.inverseBaseMatrix);

    fitToSize(width, height);
  }

  void setMaxTextWidth(int maxWidth) {
    maxTextWidth = maxWidth;
  }

  void setText(String text) {
    // Only the first real text centers and resets the sticker; later texts keep the current
    // placement.
    applyText(text, (this.text == null));
  }

  void setTextAlpha(int alpha) {
    if (textPaint.JH() != alpha) {
      textPaint.hM(alpha);
      relayout(false);
    }
  }

  void setTextBgAlpha(int alpha) {
    if (alpha != getTextBgAlpha()) {
      textLabel.setAlpha(alpha);
      invalidate();
    }
  }

  void setTextBgColor(int color) {
    if (color != getTextBgColor()) {
      textLabel.setColor(color);
      invalidate();
    }
  }

  void setTextColor(int color) {
    if (textPaint.getTextColor() != color) {
      textPaint.setTextColor(color);
      relayout(false);
    }
  }

  void setTextDrawListener(final MultiTextView.TextListener drawListener) {
    this.drawListener = drawListener;
  }

  void setTextShadowAngle(int angle) {
    if (angle != getTextShadowAngle()) {
      textShadowAngle = angle;

      textPaint.setShadowLayer(
          textShadowRadius, textShadowAngle, textShadowAngle, textShadowColor);
      relayout(false);
    }
  }

  void setTextShadowColor(int textShadowColor) {
    if (this.textShadowColor != textShadowColor) {

      this.textShadowColor = textShadowColor;

      if (this.textShadowColor == Color.TRANSPARENT) {
        textPaint.JG();
      } else {
        textPaint.setShadowLayer(
            textShadowRadius,
            textShadowAngle,
            textShadowAngle,
            this.textShadowColor);
      }

      relayout(false);
    }
  }

  void setTextShadowRadius(int textShadowRadius) {
    if (textShadowRadius != getTextShadowRadius()) {

      this.textShadowRadius = textShadowRadius;

      if (this.textShadowRadius == 0) {
        textPaint.JG();
      } else {
        textPaint.setShadowLayer(
            this.textShadowRadius,
            textShadowAngle,
            textShadowAngle,
            textShadowColor);
      }

      relayout(false);
    }
  }

  /**
   * The comparison is in whole sp. Example: when 18sp is already set, setTextSize(18) does
   * nothing, while 20 sets the pixel size and relays out.
   */
  void setTextSize(int size) {
    float px = ScreenUtil.spToPx(size);

    // getTextSize() reports the size in sp, so compare against the requested sp value
    if (size != getTextSize()) {
      textPaint.setTextSize(px);
      relayout(false);
    }
  }

  void setTextStrokeColor(int color) {
    // Transparent removes the overlay. The first visible color creates a stroke builder with a 2dp
    // width, and later colors only change that builder's color.
    if (color != getTextStrokeColor()) {
      if (color == Color.TRANSPARENT) {
        strokePaint = null;
      } else {
        if (strokePaint != null) {
          strokePaint.setTextColor(color);
        } else {
          strokePaint =
              new com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder()
                  .setPaintStyle(Paint.Style.STROKE)
                  .setStrokeWidth(ScreenUtil.dpToPx(2))
                  .setTextColor(color);
        }
      }

      relayout(false);
    }
  }

  void setTextStrokeWidth(float width) {
    // Does nothing while there is no stroke. The width is given in sp and stored in pixels.
    if (strokePaint != null && width != getTextStrokeWidth()) {
      strokePaint.setStrokeWidth(ScreenUtil.spToPx(width));
      relayout(false);
    }
  }

  void setTextStyle(int style) {
    if (style != getTextStyle()) {
      textPaint.setTextStyle(style);
      relayout(false);
    }
  }

  void setUnderline(boolean underline) {
    if (underline != isUnderlined()) {
      textPaint.bD(underline);
      relayout(false);
    }
  }

  void setDefaultText(final String text, boolean resetSize) {
    // Setting the same text again returns early, which avoids a relayout; resetSize chooses
    // whether the sticker is centered again.
    if (textPaint.getText() != null && textPaint.getText().equals(text)) {
      return; // No update pending
    }

    defaultText = text;
    textPaint.setText(text);

    relayout(resetSize);
  }

  @Override
  public void toggle() {
    checked = !checked;
    invalidate();
  }

  void applyText(String text, boolean scaleAndPosition) {
    // Null or empty input shows the default text but leaves this.text as it was; text equal to
    // what is already shown returns with no relayout.
    if (TextUtils.isEmpty(text)) {
      textPaint.setText(defaultText);
      relayout(scaleAndPosition);
    } else
    if (textPaint.getText() != null && textPaint.getText().equals(text)) {
      return; // No update pending
    } else {
      this.text = text;
      textPaint.setText(text);
      relayout(scaleAndPosition);
    }
  }

  void rotateStep(int direction) {
    float error = 0.0f;
    // Direction 0 turns 10 degrees counterclockwise and 1 turns 10 degrees clockwise. Any other
    // value keeps error at 0 but still snaps.
    switch (direction) {
      case 0:
        error = -10.0f;
        break;
      case 1:
        error = 10.0f;
        break;
    }

    float target = rotation + error;
    // Distance from the nearest multiple of 90. Example: rotation 83 plus 10 gives target 93 and
    // remainder 3, so error becomes 7 and rotation lands on 90. From 95 turning -10, the target is
    // 85 and the remainder -5, giving 90.
    float remainder = target - Math.round(target / 90.0f) * 90.0f;
    if (Math.abs(remainder) <= 5) {
      error -= remainder;
    }

    rotation += error;

    if (rotation < 0.0f) {
      rotation = rotation % 360.0f + 360.0f;
    } else {
      rotation %= 360.0f;
    }

    applyRotation(error);
    updateBounds();
    invalidate();
  }

  void moveStep(int direction) {
    int dx = 0;
    int dy = 0;
    // Directions 0 to 3 move left, right, up and down by 5 view pixels. Other values move nothing
    // but still redraw.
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

    moveBy(dx, dy);
  }
}
