package app.imageviewer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.WindowManager;

final class WindowHelper {

    private WindowHelper() {
    }

    /**
     * Sets how the window is laid out around a display cutout; 1 is
     * LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES (content drawn into the cutout area).
     */
    @TargetApi(Build.VERSION_CODES.P)
    static void setLayoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
