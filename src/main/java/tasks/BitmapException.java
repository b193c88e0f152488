/*
 * Checked exception that image tasks throw when a bitmap is missing or unavailable.
 */
package tasks;

public class BitmapException extends Exception {
    public BitmapException() {
    }

    public BitmapException(String message) {
        super(message);
    }
}
