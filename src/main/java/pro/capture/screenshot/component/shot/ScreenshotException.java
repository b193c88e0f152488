/*
 * Checked exception that carries only an underlying cause, with no message of its own.
 */
package pro.capture.screenshot.component.shot;

public class ScreenshotException extends Exception {
    public ScreenshotException(Throwable cause) {
        super(cause);
    }
}
