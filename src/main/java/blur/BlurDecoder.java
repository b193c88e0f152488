package blur;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Turns a BlurSource into its blurred bitmap (source size; width and height are ignored). Returns
 * null when memory runs out, which Glide reports as a failed load.
 */
public class BlurDecoder implements ResourceDecoder<BlurSource, Bitmap> {
    public final Context context;

    public BlurDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(@NonNull BlurSource source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull BlurSource source, int width, int height, @NonNull Options options) {
        try {
            return BitmapResource.obtain(source.render(), Glide.get(context).getBitmapPool());
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
