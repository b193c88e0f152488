/*
 * Attaches one Transition listener that forwards each of the five lifecycle events (start, end,
 * cancel, pause, resume) to an optional callback. The callbacks are captured when the listener is
 * built, and a null callback makes its event a no-op. The mask variant first sets chosen callbacks
 * to null and then delegates, so both entry points end in the same listener registration. The
 * value handed back is the transition that addListener returns, so calls can be chained.
 */
package app.ext;

import androidx.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 对动画的生命周期进行监听。
 */
public final class TransitionExtensionsKt {
    //动画生命周期监听
    public static /* synthetic */ Transition addTransitionListeners$default(Transition transition, Function1 onStart, Function1 onEnd, Function1 onCancel, Function1 onPause, Function1 onResume, int mask, Object marker) {
        // Each bit of mask stands for one callback in parameter order: 1 onStart, 2 onEnd, 4
        // onCancel, 8 onPause, 16 onResume. For example, mask 10 (8 | 2) clears onEnd and onPause
        // and keeps the other three as passed.
        if ((mask & 1) != 0) {
            onStart = null;
        }
        if ((mask & 2) != 0) {
            onEnd = null;
        }
        if ((mask & 4) != 0) {
            onCancel = null;
        }
        if ((mask & 8) != 0) {
            onPause = null;
        }
        if ((mask & 16) != 0) {
            onResume = null;
        }
        return addTransitionListeners(transition, onStart, onEnd, onCancel, onPause, onResume);
    }

    /**
     * Every call adds a new listener and nothing here removes one, so calling this twice on the
     * same transition makes each event reach both sets of callbacks.
     */
    public static final Transition addTransitionListeners(Transition transition,
                                                          final Function1<? super Transition, Unit> onStart,
                                                          final Function1<? super Transition, Unit> onEnd,
                                                          final Function1<? super Transition, Unit> onCancel,
                                                          final Function1<? super Transition, Unit> onPause,
                                                          final Function1<? super Transition, Unit> onResume) {
        Intrinsics.checkNotNullParameter(transition, "<this>");
        // Each override rejects a null transition first, then reads its captured callback, so a
        // callback left null simply skips that event.
        Transition.TransitionListener listener = new Transition.TransitionListener() {
            //动画结束
            @Override
            public void onTransitionEnd(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                Function1<? super Transition, Unit> callback = onEnd;
                if (callback != null) {
                    callback.invoke(transition);
                }
            }

            //动画取消
            @Override
            public void onTransitionCancel(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                Function1<? super Transition, Unit> callback = onCancel;
                if (callback != null) {
                    callback.invoke(transition);
                }
            }

            //动画暂停
            @Override
            public void onTransitionPause(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                Function1<? super Transition, Unit> callback = onPause;
                if (callback != null) {
                    callback.invoke(transition);
                }
            }

            //动画开始
            @Override
            public void onTransitionStart(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                Function1<? super Transition, Unit> callback = onStart;
                if (callback != null) {
                    callback.invoke(transition);
                }
            }

            //动画继续
            @Override
            public void onTransitionResume(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                Function1<? super Transition, Unit> callback = onResume;
                if (callback != null) {
                    callback.invoke(transition);
                }
            }
        };
        // Transition.addListener returns the transition itself; the non-null check only guards
        // that value before it is returned.
        Transition addListener = transition.addListener(listener);
        Intrinsics.checkNotNullExpressionValue(addListener, "addListener");
        return addListener;
    }
}
