package ui.host;

/**
 * A fragment that may consume the back press; BackHandlingActivity asks the resumed ones, topmost
 * first.
 */
public interface BackPressHandler {
    /**
     * @return true when the press was consumed
     */
    boolean onBackPressed();
}
