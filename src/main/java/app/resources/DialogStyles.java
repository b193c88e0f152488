package app.resources;

import pro.capture.screenshot.R;

/**
 * Window styles of the image viewer dialog: FULLSCREEN also hides the status bar.
 */
public final class DialogStyles {
    public static final int FULLSCREEN = R.style.ImageViewerDialog_NoStatusBar;
    public static final int DEFAULT = R.style.ImageViewerDialog_Default;

    private DialogStyles() {
    }
}
