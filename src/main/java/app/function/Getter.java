/*
 * A zero-argument value source that is also a Valued and a Kotlin Function0.
 */
package app.function;

import kotlin.jvm.functions.Function0;

public interface Getter<V> extends Valued<V>, Function0<V> {

    V get();
}
