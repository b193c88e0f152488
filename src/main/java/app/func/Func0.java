/*
 * Zero-argument function type extending kotlin.Function, whose invoke returns R.
 */
package app.func;

import kotlin.Function;

public interface Func0<R> extends Function<R> {
    R invoke();
}
