package app.gesture;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewUtil {

    /**
     * True while the view is in a window (directly or through its parents).
     */
    public static boolean isAttached(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }

    private ViewUtil() {
    }
}
