/*
 * Takes screen captures through a media projection. The constructor keeps the projection grant as
 * a result code and intent, measures the real display size and density, and creates an RGBA
 * ImageReader at that size. Each capture obtains a fresh projection and mirrors the screen into
 * the reader's surface through a new virtual display. It then polls the reader for a frame and
 * turns it into a Bitmap. The projection and display stay alive until the next capture or destroy,
 * which releases the display, the projection and the reader in that order.
 */
package pro.capture.screenshot.component.shot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import pro.capture.screenshot.fragment.renrelix.CaptureException;
import pro.capture.screenshot.util.SystemUtils;

public class ScreenshotCapturer {
    private Intent resultData = null;
    private MediaProjection mediaProjection = null;
    private VirtualDisplay virtualDisplay = null;
    private ImageReader imageReader = null;
    private int mResultCode = 0;
    private int width = 0;
    private int height = 0;
    private int densityDpi = 0;
    private boolean initialized = false;

    private final MediaProjectionManager projectionManager;

    public ScreenshotCapturer(WindowManager windowManager, MediaProjectionManager projectionManager, Intent data, int resultCode) {
        this.resultData = data;
        this.mResultCode = resultCode;
        this.projectionManager = projectionManager;

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);

        densityDpi = metrics.densityDpi;
        width = point.x;
        height = point.y;

        // Holds up to two frames. Its surface becomes the virtual display's output in
        // createDisplay, so frames come out at the real screen size.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888 , 2);

        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.d("prepared the virtual environment");
        }

        // Set only after the reader exists, so capture's check passes for any instance whose
        // constructor returned.
        initialized = true;
    }

    private void acquireProjection() throws ScreenshotException {
        // Stopping the previous projection first means each capture uses a new one and at most one
        // is held.
        stopProjection();
        try {
            mediaProjection = projectionManager.getMediaProjection(mResultCode, resultData);
        } catch (IllegalStateException e) {
            // Wrapped so callers deal with the declared checked exception instead of an unchecked
            // one.
            throw new ScreenshotException(e);
        }
    }

    private void createDisplay() throws ScreenshotException {
        // Releasing the previous display first keeps repeated captures from stacking virtual
        // displays.
        releaseDisplay();
        try {
            // Requires acquireProjection to have run first. The display renders the mirrored
            // screen at the stored size and density into the reader's surface, which is where
            // captureBitmap reads.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
                    width, height, densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(), null, null);
        } catch (SecurityException e) {
            throw new ScreenshotException(e);
        }
        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.d("virtual displayed");
        }
    }

    private Bitmap captureBitmap() throws CaptureException {
        Image image = null;

        // Frames arrive some time after the display is created. The reader is therefore polled
        // three times with waits of 150, 300 and 450 ms (900 ms in all), then once more after the
        // loop.
        for (int i = 0; i < 3; i++) {
            if (image != null) break;
            image = imageReader.acquireLatestImage();
            if (image == null) {
                if (SystemUtils.isDebugMode()) {
                    com.orhanobut.logger.Logger.w("image == null, restart " + i);
                }
                try {
                    Thread.sleep(150 * (i + 1));
                } catch (InterruptedException ignore) { }
            }
        }

        if (image == null) {
            image = imageReader.acquireLatestImage();
        }

        if (image == null) {
            // This is unchecked, so it escapes capture outside the declared exception types.
            throw new IllegalStateException("image == null");
        }

        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        // rowStride is bytes per row and can exceed pixelStride times width when rows are padded.
        int rowStride = planes[0].getRowStride();
        try {
            // The buffer rows may be padded, so the bitmap is first created at the full row width.
            Bitmap bitmap = Bitmap.createBitmap(rowStride / pixelStride,
                    height, Bitmap.Config.ARGB_8888);
            // For example, with width 1080, pixelStride 4 and rowStride 4352, the bitmap is 1088
            // pixels wide. The test below is then true and the copy is cropped to 1080.
            bitmap.copyPixelsFromBuffer(buffer);
            if (pixelStride * width != rowStride) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            }
            // Closing returns the frame to the reader, which can hold only two.
            image.close();

            if (SystemUtils.isDebugMode()) {
                com.orhanobut.logger.Logger.d("image data captured");
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            // The image is closed before rethrowing, and the message carries the requested frame
            // size.
            image.close();
            String format = String.format("require size: %sx%s\n", width, height);
            throw new CaptureException(format + e.getMessage());
        }
    }

    private void stopProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
            if (SystemUtils.isDebugMode()) {
                com.orhanobut.logger.Logger.d("teardown MediaProjection");
            }
        }
    }

    private void releaseDisplay() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
            if (SystemUtils.isDebugMode()) { com.orhanobut.logger.Logger.d("virtual display stopped"); }
        }
    }

    public Bitmap capture() throws ScreenshotException, CaptureException {
        if (!initialized) throw new IllegalStateException("createVirtualEnvironment error");
        try {
            // An interrupt during this 150 ms wait is ignored and the capture goes on.
            Thread.sleep(150);
        } catch (InterruptedException ignore) {}
        acquireProjection();
        createDisplay();
        return captureBitmap();
    }

    public void destroy() {
        // Each release has its own try, so a failure in one still lets the later ones run.
        try { releaseDisplay(); } catch (Throwable ignore) { }
        try { stopProjection(); } catch (Throwable ignore) { }
        try { imageReader.close(); } catch (Throwable ignore) { }
        if (SystemUtils.isDebugMode()) { com.orhanobut.logger.Logger.d("application destroy"); }
    }

    public boolean isAvailable() { return initialized; }
}
