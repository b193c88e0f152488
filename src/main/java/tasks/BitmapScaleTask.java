/*
 * Turns a save request into a LoadedImage whose bitmap is never the request's own bitmap object.
 * If a target size is set or the request's sample size is above 2, it sizes a target from the
 * bitmap's aspect ratio. It re-decodes from the uri when a different sample size would be needed,
 * then scales to fit. Otherwise it copies the bitmap at its current size. An out-of-memory error
 * in either branch ends in an ImageException naming the size it needed.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import pro.capture.screenshot.model.DecodedBitmap;
import imagemodel.LoadedImage;

import pro.capture.screenshot.util.GeometryUtils;

import app.capture4.MiscUtil;

import app.screenshot.model.SaveRequest;

import pro.capture.screenshot.TheApplication;

import util.ImageException;
import app.util.ImageUtil;

public class BitmapScaleTask extends ImageTask<SaveRequest, LoadedImage> {

    @Override
    public LoadedImage apply(SaveRequest saveRequest) throws ImageException {
        final Uri uri = saveRequest.uri;
        final Bitmap bitmap = saveRequest.bitmap;
        final int currentWidth = saveRequest.width;
        final int currentHeight = saveRequest.height;
        final int orientation = saveRequest.rotation;
        final int inSampleSize = saveRequest.sampleSize;
        final float scale = saveRequest.scale;
        if (bitmap == null) {
            throw new NullPointerException("bitmap is null");
        }
        // stay -1 while the target size is not known yet
        int targetWidth = -1, targetHeight = -1;
        try {
            // A target size of 0 with a sample size of 1 or 2 goes to the plain copy below.
            if (saveRequest.targetSize > 0 || inSampleSize > 2) {
                Context context = TheApplication.getThemedContext();
                final boolean isRotate = orientation == 90 || orientation == 270;
                // The target is the explicit size if one is set. Otherwise it is the smaller of
                // the max image width and the original's shorter side; e.g. a 3000x2000 original
                // with a max width of 1440 gives 1440.
                int target = saveRequest.targetSize > 0 ? saveRequest.targetSize :
                        Math.min(MiscUtil.getMaxImageWidth(),
                                Math.min(currentWidth, currentHeight));
                // For quarter-turn rotations the target fixes the height, otherwise the width, and
                // the other side comes from the bitmap's ratio. A 750x500 bitmap (ratio 1.5) with
                // target 1440 gives 1440x960, or 2160x1440 when rotated.
                if (isRotate) {
                    // rotate
                    final float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                    targetWidth = Math.round(target * ratio);
                    targetHeight = target;
                } else {
                    final float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                    targetWidth = target;
                    targetHeight = Math.round(target / ratio);
                }
                Bitmap scaledBitmap = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.outWidth = currentWidth;
                    options.outHeight = currentHeight;
                    // Only the original dimensions are set on options, so the sample size is
                    // worked out without decoding anything.
                    int sampleSize = GeometryUtils.calculateInSampleSize(options, targetWidth, targetHeight, true);
                    float scale2 = scale;
                    // Re-decodes only when the needed sample size differs from the request's and a
                    // real uri exists; Uri.EMPTY is compared by identity. The decode's sample size
                    // and scale then replace the request's values.
                    if (sampleSize != inSampleSize && uri != Uri.EMPTY) {
                        final DecodedBitmap bitmapHolder = GeometryUtils.decodeSampledBitmap(context, uri, targetWidth,
                                targetHeight, true);
                        scaledBitmap = bitmapHolder.bitmap;
                        if (scaledBitmap == null) {
                            throw new NullPointerException("bitmap is null");
                        }
                        sampleSize = bitmapHolder.sampleSize;
                        scale2 = bitmapHolder.scale;
                    } else {
                        scaledBitmap = bitmap;
                        sampleSize = inSampleSize;
                    }
                    // True only for a freshly decoded bitmap, so the request's bitmap is never
                    // passed along for recycling.
                    boolean recycle = scaledBitmap != bitmap;
                    try {
                        scaledBitmap = scaleBitmap(scaledBitmap, targetWidth, targetHeight, recycle);
                    } catch (OutOfMemoryError e) {
                        // Retries at half the target in each dimension. If that also runs out of
                        // memory, the bitmap from before scaling is kept.
                        try {
                            scaledBitmap = scaleBitmap(scaledBitmap,
                                    targetWidth / 2, targetHeight / 2,
                                    scaledBitmap != bitmap);
                        } catch (OutOfMemoryError oom) {
                            // ignore
                        }
                    }
                    // Scaling can return its input unchanged, so this copy keeps the result from
                    // sharing the request's bitmap. A null config falls back to ARGB_8888.
                    if (scaledBitmap == bitmap) {
                        Bitmap.Config config = scaledBitmap.getConfig();
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        scaledBitmap = scaledBitmap.copy(config, true);
                    }
                    return new LoadedImage(uri, scaledBitmap, sampleSize, orientation, scale2,
                            currentWidth, currentHeight);
                } catch (OutOfMemoryError oom) {
                    // reported below with the target size
                }
            } else {
                // On failure in this branch, the reported size is the bitmap's own size.
                targetWidth = bitmap.getWidth();
                targetHeight = bitmap.getHeight();
                Bitmap.Config config = bitmap.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                Bitmap scaledBitmap = bitmap.copy(config, true);
                return new LoadedImage(uri, scaledBitmap, inSampleSize, orientation, scale,
                        currentWidth, currentHeight);
            }
        } catch (OutOfMemoryError e) {
            // reported below with the target size
        }
        // Reached only after an out-of-memory error in either branch.
        String message = String.format("require size: %sx%s\n", targetWidth, targetHeight);
        throw new ImageException(message);
    }

    /**
     * Returns the bitmap itself when it is already exactly maxWidth x maxHeight. Otherwise it uses
     * one uniform factor, the smaller of the two ratios, so the result fits inside both bounds:
     * 1000x800 into 500x500 gives 0.5, about 500x400.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycle) {
        if (bitmap.getWidth() == maxWidth && bitmap.getHeight() == maxHeight) {
            return bitmap;
        }
        final float scale = Math.min(maxWidth / (float) bitmap.getWidth(),
                maxHeight / (float) bitmap.getHeight());
        return ImageUtil.scaleBitmap(bitmap, scale, recycle);
    }
}
