/*
 * A ShapeDrawable with a fixed intrinsic width and height, tinted with colour value 0, which is
 * fully transparent.
 */
package app.dialog;

import android.graphics.drawable.ShapeDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class SizedShapeDrawable extends ShapeDrawable {
    public SizedShapeDrawable(int width, int height) {
        super();
        setIntrinsicWidth(width);
        setIntrinsicHeight(height);
        DrawableCompat.setTint(this, 0);
    }
}
