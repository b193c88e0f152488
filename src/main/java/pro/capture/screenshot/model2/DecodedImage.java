/*
 * Holds the result of decoding the image behind a uri: the bitmap together with the orientation,
 * sample size, scale, top offset and output width and height passed to the constructor. All fields
 * are final and are stored exactly as given.
 */
package pro.capture.screenshot.model2;

import android.graphics.Bitmap;
import android.net.Uri;

public class DecodedImage {
    public final Uri uri;
    public final Bitmap bitmap;
    public final int orientation;
    public final int sampleSize;
    public final float scale;
    public final int top;
    public final int outWidth;
    public final int outHeight;

    public DecodedImage(Uri uri, Bitmap bitmap, int orientation, int sampleSize, float scale, int top, int outWidth, int outHeight) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.orientation = orientation;
        this.sampleSize = sampleSize;
        this.scale = scale;
        this.top = top;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
    }
}
