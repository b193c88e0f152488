/*
 * Eight-type-parameter function type extending kotlin.Function; it declares no invoke method.
 */
package app.func;

import kotlin.Function;

public interface Func8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends Function<R> {
}
