package app.function;

/**
 * The supertype of Getter, Lookup and BiLookup: something that yields a value of type V.
 */
public interface Valued<V> {
}
