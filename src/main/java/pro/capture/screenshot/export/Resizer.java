/*
 * Brings a decoded image to the size wanted for export and returns it as a mutable LoadedBitmap.
 * With no target size and a sample size of at most 2, the bitmap is only copied. Otherwise a
 * target pixel size is chosen and width and height are derived from it with the bitmap's aspect
 * ratio. The image is decoded again only if that size needs another sample size, and the result is
 * then scaled to fit. Running out of memory at any step becomes a CaptureException carrying the
 * requested size.
 */
package pro.capture.screenshot.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.model.DecodedBitmap;
import pro.capture.screenshot.model.LoadedBitmap;
import pro.capture.screenshot.fragment.renrelix.CaptureException;
import pro.capture.screenshot.model2.DecodedImage;
import pro.capture.screenshot.util.BitmapUtils;
import pro.capture.screenshot.util.GeometryUtils;
import pro.capture.screenshot.util.SystemUtils;

public class Resizer extends BitmapFunction<DecodedImage, LoadedBitmap> {

    /**
     * Returns the bitmap itself when the size already matches; otherwise it scales by the smaller
     * ratio to fit inside width x height, so 1000x500 into 500x500 uses 0.5 and gives 500x250.
     */
    public Bitmap scaleTo(Bitmap bitmap, int width, int height, boolean recycle) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        final float scale = Math.min((float) width / bitmap.getWidth(),
                (float) height / bitmap.getHeight());
        return BitmapUtils.scaleBitmap(bitmap, scale, recycle);
    }

    public LoadedBitmap resize(DecodedImage image) throws CaptureException {
        Uri uri = image.uri;
        Bitmap bitmap = image.bitmap;
        int maxWidth = image.outWidth, maxHeight = image.outHeight;
        int rotation = image.top;
        int sampleSize = image.sampleSize;
        float scale = image.scale;
        int width = -1, height = -1;
        if (bitmap == null) {
            throw new NullPointerException("bitmap is null");
        }
        try {
            // image.orientation serves as the target pixel size below; zero or less with a sample
            // size of 1 or 2 skips resizing.
            if (image.orientation <= 0 && sampleSize <= 2) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                // A mutable copy is returned so later steps can draw on it without touching the
                // input; a null config falls back to ARGB_8888.
                return new LoadedBitmap(uri, bitmap.copy(bitmap.getConfig()
                        == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), true),
                        sampleSize, rotation, scale, maxWidth, maxHeight);
            }
            Context context = TheApplication.getAppContext();
            // Without an explicit size the target is the smaller of the screen limit and the
            // image's shorter original side.
            int pixelSize = image.orientation > 0 ? image.orientation : Math.min(SystemUtils.getMaxScreenSize(), Math.min(maxWidth, maxHeight));
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // pixelSize sets the height for a 90 or 270 rotation and the width otherwise; at
            // rotation 0, pixelSize 1080 and a 2000x1000 bitmap give 1080x540.
            if (rotation == 90 || rotation == 270) {
                width = Math.round(pixelSize * (w / h));
                height = pixelSize;
            } else {
                width = pixelSize;
                height = Math.round(pixelSize / (w / h));
            }
            // Only the original image size is filled in, so calculateInSampleSize can compare it
            // with the target without decoding.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = maxWidth;
            options.outHeight = maxHeight;
            // Decode again only when the target size needs another sample size
            Bitmap result;
            if (GeometryUtils.calculateInSampleSize(options, width, height, true) != sampleSize) {
                DecodedBitmap ret = GeometryUtils.decodeSampledBitmap(context, image.uri, width, height, true);
                if (ret.bitmap == null) {
                    throw new NullPointerException("bitmap is null");
                }
                result = ret.bitmap;
                sampleSize = ret.sampleSize;
                scale = ret.scale;
            } else {
                result = bitmap;
            }
            // Only a freshly decoded bitmap may be recycled by scaleTo; the input bitmap has to
            // stay intact.
            boolean recycle = result != bitmap;
            try {
                result = scaleTo(result, width, height, recycle);
            } catch (OutOfMemoryError ignore) {
            }
            // When neither decode nor scaling produced a new bitmap, a mutable copy keeps the
            // result separate from the input.
            if (result == bitmap) {
                Bitmap.Config config = result.getConfig();
                result = result.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);
            }
            return new LoadedBitmap(uri, result, sampleSize, rotation, scale, maxWidth, maxHeight);
        } catch (OutOfMemoryError e) {
            // The message carries the target size that failed, for example 1080x540.
            throw new CaptureException(String.format("require size: %sx%s\n", width, height));
        }
    }

    @Override
    public LoadedBitmap apply(DecodedImage input) throws CaptureException {
        return resize(input);
    }
}
