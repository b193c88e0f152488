package app.function;

import kotlin.Function;

/**
 * Joins Source and Function under one type; it declares no members.
 */
public interface Producer<R> extends Source<R>, Function<R> {

}
