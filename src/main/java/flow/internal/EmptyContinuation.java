/*
 * A shared no-op continuation with an empty context; resumeWith discards any result or exception,
 * so it fits callers that must pass a continuation but never read its outcome.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

    public final static EmptyContinuation INSTANCE = new EmptyContinuation();
    public final static CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(Object o) {
    }

}
