package app.function;

import hg.b_2;

/**
 * Joins Source and b_2 under one type; it declares no members.
 */
public interface Producer<R> extends Source<R>, b_2<R> {

}
