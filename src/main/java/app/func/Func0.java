package app.func;

import hg.b_2;

/**
 * Function type with no arguments; invoke returns a value of type R.
 */
public interface Func0<R> extends b_2<R> {
    R invoke();
}
