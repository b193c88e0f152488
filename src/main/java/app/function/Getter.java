package app.function;

import app.func.a_2;

/**
 * Yields a value of type V from a call that takes no argument.
 */
public interface Getter<V> extends Valued<V>, a_2<V> {

    V get();
}
