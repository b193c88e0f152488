/*
 * A cancellation exception tagged with the flow collector that threw it, so code can tell its own
 * abort from another's.
 */
package flow.internal;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient FlowCollector<?> owner;

    public AbortFlowException(FlowCollector<?> owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Skips stack capture, making each throw cheap.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

}
