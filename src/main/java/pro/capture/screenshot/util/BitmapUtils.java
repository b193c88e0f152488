/*
 * Decodes, scales, rotates and pixelates Android bitmaps, reading resources through the
 * application context. The decode helpers turn an OutOfMemoryError into a null result. The
 * transform helpers build a new bitmap with a Matrix and may recycle the source, so a caller must
 * not touch a source bitmap after passing it to rotateBitmap, or to scaleBitmap with recycling
 * requested.
 */
package pro.capture.screenshot.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import pro.capture.screenshot.TheApplication;

public class BitmapUtils {
    /**
     * Null and already-recycled bitmaps are ignored, so calling this twice on the same bitmap does
     * nothing the second time.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns null both when BitmapFactory cannot decode the resource and when decoding runs out
     * of memory; null options decode with defaults.
     */
    public static Bitmap decodeResource(int id, BitmapFactory.Options opts) {
        try {
            return BitmapFactory.decodeResource(TheApplication.getAppContext().getResources(), id, opts);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeResourceSimple(int id) {
        return decodeResource(id, null);
    }

    public static Bitmap scaleBitmap(Bitmap origin, float index, boolean isRecycleOrigin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Scales both axes by index, and createBitmap sizes the result to the scaled bounds, so
        // 0.5 on a 200x100 bitmap gives about 100x50.
        matrix.postScale(index, index, (float) (width / 2), (float) (height / 2));
        Bitmap result = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        if (isRecycleOrigin) {
            recycleBitmap(origin);
        }
        return result;
    }

    /**
     * Same null-on-failure behaviour as decodeResource, but for a file path.
     */
    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try {
            return BitmapFactory.decodeFile(pathName, opts);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeFileSimple(String pathName) {
        return decodeFile(pathName, null);
    }

    public static Bitmap rotateBitmap(Bitmap origin, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        // The source is recycled unless it was returned itself, so callers must use only the result.
        if (result != origin) {
            recycleBitmap(origin);
        }
        return result;
    }

    // Pixelates the bitmap: each size x size cell is filled with the colour sampled at its centre.
    public static Bitmap blurBitmap(Bitmap bitmap, int size) {
        long start = System.currentTimeMillis();
        boolean isDebugMode = SystemUtils.isDebugMode();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float fsize = (float) size;
        // curRow counts cells across the width and curCol counts cells down the height; the extra
        // 1 covers the half cell that the offset grid pushes past the edge. For width 100 and size
        // 30, 100/30 + 1 = 4.33, which rounds up to 5 cells.
        int curRow = (int) Math.ceil((double) (((float) width) / fsize + 1.0f));
        int curCol = (int) Math.ceil((double) (((float) height) / fsize + 1.0f));
        // Cells are drawn onto a mutable ARGB_8888 copy, so the input bitmap is left unchanged.
        Bitmap smoothedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas smoothedBitmapCanvas = new Canvas(smoothedBitmap);
        int[] pixels = new int[(width * height)];
        // Source pixels are read once into a row-major array, so the pixel at (x, y) is at index y
        // * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        int r = 0;
        while (r < curCol) {
            // Cell centres sit at (r - 0.5) * size, so the grid starts half a cell above the top
            // edge. With size 30 the row centres are -15, 15, 45 and so on, and each cell spans
            // centre - size/2 to its bottom.
            int rectOriginY = Math.round((((float) r) - 0.5f) * fsize);
            int rectY = rectOriginY - (size / 2);
            int rectB = rectY + size;
            // A row lying wholly above the image is skipped; row 0 with size 30 has rectB 0, so it
            // is still visited.
            if (rectB >= 0) {
                int curRowY = rectOriginY;
                // The sample row is clamped into 0..height-1, so cells overhanging the top or
                // bottom take the colour of the nearest edge row.
                int y = Math.max(Math.min(curRowY, height - 1), 0) * width;
                int c = 0;
                while (c < curRow) {
                    // rectOriginY is reused here for the horizontal centre on the same (c - 0.5) *
                    // size grid. With width 100 and size 30, column 4 has centre 105 and spans 90
                    // to 120, and the canvas clips everything past 100.
                    rectOriginY = Math.round((((float) c) - 0.5f) * fsize);
                    int rectX = rectOriginY - (size / 2);
                    int rectR = rectX + size;
                    if (rectR >= 0) {
                        int curColX = rectOriginY;
                        // The sample column is clamped the same way, so column 4 in that example
                        // samples x = 99.
                        int index = y + Math.max(Math.min(curColX, width - 1), 0);
                        if (index > pixels.length) {
                            if (isDebugMode) {
                                com.orhanobut.logger.Logger.w("index out of length");
                            }
                            return smoothedBitmap;
                        }
                        int colorOfEllipse = pixels[index];
                        int r_ = Color.red(colorOfEllipse);
                        int g_ = Color.green(colorOfEllipse);
                        int b_ = Color.blue(colorOfEllipse);
                        rect.set(rectX, rectY, rectR, rectB);
                        // Alpha is forced to 255, so each cell is painted opaque even where the
                        // source pixel was translucent.
                        paint.setARGB(255, r_, g_, b_);
                        smoothedBitmapCanvas.drawRect(rect, paint);
                    }
                    c++;
                }
            }
            r++;
        }
        if (isDebugMode) {
            com.orhanobut.logger.Logger.i("ellipse time: %s", Long.valueOf(System.currentTimeMillis() - start));
        }
        return smoothedBitmap;
    }
}
