/*
 * Runs as an accessibility service that is controlled entirely through start intents: the
 * companion functions build intents with action strings and extras, and onStartCommand sends each
 * one to handleIntent. The running state lives in the companion flag x. It is set when the service
 * connects or unbinds, or by start and stop requests, and each change is posted on the
 * "g_acc_sta_k" channel. Screenshot requests wait for a delay on the main thread, capture the
 * default display on API 30 and above, and return a software bitmap or an error through an
 * IpcResultCaller. Scroll requests dispatch a swipe gesture and post event 1 before it, then 2 on
 * completion or 3 on cancellation.
 */
package pro.capture.screenshot.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.capture2.CaptureParams
import app.capture4.AccessibilityUtils
import app.capture4.FeatureConfig
import app.ipc.IpcResultCaller
import app.ipc.IpcResultCallback
import app.util.XLogger as Logger
import app.util.SdkVersion
import app.util.ThreadUtils
import app.event.ReflectionHelper
import java.util.concurrent.Executors

class GlobalActionService : AccessibilityService() {

    /**
     * Single-thread executor on which takeScreenshot delivers its callbacks; it is shut down in
     * onDestroy.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    private val windowManager: WindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    companion object {

        /**
         * Written only by setRunning, and read by isActive.
         */
        private var x: Boolean = false

        @JvmStatic
        fun isActive(context: Context): Boolean {
            // True only when the service is enabled in system settings and has also been marked
            // running.
            return isAccessibilityEnabled(context) && x
        }

        fun isAccessibilityEnabled(context: Context): Boolean {
            return AccessibilityUtils.isServiceEnabled(context, GlobalActionService::class.java)
        }

        fun startScreenshot(context: Context, orientation: Int) {
            val intent = Intent(
                context,
                GlobalActionService::class.java
            )
            intent.action = "access_s_s"
            // Orientation 0 becomes 2, and any other value becomes 1; handleIntent reads this
            // extra with a default of 1.
            intent.putExtra(
                "param_ori",
                if (orientation == 0) 2 else 1
            )
            context.startService(intent)
        }

        @JvmStatic
        fun requestStartService(context: Context) {
            val checkAccessibilityEnabled = AccessibilityUtils.isServiceEnabled(
                context,
                GlobalActionService::class.java
            )
            Logger.infoAndReport(
                "GlobalActionService",
                "requestStartService, checkAccessibilityEnabled = $checkAccessibilityEnabled"
            )
            // When the service is not enabled, the request is only logged and no intent is sent.
            if (checkAccessibilityEnabled) {
                val intent = Intent(context, GlobalActionService::class.java)
                intent.action = "access_req_start"
                context.startService(intent)
            }
        }

        @JvmStatic
        fun requestStopService(context: Context) {
            val checkAccessibilityEnabled = AccessibilityUtils.isServiceEnabled(
                context,
                GlobalActionService::class.java
            )
            Logger.infoAndReport(
                "GlobalActionService",
                "requestStartService, checkAccessibilityEnabled = $checkAccessibilityEnabled"
            )
            if (checkAccessibilityEnabled) {
                val intent = Intent(context, GlobalActionService::class.java)
                intent.action = "access_req_stop"
                context.startService(intent)
            }
        }

        fun requestTakeShot(context: Context, params: CaptureParams, callback: IpcResultCaller) {
            val intent = Intent(context, GlobalActionService::class.java)
            intent.action = "access_take_sc"
            // Uses the larger of the requested duration and the forced delay, so a duration of 100
            // with a forced delay of 300 waits 300.
            intent.putExtra("key_delay", Math.max(params.duration, FeatureConfig.getAcsCaptureForceDelayTime()))
            // The callback is wrapped so it can travel as a Parcelable extra; handleIntent drops
            // the request if the extra it reads back is not an IpcResultCaller.
            intent.putExtra("key_callback", IpcResultCallback(callback))
            context.startService(intent)
        }
    }

    /**
     * Events are ignored, because the service is used only for gestures and screenshots.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
    }

    override fun onInterrupt() {
        Logger.infoAndReport("GlobalActionService", "onInterrupt")
    }

    override fun onServiceConnected() {
        setRunning(true)
        Logger.infoAndReport("GlobalActionService", "onServiceConnected")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.infoAndReport("GlobalActionService", "onUnbind")
        setRunning(false)
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        // If the process is killed, the system does not restart the service to redeliver the
        // intent.
        return START_NOT_STICKY
    }

    private fun postEvent(event: Int) {
        ReflectionHelper
            .get("g_acc_evn_k", Int::class.java)
            .post(event)
    }

    /**
     * Posting on "g_acc_sta_k" lets observers follow the state without polling isActive.
     */
    private fun setRunning(x: Boolean) {
        GlobalActionService.x = x
        ReflectionHelper
            .get("g_acc_sta_k", Boolean::class.java)
            .post(x)
    }

    private fun handleIntent(intent: Intent?) {
        Logger.infoAndReport("GlobalActionService", "doAction: ${intent?.action}")
        when (intent?.action) {
            "access_req_start" -> {
                setRunning(true)
            }
            "access_req_stop" -> {
                setRunning(false)
            }
            "access_s_s" -> {
                // Event 1 marks that the scroll has started; performScroll's callback later posts
                // 2 or 3.
                postEvent(1)
                performScroll(
                    4096,
                    intent.getIntExtra("param_ori", 1)
                )
            }
            "access_take_sc" -> {
                val delay = intent.getLongExtra("key_delay", 0)
                val callback = intent.getParcelableExtra<Parcelable>("key_callback").let {
                    if (it is IpcResultCaller) it else null
                } ?: return
                Logger.infoAndReport("GlobalActionService", "start take shot: $delay")
                // The capture runs on the main thread after delay milliseconds, with 0 when the
                // extra is absent.
                ThreadUtils.runOnMainThreadDelayed({
                    takeScreenshot2(callback)
                }, delay)
            }
        }
    }

    private fun takeScreenshot2(callback: IpcResultCaller) {
        // takeScreenshot exists only from API 30, so earlier versions throw here before the
        // callback is used.
        if (!SdkVersion.isSdkAtLeast(Build.VERSION_CODES.R)) {
            throw IllegalStateException("not support perform take shot")
        }
        // Without a default display the method returns and the callback is not invoked.
        val display = windowManager.defaultDisplay ?: return
        try {
            takeScreenshot(display.displayId, executor, object : TakeScreenshotCallback {
                override fun onSuccess(screenshot: ScreenshotResult) {
                    var data: Bitmap? = null
                    val bitmap = try {
                        // The hardware bitmap is copied to a software ARGB_8888 bitmap, and the
                        // buffer is closed once the copy has been attempted.
                        data = Bitmap.wrapHardwareBuffer(screenshot.hardwareBuffer, screenshot.colorSpace)
                        // A null wrapper gives a null copy, which is then reported as failure -1.
                        val copy = data?.copy(Bitmap.Config.ARGB_8888, false)
                        copy
                    } catch (e: Throwable) {
                        Logger.reportError("GlobalActionService", e, "take shot failed")
                        null
                    } finally {
                        // Runs whether or not the copy succeeded; only the software copy outlives
                        // this block, so the wrapper and the buffer are released here.
                        data?.recycle()
                        screenshot.hardwareBuffer.close()
                    }
                    if (bitmap != null) {
                        // The bitmap goes under an extra key equal to the action string.
                        callback.onSuccess(Intent().putExtra("access_take_sc", bitmap), true)
                    } else {
                        callback.onFailed("take shot failed: -1")
                    }
                }

                override fun onFailure(errorCode: Int) {
                    callback.onFailed("take shot failed: $errorCode")
                }
            })
        } catch (e: Throwable) {
            // Catches failures thrown by the takeScreenshot call itself and forwards the exception
            // message, which may be null.
            Logger.reportError("GlobalActionService", e, "take shot failed")
            callback.onFailed(e.message)
        }
    }

    private fun performScroll(y: Int, orientation: Int) {
        if (!SdkVersion.isSdkAtLeast(Build.VERSION_CODES.N)) {
            throw IllegalStateException("not support perform scroll action")
        }
        // The swipe is built from a y of 4096 and the orientation code, which is 1 or 2.
        val gesture = AccessibilityUtils.createSwipeGesture(y, orientation)
        // A null handler makes the gesture callbacks run on the main thread.
        dispatchGesture(gesture, object : GestureResultCallback() {
            override fun onCancelled(gestureDescription: GestureDescription) {
                Logger.info("GlobalActionService", "onCancelled")
                postEvent(3)
            }

            override fun onCompleted(gestureDescription: GestureDescription) {
                Logger.info("GlobalActionService", "onCompleted")
                postEvent(2)
            }
        }, null)
    }
}
