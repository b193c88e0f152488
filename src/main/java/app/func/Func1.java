package app.func;

import hg.b_2;

/**
 * Function type with one argument; invoke maps param1 to a result R.
 */
public interface Func1<P1, R> extends b_2<R> {
    R invoke(P1 param1);
}
