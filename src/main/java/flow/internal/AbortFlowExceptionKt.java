/*
 * Rethrows the abort unless it was raised by the given collector, compared by identity.
 */
package flow.internal;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowExceptionKt {

    public static void checkOwnership(AbortFlowException thiz, FlowCollector<?> owner) {
        if (thiz.owner != owner) throw thiz;
    }

}
