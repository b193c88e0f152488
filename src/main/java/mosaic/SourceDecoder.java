package mosaic;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Turns an in-memory effect model (the ones SourceModelLoader hands on) into the bitmap its
 * render() builds, at the source size; width and height are ignored. Returns null when memory
 * runs out, which Glide reports as a failed load.
 */
public abstract class SourceDecoder<T> implements ResourceDecoder<T, Bitmap> {
    public final Context context;

    protected SourceDecoder(Context context) {
        this.context = context;
    }

    /** The effect's bitmap for this model. */
    protected abstract Bitmap render(T source);

    @Override
    public boolean handles(@NonNull T source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull T source, int width, int height, @NonNull Options options) {
        try {
            return BitmapResource.obtain(render(source), Glide.get(context).getBitmapPool());
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
