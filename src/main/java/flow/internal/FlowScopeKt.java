/*
 * Starts a block in a ChildContinuation built from the caller's context and completion, so a
 * failing child cancels the block's whole scope.
 */
package flow.internal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.intrinsics.UndispatchedKt;

import kotlin.jvm.functions.Function2;

public final class FlowScopeKt {

    /**
     * Runs the block undispatched in a child scope and reports a suspension to the debug probes.
     */
    @SuppressWarnings("unchecked")
    public static <R> Object flowScope(
            Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block,
            Continuation<? super R> completion
    ) {
        ChildContinuation<R> continuation = new ChildContinuation<>(completion.getContext(), completion);
        // Yields either the block's value at once or the suspension marker; when suspended,
        // completion is resumed later through the scope coroutine.
        Object result = UndispatchedKt.startUndispatchedOrReturn(continuation, continuation, block);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }

}
