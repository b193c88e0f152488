package app.function;

/**
 * The supertype of NamedPredicate: something that carries a label.
 */
public interface Labeled {
}
