/*
 * Pairs an id with a drawable, which the caller either supplies or which is built from an icon
 * name.
 */
package pro.capture.screenshot.model2;

import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsSize;

import pro.capture.screenshot.TheApplication;

public class IconItem {
    public final int id;
    public final Drawable icon;

    public IconItem(int id, int size, String iconName) {
        this.id = id;
        // Builds an Iconics drawable sized in dp and coloured with color int -1, which is opaque
        // white.
        this.icon = new IconicsDrawable(TheApplication.getAppContext(), iconName).size(IconicsSize.dp(size)).color(IconicsColor.colorInt(-1));
    }

    public IconItem(int id, Drawable icon) {
        this.id = id;
        this.icon = icon;
    }
}
