/*
 * Drawable text layer. A main Layout is drawn through a transform matrix, optionally over a filled
 * four-corner background and with an overlay layout drawn beneath it. postConcatMatrix accumulates
 * deltas into the layer matrix, and getConcatMatrix combines that matrix with an outer one.
 */
package pro.capture.screenshot.text.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;

public class TextLayer {
  private Layout layout;
  /**
   * Fills the background path. Its color starts transparent, which draw treats as no background.
   */
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
  private Path path = new Path();
  private Layout overlayLayout;
  private final Matrix mMatrix = new Matrix();
  /**
   * Scratch matrix reused by getConcatMatrix, so every caller receives this same instance.
   */
  private final Matrix concatMatrix = new Matrix();

  public TextLayer() {
    paint.setColor(Color.TRANSPARENT);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * Copies paint, background path and both matrices. Both layouts are left as they were, so
   * setLayout is still needed before draw.
   */
  TextLayer copyFrom(TextLayer copy) {
    this.paint.set(copy.paint);
    this.path.set(copy.path);
    this.mMatrix.set(copy.mMatrix);
    this.concatMatrix.set(copy.concatMatrix);
    return this;
  }

  public int getAlpha() {
    return paint.getAlpha();
  }

  public int getColor() {
    return paint.getColor();
  }

  public void setLayout(Layout layout) {
    this.layout = layout;
  }

  public void draw(Canvas canvas, Matrix matrix) {
    canvas.save();
    canvas.concat(matrix);
    // The background is skipped only when the color is exactly transparent. Otherwise it is filled
    // first, under both layouts.
    if (paint != null && paint.getColor() != Color.TRANSPARENT) {
      if (path != null) {
        canvas.drawPath(path, paint);
      }
    }
    if (overlayLayout != null) {
      overlayLayout.draw(canvas);
    }
    // The main layout is drawn last, on top. It must have been set through setLayout, or this call
    // throws.
    layout.draw(canvas);
    canvas.restore();
  }

  public void setOverlayLayout(Layout overlayLayout) {
    this.overlayLayout = overlayLayout;
  }

  /**
   * Needs at least eight values, four x,y corners in order, e.g. {0,0, w,0, w,h, 0,h} for a w-by-h
   * box. rewind clears the previous shape, and close joins back to the first corner.
   */
  public void setPathPoints(float[] points) {
    path.rewind();
    path.moveTo(points[0], points[1]);
    path.lineTo(points[2], points[3]);
    path.lineTo(points[4], points[5]);
    path.lineTo(points[6], points[7]);
    path.close();
  }

  public int getHeight() {
    return layout.getHeight();
  }

  public int getLineCount() {
    return layout.getLineCount();
  }

  public int getWidth() {
    return layout.getWidth();
  }

  public void postConcatMatrix(Matrix delta) {
    // Post-concatenation applies the delta after the existing transform, so a translate moves the
    // already scaled or rotated layer in canvas space.
    mMatrix.postConcat(delta);
  }

  public Matrix getConcatMatrix(Matrix matrix) {
    // The result is this layer's matrix followed by the given one. A null argument gives the layer
    // matrix alone.
    concatMatrix.set(mMatrix);
    if (matrix != null) {
      concatMatrix.postConcat(matrix);
    }
    return concatMatrix;
  }

  public void onDraw(Canvas canvas) {
    draw(canvas, mMatrix);
  }

  public void setMatrix(Matrix matrix) {
    this.mMatrix.set(matrix);
  }

  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  public void setColor(int color) {
    paint.setColor(color);
  }
}
