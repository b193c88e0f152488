/*
 * Draws a loading indicator that animates a smile. During the first half of each 500 ms cycle from
 * LoadingView, a half-circle arc spins one full turn. During the second half it rests as the lower
 * half of the circle with two eyes above it. LoadingView feeds each progress value into
 * onAnimationTick, which sets arcStart and eyesVisible for onDraw to read. onMeasure supplies the
 * size, padding and dot radius that onDraw uses.
 */
package pro.capture.screenshot.widget.loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class LVCircularSmile extends LoadingView {
    private float size = 0;
    private float dotRadius = 0;
    private float padding = 0;
    private float arcStart = 0f;
    private boolean eyesVisible = false;

    /**
     * This paint is assigned by onInitialize while the LoadingView constructor runs, which is
     * before this class's field initializers run. It must keep no initializer of its own, or that
     * initializer would overwrite the paint afterwards.
     */
    private Paint strokePaint;
    private RectF arcBounds = new RectF();

    float progress = 0.0f;

    public LVCircularSmile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(dpToPx(2));

    }

    @Override
    protected void onInitialize() {
        initPaint();
    }

    @Override
    protected int resetState() {
        eyesVisible = false;
        progress = 0.0f;
        arcStart = 0.0f;
        // Returning 0 makes stopLoading run its cancel and end steps a second time.
        return 0;
    }

    @Override
    protected int repeatMode() {
        return END_RESTART;
    }

    @Override
    protected int repeatCount() {
        // -1 is ValueAnimator.INFINITE, so the cycle repeats until stopLoading is called.
        return -1;
    }

    @Override
    protected void onAnimationStart2() {

    }

    @Override
    protected void onAnimationTick(ValueAnimator animator) {
        progress = (float) animator.getAnimatedValue();
        if (progress < 0.5) {
            eyesVisible = false;
            // Maps progress 0 to 0.5 onto start angles 0 to 360 degrees. For example, progress
            // 0.25 gives 180, so the 180-degree arc runs clockwise from the left point over the
            // top to the right point.
            arcStart = (progress) * 720;
        } else {
            // 720 degrees lands where 0 does, so the arc sweeps from the right point through the
            // bottom to the left, forming the mouth.
            arcStart = 720;
            eyesVisible = true;
        }
        invalidate();
    }

    @Override
    protected void onAnimationRepeat2(Animator animation) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds are square and sized from the shorter side, so in a non-square view the
        // circle keeps to the top-left square.
        arcBounds.set(padding, padding, size - padding, size - padding);

        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcBounds, arcStart, 180.0f, false, strokePaint);

        strokePaint.setStyle(Paint.Style.FILL);
        if (eyesVisible) {
            // Each eye sits 1.5 dot radii in from a side of the arc bounds and one third of the
            // way down.
            canvas.drawCircle((padding + dotRadius + dotRadius / 2f), size / 3f, dotRadius, strokePaint);
            canvas.drawCircle((size - padding - dotRadius - dotRadius / 2f), size / 3f, dotRadius, strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }
        padding = dpToPx(10);
        dotRadius = dpToPx(3);
    }


    public void setViewColor(int color) {
        // strokePaint also fills the eyes, so the mouth and eyes both take the new color.
        strokePaint.setColor(color);
        postInvalidate();
    }

}
