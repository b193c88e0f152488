package app.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * Menu helpers.
 */
public final class MenuUtils {

    /**
     * Inflates the menu resource into menu (for example a bottom navigation bar's menu). The
     * context is the screen the menu belongs to.
     */
    public static void inflate(MenuInflater inflater, Context context, int menuRes, Menu menu) {
        inflater.inflate(menuRes, menu);
    }

    private MenuUtils() {
    }
}
