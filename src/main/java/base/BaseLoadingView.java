/*
 * Runs a subclass's loading animation from one ValueAnimator going from 0 to 1 over 1500 ms, with
 * the repeat count and mode the subclass gives. startAnim stops any earlier animator, calls
 * onAnimationStart, then starts; each frame reaches onAnimationUpdate and each repeat reaches
 * onAnimationRepeat. onInit runs inside this constructor, before the subclass's own field
 * initialisers.
 */
package base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A loading view that runs one animator from 0 to 1 and hands its steps to the subclass's hooks
 * (com.bravolia.module.kernel.widget.loading.LVCircularSmile).
 */
public abstract class BaseLoadingView extends View {
    private ValueAnimator animator;

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public abstract void onInit();

    public abstract void onAnimationStart();

    public abstract void onAnimationRepeat(Animator animator);

    public abstract void onAnimationUpdate(ValueAnimator animator);

    public abstract int onStopAnimation();

    public abstract int getAnimRepeatCount();

    public abstract int getAnimRepeatMode();

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void startAnim() {
        // Cancels any earlier run so that two animators never drive the same view.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500L);
        animator.setRepeatCount(getAnimRepeatCount());
        animator.setRepeatMode(getAnimRepeatMode());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator a) {
                BaseLoadingView.this.onAnimationRepeat(a);
            }
        });
        onAnimationStart();
        animator.start();
    }

    public void stopAnim() {
        // Only a started animator triggers onStopAnimation and a redraw; a second stopAnim call
        // does nothing.
        if (animator != null) {
            animator.cancel();
            animator = null;
            onStopAnimation();
            invalidate();
        }
    }
}
