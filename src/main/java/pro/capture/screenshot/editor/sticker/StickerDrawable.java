/*
 * Wraps a Drawable with its own transform matrix so one sticker can be drawn in place on any
 * canvas. The owning view keeps that matrix current through setMatrix.
 */
package pro.capture.screenshot.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public class StickerDrawable {

  private Drawable drawable;

  private final Matrix mMatrix = new Matrix();
  private final Matrix tempMatrix = new Matrix();

  public StickerDrawable(Drawable drawable) {
    this.drawable = drawable;
  }

  public void drawWithMatrix(Canvas canvas, Matrix matrix) {
    canvas.save();
    canvas.concat(matrix);
    this.drawable.draw(canvas);
    canvas.restore();
  }

  public void setAlpha(int alpha) {
    this.drawable.setAlpha(alpha);
  }

  public int getHeight() {
    return this.drawable.getIntrinsicHeight();
  }

  public int getWidth() {
    return this.drawable.getIntrinsicWidth();
  }

  /**
   * Appends to the stored matrix rather than replacing it, so repeated calls accumulate.
   */
  public void concatMatrix(final Matrix matrix) {
    mMatrix.postConcat(matrix);
  }

  /**
   * Returns one shared matrix that each call overwrites, so copy it before calling again.
   */
  public Matrix getCombinedMatrix(final Matrix other) {
    tempMatrix.set(mMatrix);
    if (other != null) {
      tempMatrix.postConcat(other);
    }
    return tempMatrix;
  }

  public void onDraw(Canvas canvas) {
    drawWithMatrix(canvas, mMatrix);
  }

  public void setMatrix(final Matrix matrix) {
    mMatrix.set(matrix);
  }
}
