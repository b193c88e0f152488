/*
 * Bundles the bitmap, target file, compression format and quality needed to save one image; every
 * field is public and mutable and is filled by the one constructor.
 */
package pro.capture.screenshot.component.shot;

import android.graphics.Bitmap;

import java.io.File;

public class SaveParams {
    public int quality;
    public Bitmap bitmap;
    public File file;
    public Bitmap.CompressFormat compressFormat;

    public SaveParams(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat compressFormat) {
        this.quality = quality;
        this.bitmap = bitmap;
        this.file = file;
        this.compressFormat = compressFormat;
    }
}
