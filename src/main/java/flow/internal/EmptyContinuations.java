/*
 * Shared zero-length array of continuations, reusable wherever an empty result is returned.
 */
package flow.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class EmptyContinuations {
    public static final Continuation<Unit>[] EMPTY = new Continuation[0];
}
