/*
 * Glide decoder that turns a BlurRequest into a blurred Bitmap resource: decode casts the source
 * and hands it to decodeBitmap, which blurs the request's bitmap at its stored radius and wraps
 * the result in a resource tied to Glide's bitmap pool.
 */
package pro.capture.screenshot.component.blur2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.util.BitmapUtils;

public class BlurBitmapDecoder implements ResourceDecoder {

    private Context mContext;
    public BlurBitmapDecoder(Context context) {
        mContext = context;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeBitmap((BlurRequest) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        // Accepts every source; the cast means each one must be a BlurRequest.
        return canDecode((BlurRequest) source, options);
    }

    public boolean canDecode(BlurRequest source, Options options) {
        return true;
    }

    public Resource<Bitmap> decodeBitmap(
            BlurRequest source, int width, int height, Options options)  {
        try {
            // Running out of memory during the blur, or a null blur result, both end in a null
            // return instead of a resource.
            Bitmap result = BitmapUtils.blurBitmap(source.bitmap, source.radius);
            if (result != null) {
                return BitmapResource.obtain(result, GlideHelper.getRequestManager(mContext).getBitmapPool());
            }
        } catch (OutOfMemoryError e) { //catch OOM
        }
        return null;
    }
}
