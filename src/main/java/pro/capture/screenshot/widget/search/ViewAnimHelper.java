/*
 * Static helpers that animate and size the search widget's views: dp-to-pixel conversion, uniform
 * padding, alpha fades and height changes. Each fade first sets the starting alpha, cancels any
 * animation already running on the view, then animates to the target alpha. Fade-out hides the
 * view when it ends or is cancelled, while fade-in makes it visible only once it starts. An
 * optional FadeListener is told of the end or cancel.
 */
package pro.capture.screenshot.widget.search;

import android.animation.ValueAnimator;
import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.ViewGroup;

class ViewAnimHelper {
    /**
     * Rounds dp times screen density, e.g. 8 dp at density 2.75 gives 22.0, so 22 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void setPaddingDp(View view, int padding){
        view.setPadding(
                dpToPx(view.getContext(), padding),
                dpToPx(view.getContext(), padding),
                dpToPx(view.getContext(), padding),
                dpToPx(view.getContext(), padding)
        );
    }

    /**
     * Both fades start at once with the same duration, so one view appears while the other
     * disappears.
     */
    public static void crossFade(View in, View out, int duration) {
        fadeIn(in, duration);
        fadeOut(out, duration);
    }

    public static void fadeOut(final View view, int duration) {
        fadeOut(view, duration, null);
    }

    public static void fadeOut(final View view, int duration, final FadeListener listener) {
        view.setAlpha(1);
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(view);
        // Stops any earlier animation so it cannot overwrite the alpha just set.
        anim.cancel();
        anim.alpha(0).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View animatedView) {

            }

            @Override
            public void onAnimationEnd(View animatedView) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(View animatedView) {
                // Alpha is forced to 0 so a cancelled fade-out ends in the same state as a
                // finished one.
                view.setVisibility(View.GONE);
                view.setAlpha(0);
                if (listener != null) {
                    listener.onAnimationCancel();
                }
            }
        });
        // A duration of -1 keeps the animator's default duration.
        if (duration != -1) {
            anim.setDuration(duration);
        }
        anim.start();
    }

    public static void fadeIn(final View view, int duration) {
        fadeIn(view, duration, 0, null);
    }

    public static void fadeIn(final View view, int duration, int delay, final FadeListener listener) {
        view.setAlpha(0);
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(view);
        anim.cancel();
        // During the delay the view keeps its previous visibility, because VISIBLE is set only
        // when the animation starts.
        anim.setStartDelay(delay);
        anim.alpha(1).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View animatedView) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(View animatedView) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(View animatedView) {
                // A cancelled fade-in jumps to full opacity.
                view.setAlpha(1);
                if (listener != null) {
                    listener.onAnimationCancel();
                }
            }
        });
        if (duration != -1) {
            anim.setDuration(duration);
        }
        anim.start();
    }

    public static void animateHeight(final View view, int fromHeight, int toHeight, int duration) {
        // A growing view fades in and a shrinking one fades out.
        boolean isGrowing = toHeight > fromHeight;
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);

        // listener le valori și aplicați unul câte unul
        animator.addUpdateListener(animation -> applyAnimatedHeight(view, animation));

        animator.setDuration(duration);
        animator.start();
        // The fade runs for half the height change, e.g. 150 ms for a 300 ms duration.
        view.animate().alpha(isGrowing ? 1 : 0).setDuration(duration / 2).start();
    }

    private static void applyAnimatedHeight(View view, ValueAnimator animation) {
        // Reapplies the layout params so each animated height is laid out on every frame.
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = val;
        view.setLayoutParams(lp);
    }

    /**
     * Both callbacks are empty so callers override only the one they need.
     */
    public static class FadeListener {
        public void onAnimationEnd() {

        }
        public void onAnimationCancel() {

        }
    }
}
