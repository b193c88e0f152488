/*
 * Checked exception the export steps throw when a bitmap cannot be produced or written.
 */
package pro.capture.screenshot.export;

public class BitmapException extends Exception {
    public BitmapException() {
    }

    public BitmapException(String msg) {
        super(msg);
    }
}
