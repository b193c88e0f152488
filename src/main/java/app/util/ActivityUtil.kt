/*
 * Helpers for activities, services and windows: they set the night mode, add the immutable flag to
 * PendingIntent flags, check lifecycle state, start activities and services, make system bars
 * transparent and set screen orientation. Starting a service goes from
 * startServiceWithPermissionCheck, which may first ask the foreground activity for the
 * notification permission, into startServiceMaybeForeground, which chooses a foreground or plain
 * start. The helpers that use reflection catch every Exception and fall back to a default or do
 * nothing. Start failures are logged through XLogger and not rethrown.
 */
@file:JvmName("ActivityUtil")

package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import app.ipc.IpcResultCaller
import api.ActivityLauncher
import app.lifecycle.ForegroundTracker
import service.ServiceLocator

private const val TAG = "ActivityUtil"

/**
 * Modes 1 and 2 (light, dark) pass through unchanged; every other value follows the system on API 29+
 * and the battery saver below it.
 */
fun setNightMode(mode: Int) {
    when (mode) {
        1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else -> if (SdkVersion.isSdkAtLeast(29)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }
    }
}

// Android 6.0 及以上追加 FLAG_IMMUTABLE
fun withImmutableFlag(flags: Int): Int {
    // For example, startActivityCompat passes FLAG_ONE_SHOT and gets back FLAG_ONE_SHOT or
    // FLAG_IMMUTABLE on API 23 and above, and FLAG_ONE_SHOT unchanged below it.
    return if (SdkVersion.isSdkAtLeast(23)) flags or PendingIntent.FLAG_IMMUTABLE else flags
}

fun isAtLeastCreated(fragment: FragmentActivity?): Boolean {
    // A null activity yields null through the safe calls, and null == true gives false; CREATED,
    // STARTED and RESUMED pass, while INITIALIZED and DESTROYED do not.
    return fragment?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
}

/**
 * Reads the framework's internal Window styleable attributes for this activity and passes them to
 * ActivityInfo.isTranslucentOrFloating through reflection; any lookup or invoke failure leaves the
 * result false.
 */
fun Activity.isTranslucentOrFloating(): Boolean {
    var result = false
    try {
        val styleableClass = Class.forName("com.android.internal.R\$styleable")
        val windowStyleable = styleableClass.getField("Window").get(null)
        val ta = obtainStyledAttributes(windowStyleable as IntArray)
        try {
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            // The null receiver means the method is called as a static method.
            result = m.invoke(null, ta) as Boolean
        } finally {
            // Recycling in finally returns the TypedArray even when the reflective call throws.
            ta.recycle()
        }
    } catch (e: Exception) {
    }
    return result
}

/**
 * 非 Activity 的 Context 先通过 PendingIntent 启动，失败时回退到 startActivity
 */
fun Context.startActivityCompat(intent: Intent) {
    // An Activity skips the PendingIntent path and goes straight to startActivity.
    if (this !is Activity) {
        // Android needs NEW_TASK to start an activity from a non-Activity context; the flag is
        // added to the caller's intent, so it also applies to the fallback startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val backupPendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
        )
        try {
            backupPendingIntent.send()
            // Returning after a successful send keeps the activity from being started a second
            // time.
            return
        } catch (ex: Exception) {
            XLogger.reportError(TAG, ex, "pending start activity failed")
        }
    }
    // Reached for Activity contexts, or when send threw; a failure here is only logged.
    try {
        startActivity(intent)
    } catch (ex: Exception) {
        XLogger.reportError(TAG, ex, "start activity failed")
    }
}

/**
 * 启动服务并检查权限，如果缺少通知权限则申请
 */
@SuppressLint("InlinedApi")
fun Context.startServiceWithPermissionCheck(
    fromBackground: Boolean,
    intent: Intent
) {
    val activityLifecycle = ServiceLocator.get(ForegroundTracker::class.java)
    val foregroundActivity = activityLifecycle.foregroundActivity

    // The permission is requested only when PermissionUtils reports it missing for SDK 33 and an
    // activity is in the foreground; otherwise the service starts at once with this context.
    if (!PermissionUtils.hasPermissionForSdk(
            "android.permission.POST_NOTIFICATIONS",
            33
        ) && foregroundActivity != null
    ) {
        val launcher = ServiceLocator.get(ActivityLauncher::class.java)
        launcher.requestPermission(
            foregroundActivity,
            "android.permission.POST_NOTIFICATIONS",
            Bundle.EMPTY,
            object : IpcResultCaller.Stub() {
                // Both callbacks start the service with the foreground activity as the context, so
                // the result of the permission request changes only the log message.
                override fun onSuccess(resultIntent: Intent, permissionDenied: Boolean) {
                    XLogger.infoAndReport(
                        TAG,
                        "startScreenshotService, check permission grant"
                    )
                    startServiceSafe(foregroundActivity, intent, fromBackground)
                }

                override fun onFailed(msg: String) {
                    XLogger.infoAndReport(
                        TAG,
                        "startScreenshotService, check permission denied"
                    )
                    startServiceSafe(foregroundActivity, intent, fromBackground)
                }
            })
    } else {
        startServiceMaybeForeground(this, intent, fromBackground)
    }
}

private fun startServiceSafe(context: Context, intent: Intent, fromBackground: Boolean) {
    startServiceMaybeForeground(context, intent, fromBackground)
}

private fun startServiceMaybeForeground(context: Context, intent: Intent, fromBackground: Boolean) {
    // A foreground start is used only on API 26 and above when the caller says it is in the
    // background; every other case uses startService.
    if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O) && fromBackground) {
        XLogger.infoAndReport(TAG, "startForegroundService")
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (e: Exception) {
            XLogger.infoAndReport(
                TAG,
                "startForegroundService failed: fromBackground, msg=%s",
                e.message
            )
        }
    } else {
        // Only IllegalStateException is caught here, so other exceptions from startService reach
        // the caller.
        try {
            XLogger.infoAndReport(TAG, "startService")
            context.startService(intent)
        } catch (e: IllegalStateException) {
            XLogger.infoAndReport(TAG, "startService error from background")
        }
    }
}


fun Activity.setTransparentSystemBars() {
    val window = this.window

    // The translucent flags are cleared because statusBarColor and navigationBarColor take effect
    // only when they are off and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
    window.clearFlags(
        (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    )
    // These layout flags let the content draw behind the status and navigation bars, which then
    // show as transparent.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

fun lockScreenOrientation(activity: Activity?, isLandscape: Boolean) {
    // Android 8.0 上不修改半透明或浮动 Activity 的方向
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        // The reflective check runs only on that exact API level and only when an activity is
        // given.
        if (activity != null) {
            if (activity.isTranslucentOrFloating()) {
                return
            }
        }
    }

    // Both branches leave an activity already requested as LANDSCAPE as it is; otherwise
    // isLandscape true sets UNSPECIFIED and false sets PORTRAIT, for example PORTRAIT with true
    // becomes UNSPECIFIED. A null activity changes nothing.
    if (activity != null) {
        if (isLandscape) {
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                return
            }
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                return
            }
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }
    }
}

/**
 * Writes screenOrientation straight into the activity's private mActivityInfo field through
 * reflection instead of calling setRequestedOrientation; if the field cannot be read, the
 * exception is swallowed and nothing changes.
 */
fun Activity.setActivityScreenOrientation(screenOrientation: Int) {
    try {
        val field = Activity::class.java.getDeclaredField("mActivityInfo")
        field.isAccessible = true
        val activityInfo = field[this] as ActivityInfo
        activityInfo.screenOrientation = screenOrientation
    } catch (e: Exception) {
    }
}
