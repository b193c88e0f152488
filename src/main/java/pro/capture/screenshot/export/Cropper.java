/*
 * Turns a LoadedBitmap into a TileData, cutting out the region that a CropData describes in the
 * coordinates of a template bitmap. A uniform scale from template to loaded bitmap is put into a
 * Matrix, which moves the crop rectangle onto the loaded pixels. GeometryUtils then does the crop
 * with the config's rotation, aspect ratio and flips. Without a crop rectangle the bitmap passes
 * through unchanged with its own sample size and rotation; the Matrix is stored in the TileData
 * either way.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import pro.capture.screenshot.model.CropData;
import pro.capture.screenshot.model.DecodedBitmap;
import pro.capture.screenshot.model.LoadedBitmap;
import pro.capture.screenshot.fragment.renrelix.CaptureException;
import pro.capture.screenshot.model2.TileData;
import pro.capture.screenshot.util.GeometryUtils;

public class Cropper extends BitmapFunction<LoadedBitmap, TileData> {
    private final CropData config;
    private final Bitmap template;

    public Cropper(Bitmap template, CropData cropData) {
        this.template = template;
        // A new CropData is built from the argument because crop writes the mapped rectangle back
        // into config.cropRect.
        this.config = cropData != null ? new CropData(cropData) : null;
    }

    @Override
    public TileData apply(LoadedBitmap input) throws BitmapException, CaptureException {
        return crop(input);
    }

    public TileData crop(LoadedBitmap sample) throws BitmapException, CaptureException {
        final Bitmap template = this.template;
        final Bitmap bitmap = sample.bitmap;
        if (bitmap == null)
            throw new BitmapException("bitmap is null");
        // The smaller of the two ratios keeps the template inside the bitmap: a 540x960 bitmap
        // with a 1080x1920 template gives 0.5 on both axes.
        final float scale = Math.min((float) bitmap.getWidth() / template.getWidth(), (float) bitmap.getHeight() / template.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (config != null && config.cropRect != null) {
            // Map the crop rect from template coordinates onto the loaded bitmap
            RectF rect = new RectF(config.cropRect);
            matrix.mapRect(rect);
            // Each call overwrites config.cropRect with the mapped values, cut to int; at scale
            // 0.5 a rect of (101,200,501,600) becomes (50,100,250,300).
            config.cropRect.left = (int) rect.left;
            config.cropRect.top = (int) rect.top;
            config.cropRect.right = (int) rect.right;
            config.cropRect.bottom = (int) rect.bottom;
            float[] points = GeometryUtils.getRectPoints(config.cropRect);
            try {
                DecodedBitmap ret = GeometryUtils.cropBitmap(bitmap, points, config.degreesRotated, config.fixAspectRatio,
                        config.aspectRatioX, config.aspectRatioY, config.flipHorizontally, config.flipVertically);
                return new TileData(config, ret.bitmap, ret.sampleSize, config.degreesRotated, matrix);
            } catch (OutOfMemoryError e) {
                throw new CaptureException(e.getMessage());
            }
        }
        return new TileData(null, bitmap, sample.sampleSize, sample.rotation, matrix);
    }
}
