package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.util.ObjectsCompat;

/**
 * Glide model for the blur mosaic texture: the source bitmap, a blur radius in pixels of the
 * scaled-down copy, and a sampling factor by which the copy is scaled down first (so a larger
 * sampling gives a stronger blur). render() builds the blurred bitmap at the source size.
 */
public class BlurSource {
    public final Bitmap bitmap;
    public final int radius;
    public final int sampling;

    public BlurSource(Bitmap bitmap, int radius, int sampling) {
        this.bitmap = bitmap;
        this.radius = Math.max(1, radius);
        // 0 or less means no scaling.
        this.sampling = Math.max(1, sampling);
    }

    /** Scales down by sampling, blurs with three box passes (close to a gaussian), scales back up. */
    public Bitmap render() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int w = Math.max(1, width / sampling);
        int h = Math.max(1, height / sampling);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) {
            small.recycle();
        }
        int[] buffer = new int[w * h];
        // Three passes of radius/3 together spread about as far as one gaussian of radius.
        int passRadius = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, passRadius, true);
            boxBlur(buffer, pixels, w, h, passRadius, false);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(width / (float) w, height / (float) h);
        canvas.drawBitmap(blurred, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        blurred.recycle();
        return result;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst. Edge pixels
     * are repeated beyond the border.
     */
    public static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[start + clamp(i, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlurSource that = (BlurSource) o;
        return radius == that.radius && sampling == that.sampling
                && ObjectsCompat.equals(bitmap, that.bitmap);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(bitmap, radius, sampling);
    }
}
