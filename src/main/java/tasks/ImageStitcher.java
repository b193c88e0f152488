/*
 * Joins a list of bitmaps into one, in list order: stacked top to bottom for portrait, side by
 * side for any other orientation value. The output is the sum of the sizes along the joining axis
 * and the largest size across it. Each piece is drawn against the start edge, so narrower pieces
 * leave part of the canvas unpainted.
 */
package tasks;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import app.screenshot.model.BitmapHolder;

import util.ImageException;

public class ImageStitcher extends ImageTask<List<Bitmap>, BitmapHolder> {

    public final int orientation;

    public ImageStitcher(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public BitmapHolder apply(List<Bitmap> bitmaps) throws ImageException {
        // 计算目标图片尺寸
        int destWidth = 0;
        int destHeight = 0;

        // Portrait example: 1080x500 then 720x800 gives 1080x1300, with the second piece drawn at
        // y 500 and its right 360 pixels left unpainted.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            for (Bitmap bmp : bitmaps) {
                destWidth = Math.max(destWidth, bmp.getWidth());
                destHeight += bmp.getHeight();
            }
        } else {
            for (Bitmap bmp : bitmaps) {
                destWidth += bmp.getWidth();
                destHeight = Math.max(destHeight, bmp.getHeight());
            }
        }
        // 合并图片
        Bitmap dest = null;
        try {
            // If ARGB_8888 runs out of memory, RGB_565, at two bytes per pixel instead of four, is
            // tried next. If that fails too, the exception carries the size and the first error's
            // message. An empty list gives 0x0, which createBitmap refuses with an
            // IllegalArgumentException.
            dest = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oom) {
            try {
                dest = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError error) {
                String message = String.format("require size: %sx%s\n", destWidth, destHeight) + oom.getMessage();
                throw new ImageException(message);
            }
        }
        Canvas canvas = new Canvas(dest);
        int offset = 0;
        // The offset advances by each piece's height or width, so pieces touch without
        // overlapping.
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            for (Bitmap bitmap : bitmaps) {
                canvas.drawBitmap(bitmap, 0, offset, null);
                offset += bitmap.getHeight();
            }
        } else {
            for (Bitmap bitmap : bitmaps) {
                canvas.drawBitmap(bitmap, offset, 0, null);
                offset += bitmap.getWidth();
            }
        }
        return new BitmapHolder(dest);
    }
}
