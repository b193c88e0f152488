package app.autostart;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

/**
 * The display cutout (notch) beside the status bar. Heights are 0 where the display reports no
 * cutout or the system cannot tell (before Android 10).
 */
public class StatusBarHelper {
    private static final StatusBarHelper instance = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return instance;
    }

    private DisplayCutout getCutout(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        return display != null ? display.getCutout() : null;
    }

    /** Height of the cutout at the top of the screen. */
    public int getHeight(Context context) {
        DisplayCutout cutout = getCutout(context);
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    /** Screen length the cutouts take along the long side (top and bottom, or left and right in landscape). */
    public int getExtraHeight(Context context) {
        DisplayCutout cutout = getCutout(context);
        if (cutout == null) {
            return 0;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return cutout.getSafeInsetLeft() + cutout.getSafeInsetRight();
        }
        return cutout.getSafeInsetTop() + cutout.getSafeInsetBottom();
    }
}
