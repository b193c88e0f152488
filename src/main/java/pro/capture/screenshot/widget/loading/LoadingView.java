/*
 * Base class for animated loading views: it runs one ValueAnimator from 0 to 1 and hands each
 * frame and each repeat to hooks that subclasses implement. startLoading first stops any earlier
 * animator, then builds, configures and starts a new one, which is kept in the public animator
 * field. stopLoading halts that animator and asks the subclass to reset its state. Subclasses
 * supply setup, repeat count, repeat mode and per-frame drawing state through the abstract
 * methods.
 */
package pro.capture.screenshot.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class LoadingView extends View {
    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs while the subclass constructor is still inside its super call, so the
        // subclass's field initializers have not yet run when onInitialize executes.
        onInitialize();
    }

    public static final int END_RESTART = 1;
    public static final int END_REVERSE = 2;

    public ValueAnimator animator;


    /**
     * 初始化操作，如初始化画笔等
     */
    protected abstract void onInitialize();

    /**
     * 属性状态重置,如属性的值初始化等
     */
    protected abstract int resetState();

    /**
     * 动画结束后重复模式
     */
    protected abstract int repeatMode();

    /**
     * 动画总共重复次数
     */
    protected abstract int repeatCount();

    /**
     * 动画开始
     */
    protected abstract void onAnimationStart2();

    /**
     * 具体子类实现onAnimationTick
     */
    protected abstract void onAnimationTick(ValueAnimator animation);

    /**
     * 动画重复回调
     */
    protected abstract void onAnimationRepeat2(Animator animation);


    private ValueAnimator startAnimation(float start, float end, long duration) {
        animator = ValueAnimator.ofFloat(new float[]{start, end});
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount());

        // A repeatMode value other than the two constants leaves the animator's default repeat
        // mode in place.
        if (END_RESTART == repeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        } else if (END_REVERSE == repeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }

        // Each frame reaches the subclass's onAnimationTick, which reads the current value through
        // getAnimatedValue.
        animator.addUpdateListener(animation -> dispatchAnimationTick(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onAnimationRepeat2(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        if (!animator.isRunning()) {
            // The start hook runs before start, so any state it sets is in place for the first
            // tick.
            onAnimationStart2();
            animator.start();
        }

        return animator;
    }

    /**
     * 转发AnimationTick
     *
     * @param animation //具体的动画操作对象
     */
    private void dispatchAnimationTick(ValueAnimator animation) {
        onAnimationTick(animation);
    }

    /**
     * dp2px
     *
     * @param dp //dp值
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 2 dp at density
        // 2.625 gives 5.25 + 0.5 = 5.75, so 5 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 开始加载loading效果
     */
    public void startLoading() {
        // The previous animator is stopped and the subclass state reset before the field is
        // replaced, so only one animator drives the ticks.
        stopLoading();
        startAnimation(0f, 1.0f, 500);
    }

    /**
     * 停止loading效果
     */
    public void stopLoading() {
        // This does nothing before the first startLoading, because animator stays null until then.
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            // resetState clears the subclass's drawing state; a return value of 0 repeats the stop
            // sequence.
            if (resetState() == 0) {
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }

}
