/*
 * Glide resource base that wraps a non-null Drawable. Subclasses supply size, class and recycling.
 */
package c5;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class b_2<T extends Drawable> implements Resource<T>, Initializable {
    public final T u;

    public b_2(T drawable) {
        this.u = (T) Preconditions.checkNotNull(drawable);
    }

    @Override
    public final T get() {
        // Drawables sharing a ConstantState can be handed out as separate instances; without one,
        // every caller gets the same wrapped object.
        Drawable.ConstantState constantState = u.getConstantState();
        if (constantState == null) {
            return u;
        }
        return (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        // Calls prepareToDraw on the bitmap behind a BitmapDrawable or the first frame of a
        // GifDrawable; other drawables are left untouched.
        Drawable drawable1 = u;
        if (drawable1 instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable1).getBitmap().prepareToDraw();
        } else if (drawable1 instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable1).getFirstFrame().prepareToDraw();
        }
    }
}
