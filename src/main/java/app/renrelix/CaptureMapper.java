/*
 * Turns a CaptureRequest into a bitmap of the requested vertical range of a web view.
 * RenreLixFragment runs it on the main thread inside its capture pipeline.
 */
package app.renrelix;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.screenshot.model.BitmapHolder;
import app.util.LowMemoryException;

import io.reactivex.functions.Function;

public class CaptureMapper implements Function<CaptureRequest, BitmapHolder> {

    @Override
    public BitmapHolder apply(CaptureRequest cWrapper) throws LowMemoryException {
        try {
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x20000 range needs about 86 MB.
            final Bitmap bitmap = Bitmap.createBitmap(cWrapper.width, cWrapper.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifting up by top puts the range's first row at y=0; with top 1500, page row 1500
            // lands in bitmap row 0.
            canvas.translate(0, -cWrapper.top);
            cWrapper.webView.drawWithoutOverlay(canvas);
            return new BitmapHolder(bitmap);
        } catch (OutOfMemoryError error) {
            // A failed allocation becomes a LowMemoryException whose message starts with the
            // requested size.
            String tip = String.format("require size: %sx%s\n", cWrapper.width, cWrapper.height);
            throw new LowMemoryException(tip + error.getMessage());
        }
    }
}
