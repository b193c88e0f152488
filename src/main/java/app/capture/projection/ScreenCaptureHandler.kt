/*
 * Runs screen captures through a media projection capturer and reports start, success and failure
 * to a listener. A request is dropped while the held capturer reports ready. Otherwise the
 * capturer is created if needed, and the capture either starts at once or first asks for
 * projection consent through an activity launcher and restarts with the returned intent.
 * runCapture hands the capturer a CaptureCallback, which shows a preview and routes the result or
 * error back into deliverResult or reportFailure. stopCapture and destroy clear the capturer, so a
 * consent reply that arrives afterwards ends in a "capturer stopped" failure.
 */
package app.capture.projection

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.capture2.CaptureMode
import app.capture2.CaptureParams
import app.capture2.ImageSaveParams
import app.capture3.ProjectionScreenshotCapturer
import app.capture3.ScreenshotCapturer
import app.ipc.IpcResultCaller
import app.util.XLogger
import app.frame.FrameInfoBuilder
import screenshot.overlay.ScreenshotAnimator
import screenshot.overlay.ScreenshotWindow
import service.ServiceLocator
import api.ActivityLauncher
import java.io.File

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ScreenCaptureHandler(
    val context: Context,
    private var listener: Capturer.CaptureListener?
) : Capturer {
    private var capturer: ScreenshotCapturer? = null

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val projectionManager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

    override fun capture(params: CaptureParams) {
        // A ready capturer counts as a capture in progress, and the new request is dropped without
        // any listener call.
        if (capturer?.isReady == true) {
            XLogger.infoAndReport(TAG, "inCapturing, ignore this: %s", capturer?.name)
            return
        }

        // The capturer is made on the first request, and later requests reuse it until
        // stopCapture resets it to null.
        if (capturer == null) {
            capturer = ProjectionScreenshotCapturer()
        }
        listener?.onStart(params.mode)

        XLogger.infoAndReport(TAG, "${getName()}: begin capture, mode: ${params.mode}")
        // Consent is asked only when all three checks fail: the original is to be kept,
        // FrameInfoBuilder is supported, and the params carry no intent it accepts. If any one of
        // them fails, for example isKeepOriginal is false, capture starts at once.
        if (!params.isKeepOriginal || !FrameInfoBuilder.isSupported() || FrameInfoBuilder.isValidIntent(params.mediaIntent)) {
            runCapture(params)
            return
        }

        XLogger.infoAndReport(TAG, "${getName()}: require mp permission")
        val activityLauncher = ServiceLocator.get(ActivityLauncher::class.java)
        // onStart has already been sent, so the listener's matching onSuccess or onFailure comes
        // later from this callback or from the capture callback.
        activityLauncher.requestPermission(context, "android.permission.MEDIA_PROJECT", Bundle.EMPTY, object : IpcResultCaller.Stub() {
            override fun onSuccess(intent: Intent?, extras: Boolean) {
                if (intent != null) {
                    FrameInfoBuilder.isValidIntent(intent)
                    // The new consent is held, so the next capture does not fall back on a spent one.
                    ProjectionManager.instance.setResultData(intent)
                    // The params are rebuilt around the new intent, and the other capture settings
                    // come from the original request.
                    runCapture(CaptureParams.withMediaIntent(intent, params))
                } else {
                    onFailed("no invalid mp data")
                }
            }

            override fun onFailed(reason: String) {
                reportFailure(params.mode, IllegalStateException(reason))
            }
        })
    }

    override fun getName(): String {
        return capturer?.name ?: TAG
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun destroy() {
        listener = null
        // With the listener cleared first, results that the capture callback delivers later reach
        // no one.
        stopCapture()
    }

    private fun reportFailure(mode: CaptureMode, e: Throwable) {
        XLogger.reportError(TAG, e, "${getName()}: %s capture failed", mode)
        listener?.onFailure(mode, e)
    }

    private fun deliverResult(file: File?, bitmap: Bitmap, mode: CaptureMode, time: Long) {
        // Cost is the time since runCapture began, so a start at 1000 ms and a finish at 1350 ms
        // logs 350.
        XLogger.infoAndReport(TAG, "${getName()}: capture success, cost: %s", System.currentTimeMillis() - time)
        listener?.onSuccess(bitmap, file?.let { Uri.fromFile(it) }, mode)
    }

    private fun runCapture(params: CaptureParams) {
        // The capturer can be cleared by stopCapture or destroy while consent is pending, so the
        // request is failed here instead of being started.
        val activeCapturer = capturer ?: run {
            reportFailure(params.mode, IllegalStateException("capturer stopped"))
            return
        }
        val startTime = System.currentTimeMillis()
        val callback = CaptureCallback(params, this, startTime)
        // From Android 14 a consent serves one capture: the next one asks again.
        if (FrameInfoBuilder.isSupported()) {
            ProjectionManager.instance.markSpent(params.mediaIntent)
        }
        activeCapturer.start(windowManager, projectionManager, params, callback)
    }

    override fun stopCapture() {
        capturer?.stop()
        capturer = null
    }

    /**
     * Each callback belongs to one runCapture call, so its mode and start time cannot mix with
     * those of a later request.
     */
    private class CaptureCallback(
        private val params: CaptureParams,
        private val handler: ScreenCaptureHandler,
        private val startTime: Long
    ) : ScreenshotCapturer.ScreenshotCallback {
        override fun onInfo(result: ImageSaveParams) {
            handler.deliverResult(result.file, result.bitmap, params.mode, startTime)
        }

        override fun onError(exception: Throwable) {
            handler.reportFailure(params.mode, exception)
        }

        /**
         * This only shows a preview: a mode that is neither save nor stitch shows nothing, and the
         * result still comes through onInfo.
         */
        override fun onBitmap(bitmap: Bitmap) {
            if (params.mode.isSave) {
                ScreenshotAnimator(handler.context, params.isShutterSound).show(bitmap, null, true, true)
            } else if (params.mode.isStitch) {
                ScreenshotWindow(handler.context).show(bitmap)
            }
        }
    }

    companion object {
        private const val TAG = "ScreenCaptureHandler"
    }
}
