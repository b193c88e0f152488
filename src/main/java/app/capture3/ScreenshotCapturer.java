/*
 * Contract for a screenshot source: start requests a capture and reports through
 * ScreenshotCallback, stop ends the source, isReady reports readiness and getName identifies it.
 */
package app.capture3;

import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.view.WindowManager;

import app.capture2.CaptureParams;
import app.capture2.ImageSaveParams;

public interface ScreenshotCapturer {
    void start(
            WindowManager wm,
            MediaProjectionManager mpm,
            CaptureParams params,
            ScreenshotCallback callback);

    void stop();

    boolean isReady();

    String getName();

    interface ScreenshotCallback {
        void onInfo(ImageSaveParams captureInfo);
        void onBitmap(Bitmap bitmap);
        void onError(Throwable th);
    }
}
