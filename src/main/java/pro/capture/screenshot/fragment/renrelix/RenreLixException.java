/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package pro.capture.screenshot.fragment.renrelix;

public class RenreLixException extends Exception {

    public RenreLixException(String message) {
        super(message);
    }
}
