/*
 * Two-argument function type extending kotlin.Function: invoke maps P1 and P2 to R.
 */
package app.func;

import kotlin.Function;

public interface Func2<P1, P2, R> extends Function<R> {
    R invoke(P1 param1, P2 param2);
}
