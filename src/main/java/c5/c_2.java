package c5;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public final class c_2 extends b_2<Drawable> {

    public c_2(Drawable drawable) {
        super(drawable);
    }

    /**
     * Returns {@code null} if drawable is {@code null} or a new {@link c5.c_2} if
     * drawable is non null.
     */
    public static Resource<Drawable> d(Drawable drawable) {
        if (drawable != null) {
            return new c_2(drawable);
        }

        return null;
    }

    @Override
    public int getSize() {
        // Size assumes 4 bytes per pixel, so 100x50 gives 20000. The floor of 1 covers drawables
        // with no intrinsic size (-1) or zero.
        return Math.max(1, u.getIntrinsicWidth() * u.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) u.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
