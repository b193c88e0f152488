/*
 * Four-argument function type extending kotlin.Function: invoke maps four parameters to R.
 */
package app.func;

import kotlin.Function;

public interface Func4<P1, P2, P3, P4, R> extends Function<R> {
    R invoke(P1 param1, P2 param2, P3 param3, P4 param4);
}
