/*
 * Draws a thin bar as a rectangle from the left edge, its width set by a 0–100 percentage of the
 * view width. Progress always moves through a linear ValueAnimator instead of jumping. show()
 * makes the bar visible and creeps toward 90, and setProgress moves it further. Once finish() is
 * called, an animation ending at exactly 100 hides the bar and resets it. Animation length comes
 * from the pixel distance across screenWidth, scaled by a factor chosen from the target and
 * distance.
 */
package pro.capture.screenshot.fragment.renrelix.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.util.ScreenUtil;

public class WebProgressView extends FrameLayout {
    public Paint paint;
    public int color;
    /**
     * Set to the display width in init, then replaced by the measured width in onSizeChanged; used
     * only to compute animation durations.
     */
    public int screenWidth = 0;
    public float progress = 0;
    public int state = 0; //0: idle; 1:loading 2:success
    /**
     * The last animation target; animateTo skips a call whose target equals it.
     */
    public float targetProgress = 0;

    public ValueAnimator progressAnimator;


    /**
     * 更新进度
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = (ValueAnimator animation) -> {
        // The animated value is a percentage; invalidate leads to dispatchDraw using it.
        progress = (float) animation.getAnimatedValue();
        invalidate();
    };

    /**
     * 监听动画结束
     */
    public AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Also runs when animateTo or reset cancels a running animator, because cancel() ends
            // the animation.
            hideIfFinished();
        }
    };

    public WebProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void hideIfFinished() {
        // The progress == 100 test holds when the animation to 100 ends. animateTo sets state to 1
        // after starting, so finish() must follow the last setProgress(100) call for this branch
        // to hide the bar.
        if (state == 2 && progress == 100) {
            setVisibility(View.GONE);
            progress = 0;
        }
        // Any other ending just returns the bar to idle while it stays visible.
        state = 0;
    }

    public void finish() {
        state = 2;
    }

    /**
     * Left empty; all drawing happens in dispatchDraw.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Example: progress 45 on a 400px-wide view fills 180px. super is not called, so child
        // views are not drawn.
        canvas.drawRect(0, 0, progress / 100 * getWidth(), getHeight(), paint);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        color = Color.parseColor("#1aad19");
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the width is capped at the display width, and the height becomes 2dp; with
        // any other mode the spec sizes are used as given.
        int cWidth = widthMode == MeasureSpec.AT_MOST && width > getContext().getResources().getDisplayMetrics().widthPixels ?
                getContext().getResources().getDisplayMetrics().widthPixels : width;

        int cHeight = heightMode == MeasureSpec.AT_MOST ?
                ScreenUtil.dpToPx(2.0F) : height;

        setMeasuredDimension(cWidth, cHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // From here on, durations scale with the bar's real width instead of the display width.
        screenWidth = getMeasuredWidth();
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int colorRes = Color.parseColor(color);
        setColor(colorRes);
    }

    /**
     * 通过动画刷新进度条，避免出现一瞬到位的情况。小于90的进度会被忽略。
     *
     * @param progress 进度值
     */
    public void setProgress(float progress) {
        // The bar becomes visible even when the value below is then ignored.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        if (progress < 90) {
            return;
        }
        animateTo(progress, false);
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * 重置进度条
     */
    public void reset() {
        // Setting progress first means the cancel-triggered onAnimationEnd sees 0, so the bar is
        // not hidden, only returned to idle.
        progress = 0f;
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.cancel();
        }
    }

    /**
     * 显示进度条
     */
    public void show() {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            this.progress = 0;
            // -1 passes the "no moving backward" guard in animateTo, and overScroll then replaces
            // it with 90.
            animateTo(-1, true);
        }
    }

    public final float getDistanceFactor(float target, float progress) {
        float dPro = Math.abs(target - progress);
        float factor;
        // Distance under 25 gives 4, from 25 up to 50 (exclusive) gives 3, and 50 or more gives 2.
        // Exactly 25 fails both of the first two tests and also gives 2.
        if (dPro < 25) {
            factor = 4.f;
        } else if (dPro > 25 && dPro < 50) {
            factor = 3.f;
        } else {
            factor = 2.f;
        }
        return factor;
    }

    /**
     * 动画到某一进度
     *
     * @param target     目标进度值
     * @param overScroll 为true时动画到90
     */
    public final void animateTo(float target, boolean overScroll) {
        if (targetProgress == target) {
            return;
        }

        // The bar never animates backward; only the -1 sentinel from show() gets past this check.
        if (target < progress && target != -1) {
            return;
        }

        if (overScroll) {
            target = 90;
        }

        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.cancel();
        }

        if (progress == 0.f) {
            progress = 0.00000001f;
        }

        progressAnimator = ValueAnimator.ofFloat(
                progress,
                target
        );
        progressAnimator.setInterpolator(new LinearInterpolator());
        // The duration in ms equals the pixel distance. On a 1000px bar, show() from 0 to 90 gives
        // 900, times 4 = 3600ms; 90 to 100 gives 100 × 0.8 = 80ms.
        float dWidth = Math.abs(target / 100 * screenWidth - progress / 100 * screenWidth);
        long duration = (long) dWidth;
        progressAnimator.setDuration(overScroll ? duration * 4 : (long) (duration * getDurationFactor(target, progress)));
        progressAnimator.addUpdateListener(updateListener);
        progressAnimator.addListener(animatorListener);
        progressAnimator.start();
        // Set after start(), so it survives the cancel-triggered listener that reset state to 0.
        state = 1;
        targetProgress = target;
    }

    public final float getDurationFactor(float target, float progress) {
        // Both bounds are exclusive: exactly 70 or 85 falls through to the distance factor.
        // setProgress targets are at least 90, so they always get 0.8.
        if (target > 70 && target < 85) {
            return 1.5f;
        } else if (target > 85) {
            return 0.8f;
        }


        return getDistanceFactor(target, progress);
    }
}
