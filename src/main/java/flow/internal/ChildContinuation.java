/*
 * A scope coroutine for flowScope that resumes the given delegate when done and passes every
 * child's failure cause straight to its own cancellation.
 */
package flow.internal;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ChildContinuation<T> extends ScopeCoroutine<T> {

    public ChildContinuation(CoroutineContext context, Continuation<? super T> delegate) {
        super(context, delegate);
    }

    // A failing child cancels the whole scope.
    @Override
    public boolean childCancelled(Throwable cause) {
        return cancelImpl$kotlinx_coroutines_core(cause);
    }

}
