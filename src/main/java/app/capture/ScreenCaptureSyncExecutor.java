/*
 * Captures screenshots synchronously. prepare creates an ImageReader and a virtual display feeding
 * its surface through a media projection, then returns the reader. captureWithRetry polls that
 * reader on the calling thread until it can build a bitmap. prepare keeps the projection, display
 * and rotation in fields for captureWithRetry and for destroy. destroy stops the projection and
 * releases the display only when FrameInfoBuilder allows it. Errors during teardown are swallowed.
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

import app.util.ExceptionWrapper;
import app.util.XLogger;

import filter.FilterType;

import app.frame.FrameInfoBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenCaptureSyncExecutor {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Registered in prepare with no handler; when the projection stops, it frees the virtual
     * display.
     */
    public final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "mediaProjection onStop");
            ScreenCaptureSyncExecutor.access$releaseVirtualDisplay(ScreenCaptureSyncExecutor.this);
        }
    };

    // 3 = VIRTUAL_DISPLAY_FLAG_PUBLIC | VIRTUAL_DISPLAY_FLAG_PRESENTATION, 16 = VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
    public final int virtualDisplayFlags = (FrameInfoBuilder.usePresentationFlags() ? 3 : 16);

    /**
     * Assigned only after prepare fully succeeds; destroy stops and clears it.
     */
    public MediaProjection mediaProjection;

    public VirtualDisplay virtualDisplay;

    public int rotation;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void access$releaseVirtualDisplay(ScreenCaptureSyncExecutor executor) {
        executor.releaseVirtualDisplay();
    }

    /**
     * Skips a null display and swallows any exception from release; if release throws, the field
     * is not cleared.
     */
    public final void releaseVirtualDisplay() {
        try {
            VirtualDisplay virtualDisplay = this.virtualDisplay;
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            this.virtualDisplay = null;
        } catch (Throwable e) {
        }
    }

    /**
     * The stop callback is unregistered before the projection is stopped, so onStop does not free
     * the display here. The display is released below only when
     * FrameInfoBuilder.shouldReleaseDisplayOnDestroy() is true; otherwise it stays referenced.
     */
    public final void destroy() {
        XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "destroy ScreenCaptuerSyncExecutor");
        try {
            MediaProjection mediaProjection = this.mediaProjection;
            if (mediaProjection != null) {
                mediaProjection.unregisterCallback(this.projectionCallback);
                mediaProjection.stop();
            }
            this.mediaProjection = null;
        } catch (Throwable e) {
        }
        if (FrameInfoBuilder.shouldReleaseDisplayOnDestroy()) {
            XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "release virtualDisplay");
            releaseVirtualDisplay();
        }
    }

    /**
     * Must run before captureWithRetry on the same instance, because it records the rotation used
     * for the conversion. The returned reader belongs to the caller unless captureWithRetry closes
     * it. On any exception the reader is closed, a started projection is stopped and the error is
     * wrapped, leaving the fields unchanged.
     */
    @SuppressLint({"WrongConstant"})
    public final ImageReader prepare(WindowManager windowManager, MediaProjectionManager mediaProjectionManager, CaptureParams captureParams) throws ExceptionWrapper {
        Intrinsics.checkNotNullParameter(windowManager, "wm");
        Intrinsics.checkNotNullParameter(mediaProjectionManager, "mpm");
        Intrinsics.checkNotNullParameter(captureParams, "params");
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        this.rotation = windowManager.getDefaultDisplay().getRotation();
        int width = point.x;
        int height = point.y;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "prepare, x: %s, y:%s, rotation: %s", Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(this.rotation));
        ImageReader newInstance = ImageReader.newInstance(width, height, 1, 2);
        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(windowWidth,…PixelFormat.RGBA_8888, 2)");
        MediaProjection mediaProjection = null;
        try {
            mediaProjection = mediaProjectionManager.getMediaProjection(-1, captureParams.getMediaIntent());
            // The display takes its size from the reader's own width and height and uses the flags
            // chosen at construction.
            VirtualDisplay display = mediaProjection.createVirtualDisplay("ScreenCapture", newInstance.getWidth(), newInstance.getHeight(), displayMetrics.densityDpi, this.virtualDisplayFlags, newInstance.getSurface(), (VirtualDisplay.Callback) null, (Handler) null);
            mediaProjection.registerCallback(this.projectionCallback, (Handler) null);
            this.mediaProjection = mediaProjection;
            this.virtualDisplay = display;
            return newInstance;
        } catch (Exception e) {
            newInstance.close();
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            throw new ExceptionWrapper(e);
        }
    }

    /**
     * Tries up to ten conversions, i from 1 to 10, sleeping 100 ms after each
     * IllegalStateException, so a reader that never yields a frame costs about one second before
     * failing. Other exceptions, and an interrupt during the sleep, propagate unchanged.
     */
    public final Bitmap captureWithRetry(ImageReader imageReader, FilterType filterType) {
        try {
            Intrinsics.checkNotNullParameter(imageReader, "imageReader");
            StringBuilder sb = new StringBuilder();
            Bitmap bitmap = null;
            int i = 1;
            while (true) {
                if (i >= 11) {
                    break;
                }
                try {
                    bitmap = FrameInfoBuilder.captureBitmap(imageReader, this.rotation, filterType);
                    break;
                } catch (IllegalStateException e) {
                    sb.append("toCaptureWithRetry " + e.getMessage() + ", retry " + i + "\n");
                    XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "toCaptureWithRetry retry %s", Integer.valueOf(i));
                    Thread.sleep(100);
                    i++;
                }
            }
            // Whether the reader is closed here, after success or failure alike, depends only on
            // FrameInfoBuilder; if it is not closed, the caller still owns it.
            if (FrameInfoBuilder.shouldCloseImageReader()) {
                XLogger.infoAndReport("ScreenCaptuerSyncExecutor", "close image render");
                imageReader.close();
            }
            if (bitmap != null) {
                return bitmap;
            }
            String message = sb.toString();
            Intrinsics.checkNotNullExpressionValue(message, "logs.toString()");
            // The message collects one line per failed attempt; after ten failures it holds ten
            // lines, the last ending with retry 10.
            throw new IllegalStateException(message.toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
