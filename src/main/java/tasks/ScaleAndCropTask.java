/*
 * Maps a crop chosen on one bitmap onto a loaded image of a different size, then cuts it out. The
 * scale is the smaller of the two source-to-destination ratios. Without a crop rect, the whole
 * source is returned with the scale matrix. With one, the task's own CropData has its rect
 * rewritten in source pixels, and the crop uses that CropData's rotation, aspect and flip
 * settings.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.model.DecodedBitmap;
import imagemodel.LoadedImage;

import pro.capture.screenshot.util.GeometryUtils;

import app.screenshot.model.BitmapTile;

import util.ImageException;

public class ScaleAndCropTask extends ImageTask<LoadedImage, BitmapTile> {

    public final Bitmap bitmap;
    public final CropData cropConfig;

    public ScaleAndCropTask(Bitmap bitmap, CropData cropData) {
        this.bitmap = bitmap;
        // Builds its own CropData from the given one, since apply writes to its rect.
        cropConfig = cropData != null ? new CropData(cropData) : null;
    }

    @Override
    public BitmapTile apply(LoadedImage loadedImage) throws ImageException, BitmapException {
        final Bitmap destination = bitmap;
        final Bitmap source = loadedImage.bitmap;
        if (source == null) {
            throw new BitmapException("bitmap is null");
        }
        final float destW = destination.getWidth(), destH = destination.getHeight();
        final float srcW = source.getWidth(), srcH = source.getHeight();
        // Example: a 540x960 loaded image against a 1080x1920 reference bitmap gives 0.5.
        final float scale = Math.min(srcW / destW, srcH / destH);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (cropConfig == null || cropConfig.cropRect == null) {
            return new BitmapTile(null, source, loadedImage.sampleSize, loadedImage.rotation, matrix);
        }
        final RectF rect = new RectF(cropConfig.cropRect);
        // A rect of (100, 200, 500, 600) becomes (50, 100, 250, 300); the int casts truncate any
        // fractions.
        matrix.mapRect(rect);
        cropConfig.cropRect.left = (int) rect.left;
        cropConfig.cropRect.top = (int) rect.top;
        cropConfig.cropRect.right = (int) rect.right;
        cropConfig.cropRect.bottom = (int) rect.bottom;
        float[] rectF = GeometryUtils.getRectPoints(cropConfig.cropRect);
        try {
            DecodedBitmap bitmapHolder = GeometryUtils.cropBitmap(source, rectF,
                    cropConfig.degreesRotated, cropConfig.fixAspectRatio, cropConfig.aspectRatioX,
                    cropConfig.aspectRatioY, cropConfig.flipHorizontally,
                    cropConfig.flipVertically);
            return new BitmapTile(cropConfig, bitmapHolder.bitmap, bitmapHolder.sampleSize, cropConfig.degreesRotated, matrix);
        } catch (OutOfMemoryError e) {
            throw new ImageException(e.getMessage());
        }

    }
}
