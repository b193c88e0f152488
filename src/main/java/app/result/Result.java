/*
 * Holds either a value or a Throwable. Callers tell the two apart with instanceof, as
 * ResultUtil.getOrDefault does. Success may hold null.
 */
package app.result;

/**
 * Outcome of an operation: a Success holding its value, or a Failure holding what went wrong.
 */
public abstract class Result<T> {

    /**
     * With a private constructor, only the two nested classes can extend Result.
     */
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "Success(" + value + ')';
        }
    }

    public static final class Failure<T> extends Result<T> {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ')';
        }
    }
}
