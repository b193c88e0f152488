/*
 * An immutable request for a mosaic: the bitmap, a point density and a downscale factor, with
 * equality used as the Glide cache key.
 */
package mosaic;

import android.graphics.Bitmap;

import androidx.core.util.ObjectsCompat;

public class MosaicSource {
    public final Bitmap bitmap;
    public final int density;
    public final int downscale;

    public MosaicSource(Bitmap bitmap, int density) {
        this.bitmap = bitmap;
        // Density is stored times ten, and downscale is fixed at 1, so equality compares only the
        // bitmap and the stored density.
        this.density = density * 10;
        this.downscale = 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MosaicSource that = (MosaicSource) obj;

        return this.density == that.density && ObjectsCompat.equals(this.bitmap, that.bitmap);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(this.bitmap, this.density);
    }
}
