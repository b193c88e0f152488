/*
 * A two-argument lookup that is also a Valued and a Kotlin Function2.
 */
package app.function;

import kotlin.jvm.functions.Function2;

public interface BiLookup<D, E, V> extends Valued<V>, Function2<D, E, V> {

    BiScope<D, E, V> scope();

    V combine(D d, E e);

    interface BiScope<D, E, V> extends Producer<V>, Function2<D, E, V> {

    }
}
