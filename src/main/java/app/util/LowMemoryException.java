package app.util;

/**
 * Thrown when a capture bitmap cannot be allocated; callers show a low-memory hint for it.
 */
public class LowMemoryException extends Exception {
    public LowMemoryException(String message) {
        super(message);
    }
}
