/*
 * Immutable pair of a bitmap and the sample size it was decoded with.
 */
package pro.capture.screenshot.model;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;
    public final int sampleSize;

    public BitmapHolder(Bitmap bitmap, int sampleSize) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
    }
}
