package app.function;

import app.func.l_2;

/**
 * Maps a key of type T to a V; scope() returns its paired Scope.
 */
public interface Lookup<T, V> extends Valued<V>, l_2<T, V> {

    Scope<T, V> scope();

    V get(T t);

    interface Scope<T, V> extends Producer, l_2<T, V> {

    }
}
