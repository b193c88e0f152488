package app.function;

/**
 * The supertype of Producer: a source of values of type R.
 */
public interface Source<R> {
}
