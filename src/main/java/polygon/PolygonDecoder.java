package polygon;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Turns a PolygonSource into its low-poly bitmap (source size; width and height are ignored). Returns
 * null when memory runs out, which Glide reports as a failed load.
 */
public class PolygonDecoder implements ResourceDecoder<PolygonSource, Bitmap> {
    public final Context context;

    public PolygonDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull PolygonSource source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull PolygonSource source, int width, int height, @NonNull Options options) {
        try {
            return BitmapResource.obtain(source.render(), Glide.get(context).getBitmapPool());
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
