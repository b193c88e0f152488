/*
 * Seven-type-parameter function type extending kotlin.Function; it declares no invoke method.
 */
package app.func;

import kotlin.Function;

public interface Func7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
