/*
 * Renders a cropped tile into a new ARGB_8888 bitmap, masking it to the crop shape when that shape
 * is not a rectangle. The CropImageView's drawCropped then draws on the same canvas. The input
 * bitmap is recycled after both steps. For a tile without CropData and with a non-zero tile.top,
 * the result is finally rotated by that amount.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.CropData;
import crop.CropShape;
import pro.capture.screenshot.fragment.renrelix.CaptureException;
import pro.capture.screenshot.model2.TileData;
import pro.capture.screenshot.util.BitmapUtils;

public class ShapeMasker extends BitmapFunction<TileData, Bitmap> {
    private CropImageView painter;

    public ShapeMasker(CropImageView painter) {
        this.painter = painter;
    }

    public Bitmap applyMask(TileData tile) throws CaptureException {
        Bitmap bitmap = tile.bitmap;
        if (bitmap == null) {
            throw new NullPointerException("bitmap is null");
        }
        try {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            CropData source = tile.source;
            RectF bounds = new RectF(0, 0, width, height);
            // ARGB_8888 keeps the transparency that the shape mask leaves outside the shape.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            if (source != null && source.cropShape != CropShape.RECTANGLE) {
                // Draw the shape first, then keep only the bitmap pixels inside it
                CropShape editData = source.cropShape;
                c.save();
                c.drawARGB(0, 0, 0, 0);
                editData.drawShape(bounds, c, paint);
                // With SRC_IN the bitmap is kept only where the shape was just drawn, so pixels
                // outside it stay transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                c.drawBitmap(bitmap, 0, 0, paint);
                c.restore();
                painter.drawCropped(c, bounds, source, tile.matrix, bitmap);
                // The input is recycled only after drawCropped, which still receives it.
                bitmap.recycle();
            } else {
                c.drawBitmap(bitmap, 0, 0, paint);
                painter.drawCropped(c, bounds, source, tile.matrix, bitmap);
                bitmap.recycle();
                // Rotation by tile.top is done only when the tile carries no CropData.
                if (source == null && tile.top != 0) {
                    result = BitmapUtils.rotateBitmap(result, tile.top);
                }
            }
            return result;
        } catch (OutOfMemoryError e) {
            throw new CaptureException(e.getMessage());
        }
    }

    @Override
    public Bitmap apply(TileData tile) throws CaptureException {
        return applyMask(tile);
    }
}
