/*
 * Checked error raised when a capture bitmap cannot be allocated.
 */
package pro.capture.screenshot.fragment.renrelix;

public class CaptureException extends Exception {
    public CaptureException(String detailMessage) {
        super(detailMessage);
    }
}
