/*
 * Draws an animated loading figure: a half-circle arc that spins while the animated progress is
 * below one half, then rests as a lower arc with two dots above it. Each animator update turns
 * progress into a start angle and a dot flag, then invalidates. onDraw reads those fields together
 * with the sizes fixed in onMeasure. The animation starts on attach and stops on detach, and
 * stopping resets the drawing state to its start.
 */
package com.bravolia.module.kernel.widget.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import base.BaseLoadingView;

public class LVCircularSmile extends BaseLoadingView {
   public float arcAngle;
   public RectF arcBounds;
   public float diameter;
   public float dotRadius;
   public Paint paint;
   public float padding;
   public float progress;
   public boolean showSmile;

   public LVCircularSmile(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.diameter = 0.0F;
      this.dotRadius = 0.0F;
      this.padding = 0.0F;
      this.arcAngle = 0.0F;
      this.showSmile = false;
      this.arcBounds = new RectF();
      this.progress = 0.0F;
   }

   public final void initPaint() {
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.STROKE);
      // -1 is opaque white as a color int.
      this.paint.setColor(-1);
      this.paint.setStrokeWidth(this.dpToPx(2.0F));
   }

   @Override
   public void onAnimationStart() {
   }

   @Override
   public void onInit() {
      this.initPaint();
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      float angle;
      // Assumes the animator produces Float values; any other type fails the cast.
      this.progress = (Float)animator.getAnimatedValue();
      // the arc turns during the first half, the eyes appear in the second
      if ((double)this.progress < (double)0.5F) {
         this.showSmile = false;
         // E.g. progress 0.25 gives a start angle of 180, and 0.5 or more gives 720, two full
         // turns, which draws the same as 0.
         angle = this.progress * 720.0F;
      } else {
         angle = 720.0F;
         this.showSmile = true;
      }

      this.arcAngle = angle;
      this.invalidate();
   }

   @Override
   public int onStopAnimation() {
      this.showSmile = false;
      this.progress = 0.0F;
      this.arcAngle = 0.0F;
      return 0;
   }

   @Override
   public int getAnimRepeatCount() {
      // -1 and the 1 returned below equal ValueAnimator.INFINITE and ValueAnimator.RESTART.
      return -1;
   }

   @Override
   public int getAnimRepeatMode() {
      return 1;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.startAnim();
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.stopAnim();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.arcBounds.set(this.padding, this.padding, this.diameter - this.padding, this.diameter - this.padding);
      // The paint is shared, so its style is reset to STROKE on every draw, because the previous
      // draw left it on FILL.
      this.paint.setStyle(Paint.Style.STROKE);
      // A start angle of 0 sweeps clockwise from the right side through the bottom, so the resting
      // arc is the lower half.
      canvas.drawArc(this.arcBounds, this.arcAngle, 180.0F, false, this.paint);
      this.paint.setStyle(Paint.Style.FILL);
      if (this.showSmile) {
         // E.g. with diameter 100, padding 10 and dotRadius 3, the dots are centered at x 14.5 and
         // 85.5, at y about 33.3.
         canvas.drawCircle(this.padding + this.dotRadius + this.dotRadius / 2.0F, this.diameter / 3.0F, this.dotRadius, this.paint);
         canvas.drawCircle(this.diameter - this.padding - this.dotRadius - this.dotRadius / 2.0F, this.diameter / 3.0F, this.dotRadius, this.paint);
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The smaller measured side is used, so the figure stays circular inside a non-square view.
      if (this.getMeasuredWidth() > this.getMeasuredHeight()) {
         this.diameter = (float)this.getMeasuredHeight();
      } else {
         this.diameter = (float)this.getMeasuredWidth();
      }

      this.padding = this.dpToPx(10.0F);
      this.dotRadius = this.dpToPx(3.0F);
   }

   public void setViewColor(int color) {
      // Uses the paint built in initPaint; postInvalidate lets this be called off the UI thread.
      this.paint.setColor(color);
      this.postInvalidate();
   }
}
