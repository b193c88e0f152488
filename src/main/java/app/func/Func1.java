/*
 * One-argument function type extending kotlin.Function: invoke maps P1 to R.
 */
package app.func;

import kotlin.Function;

public interface Func1<P1, R> extends Function<R> {
    R invoke(P1 param1);
}
