package app.result;

/**
 * Receives the outcome of an operation that finishes later.
 */
public interface Callback<T> {
    void onResult(Result<T> result);
}
