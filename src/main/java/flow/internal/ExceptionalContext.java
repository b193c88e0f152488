/*
 * A coroutine context that carries a Throwable alongside a delegate context and forwards every
 * lookup, fold and combination to that delegate. plus and minusKey return the delegate's results,
 * so the cause is dropped from any context derived through them.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class ExceptionalContext implements CoroutineContext {

    public final Throwable cause;

    public final CoroutineContext delegate;

    public ExceptionalContext(Throwable cause, CoroutineContext delegate) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return delegate.minusKey(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return delegate.fold(initial, operation);
    }

}
