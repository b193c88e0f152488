/*
 * Handles each image the capture ImageReader produces, either converting it to a bitmap for the
 * async executor or waiting for another image. It reads the executor's state, rotation and
 * SDK-dependent settings through the executor's static accessors. Every final outcome goes to
 * deliverResult, which releases the capture before calling the callback. Images are converted only
 * while the state is 1.
 */
package app.capture;

import android.media.ImageReader;

import app.util.XLogger;
import app.util.ConfigUtils;

import app.capture2.CaptureParams;

import app.frame.FrameInfoBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class FrameListener implements ImageReader.OnImageAvailableListener {

    /**
     * Failed conversions so far for this capture; it only counts IllegalStateExceptions on the
     * path where a timeout is posted.
     */
    public int retryCount;

    public final int maxRetryCount;

    public final ScreenCaptureAsyncExecutor executor;

    public final FrameCallback callback;

    public final CaptureParams params;

    public FrameListener(int maxRetryCount, ScreenCaptureAsyncExecutor executor, FrameCallback callback, CaptureParams params) {
        this.maxRetryCount = maxRetryCount;
        this.executor = executor;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        try {
            Intrinsics.checkNotNullParameter(imageReader, "reader");
            XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "take frame got image available for: " + this.retryCount + ", maxRetryCount: " + this.maxRetryCount + ", target: " + ScreenCaptureAsyncExecutor.access$getSkipTimeoutCheck(this.executor) + ", delay: " + ScreenCaptureAsyncExecutor.access$getForceSleepDelay(this.executor));
            // When the timeout check is skipped, the handler thread sleeps forceSleepDelay ms (350
            // by default) before reading the image, and a failed conversion is not retried.
            if (ScreenCaptureAsyncExecutor.access$getSkipTimeoutCheck(this.executor)) {
                Thread.sleep(ScreenCaptureAsyncExecutor.access$getForceSleepDelay(this.executor));
            }
            if (ScreenCaptureAsyncExecutor.access$getState(this.executor).get() == 1) {
                try {
                    ScreenCaptureAsyncExecutor.access$deliverResult(this.executor, this.callback, FrameInfoBuilder.captureBitmap(imageReader, ScreenCaptureAsyncExecutor.access$getRotation(this.executor), this.params.getFilterType()));
                } catch (Throwable error) {
                    // A retry happens only when a timeout is pending to end the wait; e.g. with
                    // maxRetryCount 3 the first two IllegalStateExceptions return and wait for the
                    // next image, and the third is delivered as an error.
                    if (!ScreenCaptureAsyncExecutor.access$getSkipTimeoutCheck(this.executor) && (error instanceof IllegalStateException)) {
                        int count = this.retryCount + 1;
                        this.retryCount = count;
                        if (count < this.maxRetryCount) {
                            XLogger.infoAndReport("ScreenCaptureAsyncExecutor", "take frame got exception: " + error.getMessage() + ", retry");
                            return;
                        }
                    }
                    ScreenCaptureAsyncExecutor.access$deliverResult(this.executor, this.callback, error);
                }
            } else if (ScreenCaptureAsyncExecutor.access$getState(this.executor).get() != 2 && ConfigUtils.getBoolean("report_take_frame_wrong_state", true)) {
                ScreenCaptureAsyncExecutor.access$deliverResult(this.executor, this.callback, new IllegalStateException("take frame got wrong state v2: " + ScreenCaptureAsyncExecutor.access$getState(this.executor).get()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
