/*
 * Takes screenshots by asking an accessibility service for a bitmap, then previews, saves and
 * reports the result to a listener. isSupported requires both the feature flag and an active
 * service. The capturing flag blocks overlapping requests: capture sets it, and only reportSuccess
 * or reportFailure clears it, both on the main thread. The preview uses a copy cropped by the
 * params' filter, while the save parameters are built from the full bitmap.
 */
package app.capture5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.WindowManager
import app.capture.projection.Capturer
import app.capture2.CaptureMode
import app.capture2.CaptureParams
import app.capture4.Analytics
import app.capture4.FeatureConfig
import app.ipc.IpcResultCaller
import app.util.ThreadUtils
import app.util.XLogger
import app.frame.FrameInfoBuilder
import pro.capture.screenshot.service.GlobalActionService
import screenshot.overlay.ScreenshotAnimator
import screenshot.overlay.ScreenshotWindow
import java.io.File

class AccessibilityCapturer(
    val context: Context,
    private var listener: Capturer.CaptureListener?
) : Capturer {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var capturing = false

    override fun getName(): String {
        return TAG
    }

    override fun isSupported(): Boolean {
        return FeatureConfig.isAcsCaptureEnabled() && GlobalActionService.isActive(context)
    }

    override fun capture(params: CaptureParams) {
        // A second request while one is in flight is dropped without a listener call.
        if (capturing) {
            XLogger.infoAndReport(TAG, "inCapturing, ignore this: %s", getName())
            return
        }
        capturing = true
        Analytics.logScreenCapture(TAG, "start", null)
        listener?.onStart(params.mode)
        XLogger.infoAndReport(TAG, "${getName()}: begin capture, mode: ${params.mode}")
        val startTime = System.currentTimeMillis()

        GlobalActionService.requestTakeShot(context, params, object : IpcResultCaller.Stub() {
            override fun onSuccess(intent: Intent?, extras: Boolean) {
                // A missing extra, or one of another type, leaves bitmap null and goes down the
                // failure path.
                val bitmap = intent?.getParcelableExtra<Bitmap>("access_take_sc")
                if (bitmap is Bitmap) {
                    val cropped = cropBitmap(bitmap, params)
                    // Both posts go to the main thread in order, so the preview is shown before
                    // the listener hears of success.
                    ThreadUtils.runOnMainThread { deliverBitmap(cropped, params) }
                    // The save path gets the uncropped bitmap, while only the preview is cropped.
                    val saveParams = FrameInfoBuilder.buildImageSaveParams(bitmap, params)
                    ThreadUtils.runOnMainThread { reportSuccess(saveParams.file, saveParams.bitmap, params.mode, startTime) }
                } else {
                    onFailed("invalid result")
                }
            }

            override fun onFailed(reason: String) {
                ThreadUtils.runOnMainThread { reportFailure(params.mode, IllegalStateException(reason)) }
            }
        })
    }

    /**
     * Nothing to stop: a request already sent to the service still runs, and the capturer can be
     * used again.
     */
    override fun stopCapture() {
    }

    override fun destroy() {
        // capturing is left as it is, so a reply still in flight clears it when it arrives.
        listener = null
    }

    private fun reportFailure(mode: CaptureMode, e: Throwable) {
        // The flag is cleared before the listener is called, so the listener can start a new
        // capture from its callback.
        capturing = false
        Analytics.logScreenCapture(TAG, "failed", e.message)
        XLogger.reportError(TAG, e, "${getName()}: %s capture failed", mode)
        listener?.onFailure(mode, e)
    }

    private fun reportSuccess(file: File?, bitmap: Bitmap, mode: CaptureMode, time: Long) {
        capturing = false
        Analytics.logScreenCapture(TAG, "success", null)
        XLogger.infoAndReport(TAG, "${getName()}: capture success, cost: %s", System.currentTimeMillis() - time)
        listener?.onSuccess(bitmap, file?.let { Uri.fromFile(it) }, mode)
    }

    private fun cropBitmap(bitmap: Bitmap, params: CaptureParams): Bitmap {
        // Without a filter type, the bitmap is returned unchanged.
        val filter = params.filterType ?: return bitmap
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val sourceRect = filter.adjustRect(rect, windowManager.defaultDisplay.rotation)
        // A copy is made only when the filter changed the rect. For example, a full rect of
        // 0,0,1080,2340 adjusted to 0,100,1080,2340 gives a 1080 by 2240 bitmap that starts at row
        // 100.
        return if (sourceRect == rect) bitmap
        else Bitmap.createBitmap(bitmap, sourceRect.left, sourceRect.top, sourceRect.width(), sourceRect.height())
    }

    private fun deliverBitmap(bitmap: Bitmap, params: CaptureParams) {
        if (params.mode.isSave) {
            ScreenshotAnimator(context, params.isShutterSound).show(bitmap, null, true, true)
        } else if (params.mode.isStitch) {
            ScreenshotWindow(context).show(bitmap)
        }
    }

    companion object {
        private const val TAG = "AcsCapturerImpl"
    }
}
