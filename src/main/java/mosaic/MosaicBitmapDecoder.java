/*
 * A Glide decoder that turns a MosaicSource into a mosaic bitmap by calling Mosaic.createMosaic
 * and wrapping the result with Glide's bitmap pool.
 */
package mosaic;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public class MosaicBitmapDecoder implements ResourceDecoder<MosaicSource, Bitmap> {
    public Context context;

    public MosaicBitmapDecoder(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(MosaicSource source, Options options) {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(MosaicSource source, int width, int height, Options options) {
        // Locking on the source bitmap serialises concurrent decodes of the same bitmap. The
        // requested width and height are ignored, and a failed mosaic returns null.
        synchronized (source.bitmap) {
            Bitmap mosaic = Mosaic.createMosaic(this.context, source);
            if (mosaic != null) {
                return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(mosaic, com.bumptech.glide.Glide.get(this.context).getBitmapPool());
            } else {
                return null;
            }
        }
    }
}
