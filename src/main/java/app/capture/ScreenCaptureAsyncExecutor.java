/*
 * Takes a single screenshot asynchronously through a media projection, doing all work on one
 * Handler. takeFrame claims state 1 and posts startCapture after the params' delay, plus a timeout
 * unless skipTimeoutCheck is set. startCapture builds an ImageReader and a virtual display whose
 * images reach FrameListener on the same handler. The first outcome, whether a bitmap, an error or
 * the timeout, goes through deliverResult, which releases everything and clears the handler's
 * pending runnables. The shared state field keeps captures from overlapping.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.capture2.CaptureParams;

import app.util.ConfigUtils;
import app.util.SdkVersion;
import app.util.ExceptionWrapper;
import app.util.XLogger;

import app.frame.FrameInfoBuilder;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenCaptureAsyncExecutor {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Capture setup, image callbacks and the timeout all run on this handler's looper; release
     * compares against its thread to decide whether to run inline.
     */
    public final Handler handler;

    // 0 = idle, 1 = capturing, 2 = released
    public final AtomicInteger state;

    /**
     * Fixed at construction from SdkVersion.isSdkAtLeast(34); when true, no timeout is posted,
     * each frame waits forceSleepDelay first, and conversion errors are not retried.
     */
    public final boolean skipTimeoutCheck;

    /**
     * Milliseconds to sleep before reading a frame when skipTimeoutCheck is set; read from config
     * key force_sleep_delay_time, 350 if absent.
     */
    public final long forceSleepDelay;

    public MediaProjection mediaProjection;

    public VirtualDisplay virtualDisplay;

    public ImageReader imageReader;

    /**
     * Display rotation sampled in startCapture and passed to FrameInfoBuilder.captureBitmap with
     * each image.
     */
    public int rotation;

    public final ProjectionStopCallback projectionCallback;

    public final void deliverResult(FrameCallback callback, Object result) {
        // Release runs before the callback, so on the handler thread the reader, display and
        // projection are gone and state is 2 when the callback runs; from another thread the
        // release is only queued. A result that is neither a Bitmap nor a Throwable throws after
        // that release.
        release();
        if (result instanceof Bitmap) {
            callback.onFrame((Bitmap) result);
        } else if (result instanceof Throwable) {
            callback.onError((Throwable) result);
        } else {
            throw new RuntimeException("take frame got invalid result");
        }
    }

    /**
     * Runs on the handler after the params' delay. The display's real size, e.g. 1080x2400, sizes
     * both the reader and the virtual display, together with the display's density. Any failure,
     * including a null projection rejected by checkNotNull, ends as an error passed to
     * deliverResult.
     */
    public static final void startCapture(WindowManager windowManager, ScreenCaptureAsyncExecutor this$0, MediaProjectionManager mediaProjectionManager, CaptureParams captureParams, FrameCallback callback, int maxRetryCount) {
        Intrinsics.checkNotNullParameter(windowManager, "$wm");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(mediaProjectionManager, "$mpw");
        Intrinsics.checkNotNullParameter(captureParams, "$params");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        try {
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            this$0.rotation = windowManager.getDefaultDisplay().getRotation();
            int width = point.x;
            int height = point.y;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int densityDpi = displayMetrics.densityDpi;
            XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "init, x: %s, y:%s, rotation: %s", Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(this$0.rotation));
            // The reader and its listener exist before the projection starts, so the first image
            // from the virtual display already reaches FrameListener; at most two images are held
            // at once.
            ImageReader newInstance = ImageReader.newInstance(width, height, 1, 2);
            FrameListener frameListener = new FrameListener(maxRetryCount, this$0, callback, captureParams);
            Handler handler = this$0.handler;
            newInstance.setOnImageAvailableListener(frameListener, handler);
            this$0.imageReader = newInstance;
            try {
                this$0.state.set(1);
                MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(-1, captureParams.getMediaIntent());
                this$0.mediaProjection = mediaProjection;
                if (mediaProjection != null) {
                    mediaProjection.registerCallback(this$0.projectionCallback, handler);
                }
                MediaProjection projection = this$0.mediaProjection;
                Intrinsics.checkNotNull(projection);
                this$0.virtualDisplay = projection.createVirtualDisplay("ScreenCapture", width, height, densityDpi, 3, newInstance.getSurface(), (VirtualDisplay.Callback) null, handler);
            } catch (Throwable error) {
                // On failure the state drops back to 0 before the error is wrapped; the outer
                // catch then delivers it, and that release moves the state to 2.
                this$0.state.set(0);
                throw new ExceptionWrapper(error);
            }
        } catch (Throwable error) {
            this$0.deliverResult(callback, error);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ScreenCaptureAsyncExecutor(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
        this.state = new AtomicInteger(0);
        this.skipTimeoutCheck = SdkVersion.isSdkAtLeast(34);
        this.forceSleepDelay = ConfigUtils.getLong("force_sleep_delay_time", 350);
        this.projectionCallback = new ProjectionStopCallback();
    }

    /**
     * Static bridges FrameListener uses to read executor fields and deliver results; each one only
     * forwards to the field or method.
     */
    public static final void access$deliverResult(ScreenCaptureAsyncExecutor executor, FrameCallback callback, Object result) {
        executor.deliverResult(callback, result);
    }

    public static final long access$getForceSleepDelay(ScreenCaptureAsyncExecutor executor) {
        return executor.forceSleepDelay;
    }

    public static final AtomicInteger access$getState(ScreenCaptureAsyncExecutor executor) {
        return executor.state;
    }

    public static final int access$getRotation(ScreenCaptureAsyncExecutor executor) {
        return executor.rotation;
    }

    public static final boolean access$getSkipTimeoutCheck(ScreenCaptureAsyncExecutor executor) {
        return executor.skipTimeoutCheck;
    }

    public final boolean isCapturing() {
        return this.state.get() == 1;
    }

    /**
     * Tears down the reader, the virtual display and then the projection, skipping null fields. It
     * then drops every pending handler message, which cancels a queued timeout or startCapture.
     * Finally it marks state 2 so FrameListener ignores late images. A second call only clears the
     * queue and sets state 2 again.
     */
    public final void releaseNow() {
        XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "release ScreenCaptureAsyncExecutor");
        ImageReader imageReader = this.imageReader;
        if (imageReader != null) {
            imageReader.close();
        }
        this.imageReader = null;
        VirtualDisplay virtualDisplay = this.virtualDisplay;
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        this.virtualDisplay = null;
        MediaProjection mediaProjection = this.mediaProjection;
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(this.projectionCallback);
            mediaProjection.stop();
        }
        this.mediaProjection = null;
        this.handler.removeCallbacksAndMessages(null);
        this.state.set(2);
    }

    /**
     * Delivers a timeout error if it is still queued maxRetryCount seconds after takeFrame; a
     * delivered result removes it from the queue through release.
     */
    public static final void onTimeout(ScreenCaptureAsyncExecutor this$0, FrameCallback callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "take frame got timeout");
        this$0.deliverResult(callback, new IllegalStateException("take frame timeout"));
    }

    /**
     * On the handler thread releaseNow runs at once; from any other thread it is posted to the
     * front of the queue, ahead of image or timeout work already queued.
     */
    public final void release() {
        if (Intrinsics.areEqual(Thread.currentThread(), this.handler.getLooper().getThread())) {
            releaseNow();
        } else {
            this.handler.postAtFrontOfQueue(() -> releaseFromQueue(this));
        }
    }

    public static final void releaseFromQueue(ScreenCaptureAsyncExecutor this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.releaseNow();
    }

    @SuppressLint({"WrongConstant"})
    public final void takeFrame(WindowManager windowManager, MediaProjectionManager mpw, CaptureParams params, FrameCallback callback) {
        Intrinsics.checkNotNullParameter(windowManager, "wm");
        Intrinsics.checkNotNullParameter(mpw, "mpw");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A new capture is accepted from state 0 or 2. getAndSet makes the check and the claim one
        // atomic step, so of two concurrent callers only one passes; the other sees 1 and throws.
        if (!isCapturing() && this.state.getAndSet(1) != 1) {
            int maxRetryCount = FrameInfoBuilder.getMaxRetryCount();
            // Capture starts after params.getDuration() ms, but the timeout below counts from now,
            // so it includes that delay; e.g. maxRetryCount 5 fires 5000 ms after this call.
            this.handler.postDelayed(() -> startCapture(windowManager, this, mpw, params, callback, maxRetryCount), params.getDuration());
            XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "skip timeout check: target=" + this.skipTimeoutCheck);
            if (!this.skipTimeoutCheck) {
                // the retry count doubles as the timeout in seconds
                this.handler.postDelayed(() -> onTimeout(this, callback), ((long) maxRetryCount) * 1000);
            }
        } else {
            throw new IllegalStateException("wrong state when take frame: " + this.state.get());
        }
    }
}
