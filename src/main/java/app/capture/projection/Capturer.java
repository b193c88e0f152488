package app.capture.projection;

import android.graphics.Bitmap;
import android.net.Uri;

import app.capture2.CaptureMode;
import app.capture2.CaptureParams;

/**
 * One way of taking a screenshot (MediaProjection in ScreenCaptureHandler, the accessibility
 * service in AccessibilityCapturer). Results come back through the CaptureListener.
 */
public interface Capturer {
    void capture(CaptureParams params);

    String getName();

    boolean isSupported();

    /**
     * Stops the running capture; the capturer can be used again.
     */
    void stopCapture();

    /**
     * Drops the listener and stops; no result is reported afterwards.
     */
    void destroy();

    interface CaptureListener {
        void onStart(CaptureMode mode);

        /**
         * uri is null when the capture was not saved.
         */
        void onSuccess(Bitmap bitmap, Uri uri, CaptureMode mode);

        void onFailure(CaptureMode mode, Throwable e);
    }
}
