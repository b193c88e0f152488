package tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.screenshot.model.BitmapHolder;
import app.screenshot.model.BitmapTile;

import app.util.ImageUtil;

import crop.CropShape;

import pro.capture.screenshot.editor.CropImageView;
import pro.capture.screenshot.model.CropData;

import util.ImageException;

/**
 * Renders a cropped tile into a new ARGB_8888 bitmap, masks it to the crop shape when that is not
 * a rectangle, and lets the editor draw its committed layers over it. The tile's bitmap is
 * recycled. A shaped result keeps transparent corners, so it is marked for PNG.
 */
public class DrawSnapshotTask extends ImageTask<BitmapTile, BitmapHolder> {

    public final CropImageView editor;

    public DrawSnapshotTask(CropImageView editor) {
        this.editor = editor;
    }

    @Override
    public BitmapHolder apply(BitmapTile tile) throws ImageException {
        final Bitmap bitmap = tile.bitmap;
        if (bitmap == null) {
            throw new NullPointerException("bitmap is null");
        }
        try {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final CropData source = tile.source;
            final RectF bounds = new RectF(0, 0, width, height);
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            final boolean shaped = source != null && source.cropShape != null
                    && source.cropShape != CropShape.RECTANGLE;
            if (shaped) {
                // The shape is drawn first; SRC_IN then keeps the bitmap only inside it.
                canvas.drawARGB(0, 0, 0, 0);
                source.cropShape.drawShape(bounds, canvas, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, 0, 0, paint);
                editor.drawCropped(canvas, bounds, source, tile.transform, bitmap);
                bitmap.recycle();
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
                editor.drawCropped(canvas, bounds, source, tile.transform, bitmap);
                bitmap.recycle();
                // An uncropped tile carries the image rotation in height; a cropped one was
                // already rotated while cropping.
                if (source == null && tile.height != 0) {
                    result = ImageUtil.rotateBitmap(result, tile.height);
                }
            }
            return new BitmapHolder(result, shaped);
        } catch (OutOfMemoryError e) {
            throw new ImageException(e.getMessage());
        }
    }
}
