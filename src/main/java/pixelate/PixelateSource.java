package pixelate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.ObjectsCompat;

/**
 * Glide model for the pixelate mosaic texture: the source bitmap split into square cells, each
 * filled with the colour of its centre pixel. count is the mosaic depth; a cell side is count
 * percent of the shorter bitmap side (at least 2 px), so a larger depth gives coarser cells.
 */
public class PixelateSource {
    public final Bitmap bitmap;
    public final int count;

    public PixelateSource(Bitmap bitmap, int count) {
        this.bitmap = bitmap;
        this.count = Math.max(1, count);
    }

    public int getCellSize() {
        int shorter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Math.max(2, Math.round(shorter * count / 100f));
    }

    public Bitmap render() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cell = getCellSize();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect();
        for (int top = 0; top < height; top += cell) {
            int bottom = Math.min(top + cell, height);
            int cy = (top + bottom) / 2;
            for (int left = 0; left < width; left += cell) {
                int right = Math.min(left + cell, width);
                paint.setColor(bitmap.getPixel((left + right) / 2, cy));
                rect.set(left, top, right, bottom);
                canvas.drawRect(rect, paint);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PixelateSource that = (PixelateSource) o;
        return count == that.count && ObjectsCompat.equals(bitmap, that.bitmap);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(bitmap, count);
    }
}
