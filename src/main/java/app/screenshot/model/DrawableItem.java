package app.screenshot.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import pro.capture.screenshot.TheApplication;

public class DrawableItem {
    public final int index;
    public final Drawable icon;

    /**
     * Builds an Iconics drawable from the string passed as color, sized item dp and tinted white,
     * using the application's themed context.
     */
    public DrawableItem(int index, int item, String color) {
        this.index = index;
        this.icon = new com.mikepenz.iconics.IconicsDrawable(TheApplication.getThemedContext(), color)
                .size(com.mikepenz.iconics.IconicsSize.dp(item))
                .color(com.mikepenz.iconics.IconicsColor.colorInt(Color.WHITE));
    }


    public DrawableItem(int index, Drawable icon) {
        this.index = index;
        this.icon = icon;
    }

}
