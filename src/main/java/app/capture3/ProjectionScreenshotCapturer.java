/*
 * Takes screenshots through a ScreenCaptureAsyncExecutor tied to a dedicated background
 * HandlerThread, and relays each result to a ScreenshotCallback on the main thread. The
 * constructor starts the thread. The first start call builds one executor bound to that thread's
 * handler, and later calls reuse it. Each call wraps the caller's params and callback in a fresh
 * CaptureAdapter. isReady is true only while that executor exists and reports it is capturing, and
 * stop ends the thread's looper with quitSafely.
 */
package app.capture3;

import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import app.capture.FrameCallback;
import app.capture.ScreenCaptureAsyncExecutor;
import app.capture2.CaptureParams;
import app.capture2.ImageSaveParams;
import app.capture3.ScreenshotCapturer.ScreenshotCallback;

import app.util.ThreadUtils;

import app.frame.FrameInfoBuilder;

public final class ProjectionScreenshotCapturer implements ScreenshotCapturer {
    public static final Companion companion = new Companion();
    public final Handler handler;
    /**
     * Null until the first start call; isReady reads null as not ready.
     */
    public ScreenCaptureAsyncExecutor session;
    public final HandlerThread thread;

    public static final class Companion {
        public Companion() {
        }

    }

    public ProjectionScreenshotCapturer() {
        HandlerThread handlerThread = new HandlerThread("ScreenshotCapturer2");
        // The thread must be running before getLooper is called, which otherwise returns null
        // instead of a looper.
        handlerThread.start();
        this.thread = handlerThread;
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public String getName() {
        return "ScreenshotCapturer2";
    }

    @Override
    public void stop() {
        this.thread.quitSafely();
    }

    @Override
    public void start(WindowManager wm, MediaProjectionManager mpm, CaptureParams params, ScreenshotCallback callback) {
        // The capture session is created lazily and reused for later frames
        if (this.session == null) {
            this.session = new ScreenCaptureAsyncExecutor(this.handler);
        }
        ScreenCaptureAsyncExecutor screenCaptureAsyncExecutor = this.session;
        // A new adapter per call ties this frame's results to this call's params and callback.
        screenCaptureAsyncExecutor.takeFrame(wm, mpm, params, new CaptureAdapter(params, callback));
    }

    @Override
    public boolean isReady() {
        ScreenCaptureAsyncExecutor screenCaptureAsyncExecutor = this.session;
        return screenCaptureAsyncExecutor != null && screenCaptureAsyncExecutor.isCapturing();
    }

    /** Forwards capture results to the callback on the main thread. */
    public static final class CaptureAdapter implements FrameCallback {
        public final ScreenshotCallback callback;
        public final CaptureParams params;

        public CaptureAdapter(CaptureParams captureParams, ScreenshotCallback screenshotCallback) {
            this.params = captureParams;
            this.callback = screenshotCallback;
        }

        @Override
        public void onError(Throwable th) {
            final ScreenshotCallback screenshotCallback = this.callback;
            ThreadUtils.runOnMainThread(() -> screenshotCallback.onError(th));
        }

        @Override
        public void onFrame(final Bitmap bitmap) {
            final ScreenshotCallback screenshotCallback = this.callback;
            // The bitmap is posted before its info is built, so onBitmap is queued ahead of
            // onInfo. If building fails, onError follows an onBitmap already posted for the same
            // frame.
            ThreadUtils.runOnMainThread(() -> screenshotCallback.onBitmap(bitmap));
            try {
                final ImageSaveParams imageSaveParamsBuild = FrameInfoBuilder.buildImageSaveParams(bitmap, this.params);
                final ScreenshotCallback screenshotCallback2 = this.callback;
                ThreadUtils.runOnMainThread(() -> screenshotCallback2.onInfo(imageSaveParamsBuild));
            } catch (Throwable th) {
                final ScreenshotCallback screenshotCallback3 = this.callback;
                ThreadUtils.runOnMainThread(() -> screenshotCallback3.onError(th));
            }
        }
    }
}
