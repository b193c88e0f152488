/*
 * Three-argument function type extending kotlin.Function: invoke maps three parameters to R.
 */
package app.func;

import kotlin.Function;

public interface Func3<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 param1, P2 param2, P3 param3);
}
