package filter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Surface;

/**
 * Which system bars are cut off a captured frame. The status bar is always at the top; the
 * navigation bar is at the bottom in portrait, on the right at ROTATION_90 and on the left at
 * ROTATION_270. Bar sizes are the system's own dimensions.
 */
public enum FilterType {
    NONE(false, false),
    STATUS_BAR(true, false),
    NAV_BAR(false, true),
    STATUS_AND_NAV_BAR(true, true);

    private final boolean cutStatusBar;
    private final boolean cutNavBar;

    FilterType(boolean cutStatusBar, boolean cutNavBar) {
        this.cutStatusBar = cutStatusBar;
        this.cutNavBar = cutNavBar;
    }

    /**
     * Returns the part of rect (the whole frame) that stays; rect itself is not changed.
     */
    public Rect adjustRect(Rect rect, int rotation) {
        Rect out = new Rect(rect);
        if (cutStatusBar) {
            out.top += systemDimen("status_bar_height");
        }
        if (cutNavBar) {
            boolean landscape = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
            int nav = systemDimen(landscape ? "navigation_bar_width" : "navigation_bar_height");
            if (rotation == Surface.ROTATION_90) {
                out.right -= nav;
            } else if (rotation == Surface.ROTATION_270) {
                out.left += nav;
            } else {
                out.bottom -= nav;
            }
        }
        // A frame too small for the cut stays whole.
        return out.isEmpty() ? new Rect(rect) : out;
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
