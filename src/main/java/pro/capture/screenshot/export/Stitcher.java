/*
 * Joins a list of bitmaps into one, in list order, stacked top to bottom when the orientation is 1
 * and left to right otherwise. The result is as long as the sum of the pieces along the stacking
 * direction and as wide as the largest piece across it. Smaller pieces sit at the left or top
 * edge.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import pro.capture.screenshot.fragment.renrelix.CaptureException;

public class Stitcher extends BitmapFunction<List<Bitmap>, Bitmap> {
    private final int orientation;

    public Stitcher(int orientation) {
        this.orientation = orientation;
    }

    public Bitmap stitch(List<Bitmap> bitmaps) throws CaptureException {
        int width = 0, height = 0;
        // 1 stacks the bitmaps vertically, anything else side by side
        if (orientation == 1) {
            for (Bitmap bitmap : bitmaps) {
                width = Math.max(width, bitmap.getWidth());
                // Pieces of 720x1000 and 720x600 give 720x1600 stacked, or 1440x1000 side by side.
                height += bitmap.getHeight();
            }
        } else {
            for (Bitmap bitmap : bitmaps) {
                width += bitmap.getWidth();
                height = Math.max(height, bitmap.getHeight());
            }
        }
        Bitmap dest;
        try {
            // An empty list gives 0x0, which Bitmap.createBitmap rejects with
            // IllegalArgumentException.
            dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oom) {
            try {
                // RGB_565 needs half the memory per pixel, so it is the fallback when ARGB_8888
                // does not fit; it has no alpha.
                dest = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                throw new CaptureException(String.format("require size: %sx%s\n", width, height) + oom.getMessage());
            }
        }
        Canvas canvas = new Canvas(dest);
        // p is the offset where the next piece starts, growing by each piece's height or width.
        int p = 0;
        if (orientation == 1) {
            for (Bitmap bitmap : bitmaps) {
                canvas.drawBitmap(bitmap, 0, p, null);
                p += bitmap.getHeight();
            }
        } else {
            for (Bitmap bitmap : bitmaps) {
                canvas.drawBitmap(bitmap, p, 0, null);
                p += bitmap.getWidth();
            }
        }
        return dest;
    }

    @Override
    public Bitmap apply(List<Bitmap> input) throws CaptureException {
        return stitch(input);
    }
}
