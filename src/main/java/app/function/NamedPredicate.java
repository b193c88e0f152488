/*
 * A Labeled test with a title and summary that accepts or rejects any object.
 */
package app.function;

public interface NamedPredicate<T> extends Labeled {

    String getTitle();

    String getSummary();

    boolean accepts(Object target);
}
