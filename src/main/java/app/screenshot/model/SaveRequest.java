package app.screenshot.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * What to save: the edited image as loaded, with targetSize the wanted short edge (0 or less keeps
 * the loaded size). width and height are the full stored size of the source.
 */
public class SaveRequest {
    public final Uri uri;
    public final Bitmap bitmap;
    public final int targetSize;
    public final int rotation;
    public final int sampleSize;
    public final float scale;
    public final int width;
    public final int height;

    public SaveRequest(Uri uri, Bitmap bitmap, int targetSize, int rotation, int sampleSize, float scale, int width, int height) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.targetSize = targetSize;
        this.rotation = rotation;
        this.sampleSize = sampleSize;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
