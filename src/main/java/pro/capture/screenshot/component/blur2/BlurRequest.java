/*
 * Immutable blur job pairing a bitmap with a derived blur radius; equals and hashCode cover both
 * fields so it can serve as a cache key.
 */
package pro.capture.screenshot.component.blur2;

import android.graphics.Bitmap;
import androidx.core.util.ObjectsCompat;

public class BlurRequest {
    public final Bitmap bitmap;
    public final int radius;

    public BlurRequest(Bitmap bitmap, int radius) {
        this.bitmap = bitmap;
        // The given radius r is stored as 5 times r squared plus 25, so 2 becomes 45 and 0 becomes
        // 25.
        this.radius = (int) Math.round(5 * Math.pow(radius, 2)) + 25;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlurRequest that = (BlurRequest) o;
        return radius == that.radius && ObjectsCompat.equals(bitmap, that.bitmap);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(bitmap, radius);
    }
}
