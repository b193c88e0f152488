/*
 * Loads an image through the app's Glide request manager at a size fitted to the screen, then
 * optionally cuts a saved crop region out of it. The constructor reads the screen size and the
 * request manager once. apply casts its input to CropState and hands it to crop, which blocks the
 * calling thread until Glide delivers the bitmap. The crop rectangle from the state is rescaled
 * from the crop-rect coordinate space to the fitted size and then copied into a new ARGB_8888
 * bitmap.
 */
package pro.capture.screenshot.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.concurrent.ExecutionException;

import pro.capture.screenshot.GlideHelper;
import pro.capture.screenshot.ImageRequestManager;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.fragment.renrelix.CaptureException;
import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.util.ScreenUtil;

public class CropBitmapLoader extends BitmapFunction {

    private final int mode;
    private final int fullWidth;
    private final int fullHeight;
    private final ImageRequestManager imageLoader;

    public CropBitmapLoader(int mode) {
        this.mode = mode;
        this.fullWidth = ScreenUtil.getScreenWidth();
        this.fullHeight = ScreenUtil.getScreenHeight();
        this.imageLoader = GlideHelper.getAppRequestManager(TheApplication.getAppContext());
    }

    @Override
    public Object apply(Object hp) throws ExecutionException, BitmapException, CaptureException {
        return crop((CropState) hp);
    }

    public Bitmap crop(CropState hp) throws ExecutionException, BitmapException, CaptureException {
        float imageWidth = (float) hp.getImageWidth();
        float imageHeight = (float) hp.getImageHeight();
        // Example: a 1080x2160 image gives a ratio of 0.5. With mode 1 and a 720 px screen width
        // the target is 720x1440; in any other mode with a 1600 px screen height it is 800x1600.
        float aspectRatio = imageWidth / imageHeight;

        int width;
        int height;
        // mode 1 fits the screen width, any other mode the screen height
        if (mode == 1) {
            width = fullWidth;
            height = Math.round(width / aspectRatio);
        } else {
            height = fullHeight;
            width = Math.round(height * aspectRatio);
        }

        // The scaling below uses these computed width and height values, not the loaded bitmap's
        // own dimensions.
        com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = this.imageLoader.asBitmap().loadUri(hp.getUri())
                .submit(width, height);

        Bitmap inBitmap;
        try {
            // Blocks until the load finishes; a failed load surfaces as ExecutionException to the
            // caller.
            inBitmap = futureTarget.get();
        } catch (InterruptedException e) {
            // The interrupt flag is restored before converting to BitmapException, so code further
            // up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new BitmapException();
        }

        if (inBitmap != null) {
            Rect imageRect = hp.getCropRect();
            Rect cropRect = hp.getLastRect();
            // Without a last rect the fitted bitmap is returned uncropped.
            if (cropRect == null) {
                return inBitmap;
            } else {
                float width2 = imageRect.width();
                float height2 = imageRect.height();
                Matrix matrix1 = new Matrix();
                // Maps crop coordinates into the fitted bitmap's space. Example: a crop-rect width
                // of 1080 and a fitted width of 720 give a factor of 0.667, so a left edge of 300
                // becomes 200.
                matrix1.postScale(width / width2, height / height2);

                RectF dockRect2 = new RectF(cropRect);
                matrix1.mapRect(dockRect2);

                Matrix matrix2 = new Matrix();
                // Shifts the mapped region's top-left corner to the origin, so only that region
                // falls inside the new bitmap and everything else is drawn off-canvas.
                matrix2.postTranslate(-dockRect2.left, -dockRect2.top);

                try {
                    // The int casts truncate fractional sizes; for example, 200.7 becomes 200.
                    Bitmap outBitmap = Bitmap.createBitmap((int) dockRect2.width(), (int) dockRect2.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(outBitmap);
                    canvas.drawBitmap(inBitmap, matrix2, null);
                    return outBitmap;
                } catch (OutOfMemoryError e) {
                    String message = String.format("require size: %sx%s\n", dockRect2.width(), dockRect2.height());
                    // The requested size is put into the message so an out-of-memory failure
                    // reports how large the bitmap would have been.
                    throw new CaptureException(message + e.getMessage());
                }
            }
        } else {
            // A null result from Glide is passed on as null rather than as an exception.
            return null;
        }
    }
}
