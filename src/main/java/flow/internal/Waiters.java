/*
 * Abstract operations on a waiter state: try removing it, or take its continuations.
 */
package flow.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class Waiters<F> {
    public abstract boolean tryRemove(F state);
    public abstract Continuation<Unit>[] takeWaiters(F state);
}
