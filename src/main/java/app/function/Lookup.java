/*
 * A one-argument lookup that is also a Valued and a Kotlin Function1.
 */
package app.function;

import kotlin.jvm.functions.Function1;

public interface Lookup<T, V> extends Valued<V>, Function1<T, V> {

    Scope<T, V> scope();

    V get(T t);

    interface Scope<T, V> extends Producer<V>, Function1<T, V> {

    }
}
