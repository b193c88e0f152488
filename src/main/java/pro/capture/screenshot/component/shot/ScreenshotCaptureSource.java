package pro.capture.screenshot.component.shot;

import a.b.m;
import a.b.o;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import pro.capture.screenshot.fragment.renrelix.CaptureException;

/**
 * Produces one bitmap from the capturer. Requires API 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenshotCaptureSource implements o<Bitmap> {

    private final ScreenshotCapturer capturer;

    public ScreenshotCaptureSource(ScreenshotCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void a(m<Bitmap> emitter) throws ScreenshotException, CaptureException {
        // Whenever aQc() is true, before or after capture, no bitmap is passed on and no
        // unavailable error is thrown.
        if (emitter.aQc()) {
            return;
        }
        if (capturer.isAvailable()) {
            Bitmap bitmap = capturer.capture();
            if (!emitter.aQc()) {
                emitter.cv(bitmap);
            }
        } else if (!emitter.aQc()) {
            throw new IllegalStateException("scc not available");
        }
    }
}
