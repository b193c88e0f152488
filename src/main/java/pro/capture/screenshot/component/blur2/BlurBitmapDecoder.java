package pro.capture.screenshot.component.blur2;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.c.b.u;
import com.a.a.c.d.a.d;
import com.a.a.c.j;
import com.a.a.c.k;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.util.BitmapUtils;

public class BlurBitmapDecoder implements k {

    private Context mContext;
    public BlurBitmapDecoder(Context context) {
        mContext = context;
    }

    @Override
    public u a(Object source, int width, int height, j options) {
        // The cast is unchecked, so a source of another type throws ClassCastException.
        return decodeBitmap((BlurRequest) source, width, height, options);
    }

    @Override
    public boolean a(Object source, j options) {
        return canDecode((BlurRequest) source, options);
    }

    public boolean canDecode(BlurRequest source, j options) {
        return true;
    }

    public u<Bitmap> decodeBitmap(
            BlurRequest source, int width, int height, j options)  {
        try {
            // Returns null when blurring yields null or runs out of memory. The OutOfMemoryError
            // is swallowed.
            Bitmap result = BitmapUtils.blurBitmap(source.bitmap, source.radius);
            if (result != null) {
                return d.a(result, GlideHelper.getRequestManager(mContext).xZ());
            }
        } catch (OutOfMemoryError e) { //catch OOM
        }
        return null;
    }
}
