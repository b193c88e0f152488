/*
 * Immutable result of one decode: the bitmap with its sample size, scale and output width and
 * height.
 */
package pro.capture.screenshot.model;

import android.graphics.Bitmap;

public final class DecodedBitmap {
    public final Bitmap bitmap;
    public final int sampleSize;
    public final float scale;
    public final int outWidth;
    public final int outHeight;

    /**
     * The short form assumes scale 1 and takes the output size from the bitmap itself, so bitmap
     * must not be null.
     */
    public DecodedBitmap(Bitmap bitmap, int sampleSize) {
        this(bitmap, sampleSize, 1.0f, bitmap.getWidth(), bitmap.getHeight());
    }

    public DecodedBitmap(Bitmap bitmap, int sampleSize, float scale, int outWidth, int outHeight) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.scale = scale;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
    }
}
