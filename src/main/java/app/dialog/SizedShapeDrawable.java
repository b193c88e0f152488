package app.dialog;

import android.graphics.drawable.ShapeDrawable;

import q0.a_2;

/**
 * ShapeDrawable with a fixed intrinsic width and height in pixels.
 */
public final class SizedShapeDrawable extends ShapeDrawable {
    public SizedShapeDrawable(int width, int height) {
        super();
        setIntrinsicWidth(width);
        setIntrinsicHeight(height);
        a_2.n(this, 0);
    }
}
