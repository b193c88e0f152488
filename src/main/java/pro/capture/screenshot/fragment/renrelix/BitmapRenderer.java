/*
 * Turns a CaptureRegion into an ARGB_8888 bitmap by drawing the web view onto a canvas shifted up
 * by the region's top, so that page row lands on the bitmap's first row. apply lets RxJava's map
 * call render, and running out of memory during allocation becomes a CaptureException that names
 * the requested size.
 */
package pro.capture.screenshot.fragment.renrelix;

import io.reactivex.functions.Function;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapRenderer implements Function {

    public Bitmap render(CaptureRegion region) throws CaptureException {
        try {
            Bitmap bitmap = Bitmap.createBitmap(region.width, region.height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.translate(0, -region.top);
            region.webView.drawWithoutOverlay(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            throw new CaptureException(String.format("require size: %sx%s\n", region.width, region.height) + e.getMessage());
        }
    }

    @Override
    public Object apply(Object p1) throws CaptureException {
        return render((CaptureRegion) p1);
    }
}
