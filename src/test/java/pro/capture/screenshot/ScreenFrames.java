package pro.capture.screenshot;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.capture.ScreenCaptureAsyncExecutor;
import app.capture.projection.Capturer;
import app.capture.projection.ScreenCaptureHandler;
import app.capture3.ProjectionScreenshotCapturer;
import app.capture5.ScreenCaptureChain;
import pro.capture.screenshot.service.ScreenshotService;

/**
 * Hands screen frames to the running capture of the service, as the screen's virtual display
 * hands them: the frame is drawn into the surface of the image reader that the capture created,
 * and the reader calls its listener (FrameListener), which reads it (FrameInfoBuilder.captureBitmap).
 *
 * Robolectric's native reader gives out an image even when none is queued, where a device answers
 * that none is; so acquireLatestImage, which reads until none is left, would never end. One image
 * of each reader is held here, which leaves the reader's listener one buffer: it stops at the
 * frame, as it would on a device.
 */
final class ScreenFrames {

    private static final Map<ImageReader, Object> HELD = new WeakHashMap<>();

    private ScreenFrames() {
    }

    /** A frame of the screen's size (the capture's reader) filled with one colour. */
    static void hand(ScreenshotService service, int color) throws Exception {
        ImageReader reader = waitForReader(service);
        Bitmap frame = Bitmap.createBitmap(reader.getWidth(), reader.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        hand(reader, frame);
    }

    /** Waits until the service's capture has made its reader and display, then hands it the frame. */
    static void hand(ScreenshotService service, Bitmap frame) throws Exception {
        hand(waitForReader(service), frame);
    }

    /** Draws the frame into the reader's surface (its top left corner at the surface's). */
    static void hand(ImageReader reader, Bitmap frame) {
        synchronized (HELD) {
            if (!HELD.containsKey(reader)) {
                HELD.put(reader, reader.acquireNextImage());
            }
        }
        Surface surface = reader.getSurface();
        Canvas canvas = surface.lockHardwareCanvas();
        canvas.drawBitmap(frame, 0, 0, null);
        surface.unlockCanvasAndPost(canvas);
    }

    /** The image reader of the service's running projection capture, once it has a display. */
    static ImageReader waitForReader(ScreenshotService service) throws InterruptedException {
        waitFor(() -> session(service) != null);
        return session(service).imageReader;
    }

    /** The service's running projection capture, or null while none has its reader and display. */
    static ScreenCaptureAsyncExecutor session(ScreenshotService service) {
        try {
            Capturer handler = service.captureController instanceof ScreenCaptureChain
                    ? ((ScreenCaptureChain) service.captureController).fallbackChain : service.captureController;
            if (!(handler instanceof ScreenCaptureHandler)) {
                return null;
            }
            Field field = ScreenCaptureHandler.class.getDeclaredField("capturer");
            field.setAccessible(true);
            ProjectionScreenshotCapturer capturer = (ProjectionScreenshotCapturer) field.get(handler);
            ScreenCaptureAsyncExecutor session = capturer != null ? capturer.session : null;
            return session != null && session.isCapturing() && session.virtualDisplay != null
                    && session.imageReader != null ? session : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The capture runs on its own thread and its delays on the clock: both are let run. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
