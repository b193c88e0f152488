/*
 * Installs an AnimatorListenerAdapter on a ViewPropertyAnimator that forwards animation start and
 * end to optional callbacks. Cancel and repeat keep the adapter's empty handlers. The mask variant
 * clears callbacks by bit and delegates. Because setListener replaces any listener set earlier on
 * the same animator, only the callbacks from the most recent call are active.
 */
package app.ext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 对动画的生命周期进行监听
 * <p>
 * ViewPropertyAnimator(动画生命周期)
 * </p>
 */
public final class ViewPropertyAnimatorExtensionsKt {
    public static /* synthetic */ ViewPropertyAnimator addAnimatorListeners$default(
            ViewPropertyAnimator viewPropertyAnimator,
            Function1 onEnd,
            Function1 onStart,
            int mask,
            Object marker) {
        // Bit 1 clears onEnd and bit 2 clears onStart, so mask 3 passes both as null and the
        // listener then does nothing. Note that onEnd comes before onStart in the parameter order.
        if ((mask & 1) != 0) {
            onEnd = null;
        }
        if ((mask & 2) != 0) {
            onStart = null;
        }
        return addAnimatorListeners(viewPropertyAnimator, (Function1<? super Animator, Unit>) onEnd, (Function1<? super Animator, Unit>) onStart);
    }

    /**
     * A null animator is rejected; each handler also rejects a null animator before it looks up
     * its captured callback.
     */
    public static final ViewPropertyAnimator addAnimatorListeners(ViewPropertyAnimator viewPropertyAnimator,
                                                                  final Function1<? super Animator, Unit> onEnd,
                                                                  final Function1<? super Animator, Unit> onStart) {
        Intrinsics.checkNotNullParameter(viewPropertyAnimator, "<this>");
        // setListener returns the same animator, so the result can be chained with further calls
        // such as setDuration or start.
        ViewPropertyAnimator animatorListener =
                viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    //动画开始
                    public void onAnimationStart(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animation");
                        Function1<? super Animator, Unit> callback = onStart;
                        if (callback != null) {
                            callback.invoke(animator);
                        }
                    }

                    @Override
                    //动画结束
                    public void onAnimationEnd(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animation");
                        Function1<? super Animator, Unit> callback = onEnd;
                        if (callback != null) {
                            callback.invoke(animator);
                        }
                    }

                });
        Intrinsics.checkNotNullExpressionValue(animatorListener, "setAnimatorListener");
        return animatorListener;
    }
}
