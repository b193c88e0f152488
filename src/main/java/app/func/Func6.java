/*
 * Six-argument function type extending kotlin.Function: invoke maps six parameters to R.
 */
package app.func;

import kotlin.Function;

public interface Func6<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
    R invoke(P1 param1, P2 param2, P3 param3, P4 param4, P5 param5, P6 param6);
}
