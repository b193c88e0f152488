/*
 * Checked exception that only wraps another throwable as its cause.
 */
package app.util;

public final class ExceptionWrapper extends Exception {
    public ExceptionWrapper(Throwable throwable) {
        super(throwable);
    }
}
