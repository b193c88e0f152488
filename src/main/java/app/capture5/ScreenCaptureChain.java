package app.capture5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.util.XLogger;

import app.capture2.CaptureMode;
import app.capture2.CaptureParams;

import app.capture.projection.Capturer;
import app.capture.projection.ScreenCaptureHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Capturer that prefers the primary capturer and uses the fallback when the primary reports itself
 * unavailable. Only the primary's callbacks pass through forwardingListener, so only its errors
 * can trigger a retry on the fallback.
 */
public final class ScreenCaptureChain implements Capturer {
    public final Capturer fallbackChain;
    public Capturer activeChain;
    public CaptureParams lastParams;
    public Capturer.CaptureListener listener;
    public final Capturer primaryChain;
    public final ForwardingListener forwardingListener;
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "ScreenCaptureChain";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ScreenCaptureChain(Context context, Capturer.CaptureListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = listener;
        this.forwardingListener = new ForwardingListener();
        // The primary reports through forwardingListener, so its errors reach onFailure below before
        // the caller sees anything.
        this.primaryChain = new app.capture5.AccessibilityCapturer(context, this.forwardingListener);
        // The fallback gets the caller's listener as it was at construction. Setting this.listener
        // to null in stopCapture does not change the reference the fallback already received.
        this.fallbackChain = new ScreenCaptureHandler(context, this.listener);
    }

    @Override // app.capture.projection.Capturer
    public void capture(CaptureParams captureParams) {
        Capturer next;
        Intrinsics.checkNotNullParameter(captureParams, "params");
        if (this.primaryChain.isSupported()) {
            next = this.primaryChain;
        } else {
            next = this.fallbackChain;
        }
        XLogger.infoAndReport(TAG, "begin capture by: " + next.getName());
        // The previous capturer is stopped only when switching to a different one; it keeps its
        // listener, for the chain may switch back to it.
        if (!Intrinsics.areEqual(next, this.activeChain)) {
            Capturer capturer = this.activeChain;
            if (capturer != null) {
                XLogger.infoAndReport(TAG, "capture change, pre: " + (capturer != null ? capturer.getName() : null) + ", now: " + next.getName());
                Capturer capturer2 = this.activeChain;
                if (capturer2 != null) {
                    capturer2.stopCapture();
                }
            }
        }
        this.activeChain = next;
        // Stored before start so that an error raised during start can still be retried on the
        // fallback.
        this.lastParams = captureParams;
        next.capture(captureParams);
    }

    @Override // app.capture.projection.Capturer
    public String getName() {
        return TAG;
    }

    @Override // app.capture.projection.Capturer
    public boolean isSupported() {
        return true;
    }

    @Override // app.capture.projection.Capturer
    public void destroy() {
        // Detach first so the caller's listener is cleared before the active capturer is torn
        // down.
        stopCapture();
        Capturer capturer = this.activeChain;
        if (capturer != null) {
            capturer.destroy();
        }
        // Cleared so the next start does not destroy this capturer a second time.
        this.activeChain = null;
    }

    @Override // app.capture.projection.Capturer
    public void stopCapture() {
        Capturer capturer = this.activeChain;
        if (capturer != null) {
            capturer.stopCapture();
        }
        // After this, forwarded start and capture events are dropped. onFailure still retries the
        // fallback, because lastParams is kept.
        this.listener = null;
    }

    private class ForwardingListener implements Capturer.CaptureListener {
        public ForwardingListener() {
        }

        @Override // app.capture.projection.Capturer.CaptureListener
        public void onSuccess(Bitmap bitmap, Uri uri, CaptureMode captureMode) {
            Intrinsics.checkNotNullParameter(captureMode, "mode");
            Capturer.CaptureListener captureListener = ScreenCaptureChain.this.listener;
            if (captureListener != null) {
                captureListener.onSuccess(bitmap, uri, captureMode);
            }
        }

        @Override // app.capture.projection.Capturer.CaptureListener
        public void onFailure(CaptureMode captureMode, Throwable throwable) {
            // Retry the last request with the fallback capturer before reporting the error.
            CaptureParams params = ScreenCaptureChain.this.lastParams;
            // lastParams is only ever set, never cleared. Once start has run, errors from the
            // primary restart the fallback and are not forwarded.
            if (params != null) {
                XLogger.infoAndReport(TAG, "fallback to " + ScreenCaptureChain.this.fallbackChain.getName());
                ScreenCaptureChain.this.activeChain = ScreenCaptureChain.this.fallbackChain;
                ScreenCaptureChain.this.fallbackChain.capture(params);
                return;
            }
            Capturer.CaptureListener captureListener = ScreenCaptureChain.this.listener;
            if (captureListener != null) {
                captureListener.onFailure(captureMode, throwable);
            }
        }

        @Override // app.capture.projection.Capturer.CaptureListener
        public void onStart(CaptureMode captureMode) {
            Intrinsics.checkNotNullParameter(captureMode, "mode");
            Capturer.CaptureListener captureListener = ScreenCaptureChain.this.listener;
            if (captureListener != null) {
                captureListener.onStart(captureMode);
            }
        }
    }
}
