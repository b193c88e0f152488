/*
 * Runs screen captures through a media projection and sends each captured bitmap to one of three
 * places: a saved file that is then shared, an editor view, or a stitch preview that collects
 * several images. startCapture must run first, because it stores the projection intent and result
 * code that startDirectCapture later reuses. Each capture is an RxJava chain that grabs the bitmap
 * on an io thread, moves to the main thread for overlay work, and goes back to io for file writes.
 * The capturing flag and the recorder are shared state: a capture sets the flag, and every success
 * and failure path ends in releaseProjection, which clears it and destroys the recorder.
 */
package pro.capture.screenshot.service;

import io.reactivex.Observable;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.component.shot.SaveParams;
import pro.capture.screenshot.component.shot.ScreenshotCaptureSource;
import pro.capture.screenshot.component.shot.ScreenshotCapturer;
import pro.capture.screenshot.component.shot.ScreenshotException;
import pro.capture.screenshot.component.shot.ScreenshotListener;
import pro.capture.screenshot.component.shot.ScreenshotOverlay;
import pro.capture.screenshot.component.shot.ScreenshotOverlay2;
import pro.capture.screenshot.component.shot.ShotPreviewView;
import pro.capture.screenshot.component.shot.StitchPreviewView;
import pro.capture.screenshot.util.AppSettings;
import pro.capture.screenshot.util.AnalyticsTracker;
import pro.capture.screenshot.util.FileHelper;
import pro.capture.screenshot.util.IntentLauncher;
import pro.capture.screenshot.util.ShareHelper;
import pro.capture.screenshot.util.StorageUtils;
import pro.capture.screenshot.util.SystemUtils;
import pro.capture.screenshot.util.Toaster;

/**
 * Also serves as the listener for the editor and stitch views it creates, so their dismiss, add,
 * select and finish events come back here.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureHandler implements ScreenshotListener,
        StitchPreviewView.StitchCallback {

    private static final String TAG = "ScreenCaptureHandler";

    private final Context mContext;
    private final WindowManager windowManager;
    private final MediaProjectionManager projectionManager;
    private final CaptureCallback callback;
    /**
     * Projection grant saved by startCapture so that startDirectCapture can build new capturers
     * later; it stays null until startCapture has run.
     */
    private Intent resultData;
    private int resultCode;
    /**
     * Current capturer; releaseProjection destroys it and sets it to null, so each capture builds
     * a new one.
     */
    private ScreenshotCapturer recorder;
    /**
     * True from the start of a capture until releaseProjection; both start methods return early
     * while it is set, so only one capture runs at a time.
     */
    private volatile boolean capturing;
    /**
     * Subscription of the most recent capture chain; only destroy disposes it.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Created on first use and kept for later captures until destroy.
     */
    private ShotPreviewView editor;
    private StitchPreviewView preview;

    ScreenCaptureHandler(Context context, CaptureCallback cb) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        callback = cb;
        projectionManager = (MediaProjectionManager) mContext.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Last step of the direct save path: releases the projection before the toast and the share
     * intent, then passes the saved Uri to the callback.
     */
    private void notifySuccess(Uri uri) {
        AnalyticsTracker.logCategoryEvent(TAG, "direct", "success");
        releaseProjection();
        Toaster.show(R.string.b82);
        IntentLauncher.shareImageUri(mContext, uri);
        callback.onCaptureSaved(uri);
    }

    /**
     * Handles a failure to show the editor or stitch view. A BadTokenException or
     * SecurityException is reported as OVERLAY_ERROR_CANNOT_DRAW_OVER_OTHER_APPS and any other
     * error as OVERLAY_ERROR_NONE, with true as the first callback argument in both cases.
     */
    private void reportDrawOverError(Throwable e) {
        if (SystemUtils.isAlphaChannel()) {
            ShareHelper.sendFeedbackEmail(mContext, SystemUtils.getStackTraceString(e));
        }

        SystemUtils.reportException(e);
        AnalyticsTracker.logCategoryEvent(TAG, "cap", "cannot draw over");

        boolean launchPermissionRequest = e instanceof BadTokenException || e instanceof SecurityException;
        callback.onCaptureFinished(true,
                launchPermissionRequest ? CaptureCallback.OVERLAY_ERROR_CANNOT_DRAW_OVER_OTHER_APPS : CaptureCallback.OVERLAY_ERROR_NONE);
    }

    private void onCaptureUri(Uri uri) {
        captureFromUri(uri, false);
    }

    /**
     * Error path for stitch captures: it passes false for report and shows the preview content
     * again, since startDirectCapture hid it before capturing.
     */
    private void onCaptureError(Throwable throwable) {
        handleFailure(false, false, throwable);
        if (preview != null) preview.showContent();
    }

    private void handleError(Throwable e) {
        handleFailure(false, true, e);
    }

    /**
     * Used by the save-and-share branch of startCapture, so its failures are logged under the
     * direct category.
     */
    private void handleFatalError(Throwable e) {
        handleFailure(true, true, e);
    }

    private void onFileSaved(File file) {
        notifySuccess(Uri.fromFile(file));
    }

    /**
     * A null stream, a failed compress or a failed close becomes an IOException.
     */
    private File saveToFile(SaveParams params)
            throws IOException {
        OutputStream stream = FileHelper.getOutputStream(mContext, params.file);
        if (stream == null)
            throw new IOException("getOutputStream error " + params.file.getPath());

        boolean compressed = params.bitmap.compress(params.compressFormat,
                params.quality, stream);
        // The stream is closed before the compress result is checked, so it is closed even when
        // compression fails; if the close also fails, the close error is the one thrown.
        try {
            stream.close();
        } catch (Exception e) {
            throw new IOException("close error " + params.file.getPath(), e);
        }
        if (!compressed)
            throw new IOException("compress error " + params.file.getPath());
        return params.file;
    }

    /**
     * Stitch captures write to a file from FileHelper.newTempFile, while createScreenshotParams
     * uses FileHelper.newScreenshotFile.
     */
    private static SaveParams createTempParams(String ext, int quality,
            CompressFormat fmt, Bitmap bitmap) {
        return new SaveParams(bitmap, FileHelper.newTempFile(ext), quality, fmt);
    }

    /**
     * Runs on the main thread inside the pipeline. It shows the bitmap in a ScreenshotOverlay2
     * built with the desktopIconVisible flag, which arrives here as isDirect, and returns the
     * params unchanged so the save step can follow.
     */
    private SaveParams processBitmap(boolean isDirect, SaveParams param) {
        ScreenshotOverlay2 overlay = new ScreenshotOverlay2(mContext, isDirect);
        overlay.show(param.bitmap, null, true, true);
        return param;
    }

    /**
     * When replace is true, an existing preview is reset so the Uri starts a new set; otherwise
     * the image is appended. A failure to show the view goes through reportDrawOverError, and the
     * projection is released in either case.
     */
    private void captureFromUri(Uri uri, boolean replace) {
        if(preview == null) {
            preview = new StitchPreviewView(mContext, this);
        }else {
            if(replace) {
                preview.reset();
            }
        }

        try {
            preview.addImage(uri);
            preview.showContent();
            AnalyticsTracker.logCategoryEvent(TAG, "cap_next", "success");
        } catch (Exception e) {
            reportDrawOverError(e);
        }
        releaseProjection();
    }

    /**
     * Shared failure handler: isDirect only chooses the analytics category, report becomes the
     * first callback argument, and a ScreenshotException maps to OVERLAY_ERROR_SCREEN_CAPTURE. The
     * projection is released before any toast is shown.
     */
    private void handleFailure(boolean isDirect, boolean report, Throwable e) {
        String stackTrace = SystemUtils.getStackTraceString(e);
        SystemUtils.reportException(e);

        if (isDirect) {
            AnalyticsTracker.logCategoryEvent(TAG, "direct", "failed: " + stackTrace);
        } else {
            AnalyticsTracker.logCategoryEvent(TAG, "cap", "failed: " + stackTrace);
        }

        if (SystemUtils.isDebugMode()) {
            com.orhanobut.logger.Logger.e(e, "capture failed");
        }

        callback.onCaptureFinished(
                report,
                e instanceof ScreenshotException ? CaptureCallback.OVERLAY_ERROR_SCREEN_CAPTURE : CaptureCallback.OVERLAY_ERROR_NONE);
        releaseProjection();

        // report error
        if (StorageUtils.isNoSpaceError(e)) {
            Toaster.showShortToast(TheApplication.getStringById(R.string.b81) + ": " +
                    TheApplication.getStringById(R.string.b6v));
        }else if(StorageUtils.isPermissionDenied(e)){
            // For a permission error, if WRITE_EXTERNAL_STORAGE is not granted it shows a toast
            // and calls IntentLauncher.openShortcuts; if it is granted, the error toast adds a
            // second string instead.
            boolean permitted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
            if(!permitted){
                Toaster.show(R.string.b6p);
                IntentLauncher.openShortcuts(mContext);
                // Returning here skips the feedback email for this case only.
                return;
            }else{
                Toaster.showShortToast(TheApplication.getStringById(R.string.b81) + ": " +
                        TheApplication.getStringById(R.string.dg));
            }
        }else {
            Toaster.show(R.string.b81);
        }

        // send feedback email
        if (SystemUtils.isAlphaChannel()) {
            ShareHelper.sendFeedbackEmail(mContext, stackTrace);
        }
    }

    /**
     * Used by the stitch path; the Uri built from the written file is what the preview receives.
     */
    private Uri saveAndGetUri(SaveParams param)
            throws IOException {
        saveToFile(param);
        return Uri.fromFile(param.file);
    }

    private static SaveParams createScreenshotParams(String ext,
            int quality, CompressFormat format, Bitmap bitmap) {
        return new SaveParams(bitmap, FileHelper.newScreenshotFile(ext), quality,
                format);
    }

    /**
     * Can run more than once, since a null recorder is skipped. Clearing capturing here is what
     * allows the next start call to proceed.
     */
    private void releaseProjection() {
        capturing = false;
        if (recorder != null) {
            recorder.destroy();
            recorder = null;
        }
    }

    /**
     * Main-thread step of the stitch pipeline: shows the bitmap in a ScreenshotOverlay, then
     * passes the params on to be saved.
     */
    private SaveParams applyDecoration(SaveParams param) {
        ScreenshotOverlay overlay = new ScreenshotOverlay(mContext);
        overlay.showScreenshot(param.bitmap);
        return param;
    }

    private File saveAndGetFile(SaveParams param) throws IOException {
        saveToFile(param);
        return param.file;
    }

    /**
     * Editor path: reuses one ShotPreviewView, reports a failure to show it through
     * reportDrawOverError, and releases the projection after either outcome.
     */
    private void editBitmap(Bitmap bitmap) {
        if(editor == null){
            editor = new ShotPreviewView(mContext, this);
        }
        try {
            editor.showBitmap(bitmap);
            AnalyticsTracker.logCategoryEvent(TAG, "cap", "success");
        } catch (Exception e) {
            reportDrawOverError(e);
        }
        releaseProjection();
    }

    /**
     * A Uri chosen in the stitch view replaces the images it currently holds.
     */
    @Override
    public void onUriSelected(Uri uri) {
        captureFromUri(uri, true);
    }

    /**
     * Start capturing a screenshot with given intent.
     */
    void startCapture(final boolean isDirect, final boolean desktopIconVisible,
            Intent data, int dataCode,
            int delayMillis) {

        // Checked before any state changes, so a second call during a capture has no effect at
        // all.
        if (capturing) return;
        resultData = data;
        resultCode = dataCode;

        // PRE_CAPTURING
        callback.onCaptureStarting();
        recorder = new ScreenshotCapturer(windowManager, projectionManager, data,
                dataCode);

        if (isDirect) {
            final String format = AppSettings.getDefaultExportFormat();
            final CompressFormat compressFormat = SystemUtils.getCompressFormat(format);
            final int quality = AppSettings.getDefaultExportQuality();
            // CAPTURING
            capturing = true;
            // Direct branch: the bitmap is captured on io, wrapped with the default export format
            // and quality, shown on the main thread by processBitmap, written on io, and delivered
            // on the main thread after delayMillis. RxJava's delay does not hold back errors, so
            // handleFatalError runs without waiting.
            disposable = Observable.create(new ScreenshotCaptureSource(recorder))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(bitmap -> createScreenshotParams(format, quality, compressFormat, bitmap))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(param -> processBitmap(desktopIconVisible, param))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(param -> saveAndGetFile(param))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .delay(delayMillis, TimeUnit.MILLISECONDS,
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(file -> onFileSaved(file),
                            this::handleFatalError);
        } else {
            // CAPTURING
            capturing = true;
            // Editor branch: after the delay the bitmap goes straight to editBitmap, and nothing
            // is written to disk.
            disposable = Observable.create(new ScreenshotCaptureSource(recorder))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .delay(delayMillis, TimeUnit.MILLISECONDS,
                            io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> editBitmap(bitmap),
                            this::handleError);
        }
    }


    @Override
    public void onDismissed() {
        callback.onCaptureFinished(true, CaptureCallback.OVERLAY_ERROR_NONE);
    }

    /**
     * A capture is allowed while there is no preview or while canAddMore is true; otherwise the
     * toast string is formatted with 9.
     */
    @Override
    public void onAddRequested() {
        if(preview == null || preview.canAddMore()) {
            startDirectCapture();
        }else {
            Toaster.showShortToast(mContext.getString(R.string.di, 9));
        }
    }

    @Override
    public void onStitchFinished() {
        callback.onCaptureFinished(true, CaptureCallback.OVERLAY_ERROR_NONE);
    }


    /**
     * Start direct screenshot capture.
     */
    void startDirectCapture() {

        // Depends on resultData and resultCode from an earlier startCapture, and unlike
        // startCapture it does not call onCaptureStarting.
        if (capturing) return;

        if(preview != null) {
            // Hidden for the capture; captureFromUri or onCaptureError shows it again.
            preview.hideContent();
        }

        recorder = new ScreenshotCapturer(windowManager, projectionManager, resultData,
                resultCode);

        final String format = AppSettings.getDefaultExportFormat();
        final CompressFormat compressFormat = SystemUtils.getCompressFormat(format);
        final int quality = AppSettings.getDefaultExportQuality();
        // CAPTURING
        capturing = true;
        // Stitch branch: the bitmap gets the applyDecoration overlay, is saved to a temp file, and
        // the resulting Uri is appended to the preview. No delay applies here.
        disposable = Observable.create(new ScreenshotCaptureSource(recorder))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(bitmap -> createTempParams(format, quality, compressFormat, bitmap))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(param -> applyDecoration(param))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(param -> saveAndGetUri(param))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(uri -> onCaptureUri(uri),
                        this::onCaptureError);
    }


    /**
     * Disposes the running chain first, so no late callback reaches views that are about to be
     * destroyed, then releases the projection last.
     */
    void destroy() {
        if(disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if(editor != null) {
            editor.destroy();
            editor = null;
        }
        if(preview != null) {
            preview.destroy();
            preview = null;
        }
        releaseProjection();
    }

    /**
     * Receives capture lifecycle events; the second argument of onCaptureFinished is one of the
     * OVERLAY_ERROR codes below.
     */
    interface CaptureCallback {
        void onCaptureStarting();

        void onCaptureSaved(Uri uri);

        void onCaptureFinished(boolean normalFinish, int overlayError);

        int OVERLAY_ERROR_NONE = 0;
        int OVERLAY_ERROR_CANNOT_DRAW_OVER_OTHER_APPS = 2;
        int OVERLAY_ERROR_SCREEN_CAPTURE = 1;
    }

}
