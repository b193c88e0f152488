/*
 * Immutable result of loading one image. It takes one of two forms: a bitmap with its decode
 * details, or the exception from a failed load with every other value at zero or null.
 */
package pro.capture.screenshot.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class LoadedBitmap {
    public final Uri uri;
    public final Bitmap bitmap;
    public final int sampleSize;
    public final int rotation;
    public final float scale;
    /**
     * Null for a successful load, so testing it tells the two forms apart.
     */
    public final Exception exception;
    public final int outWidth;
    public final int outHeight;

    public LoadedBitmap(Uri uri, Bitmap bitmap, int sampleSize, int rotation, float scale, int outWidth, int outHeight) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.rotation = rotation;
        this.scale = scale;
        this.exception = null;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
    }

    /**
     * The failure form has no bitmap, and its sample size, rotation, scale and output size are all
     * zero.
     */
    public LoadedBitmap(Uri uri, Exception exception) {
        this.uri = uri;
        this.exception = exception;
        this.bitmap = null;
        this.outHeight = 0;
        this.outWidth = 0;
        this.sampleSize = 0;
        this.rotation = 0;
        this.scale = 0;
    }
}
