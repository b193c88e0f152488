/*
 * Opens system settings screens by building intents and launching them through
 * startActivitySafely. That method first checks that some activity resolves the intent, then
 * reports success as a Boolean. Each open method that can fail falls back to
 * openAppDetailsSettings, and subclasses override that method, openAutoStartSettings and
 * getNotchHeight to put their own targets ahead of the generic ones. Cutout insets come from the
 * platform API on Q and above, from a reflective read on P, and from getNotchHeight on exactly O.
 * getFirstPositiveInset reduces those insets to one number.
 */
package app.autostart

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build.VERSION_CODES
import android.provider.Settings
import android.view.Display
import android.view.DisplayCutout
import android.view.WindowManager
import app.util.AppInfo
import app.util.PermissionUtils
import app.util.SdkVersion
import app.util.XLogger

abstract class BaseSettingsJumper: SettingsJumper {
    override fun openAutoStartSettings(context: Context) {

    }

    override fun openBatteryOptimizationSettings(context: Context) {
        if (SdkVersion.isSdkAtLeast(VERSION_CODES.M)) {
            val intent = Intent()
            // With the permission, the request intent names this app's package so the system
            // prompts for this app alone; without it, the general list screen is opened, which
            // needs no permission.
            if (PermissionUtils.hasPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:${packageName}")
            } else {
                intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            }
            // False means no activity resolved or the start threw; the fallback goes to the
            // details screen, which a subclass may redirect.
            if (!startIntentSafely(context, intent)) {
                XLogger.infoAndReport(TAG, "start ignore batter optimize failed")
                openAppDetailsSettings(context)
            }
        } else {
            openAppDetailsSettings(context)
        }
    }

    // First positive cutout inset in the order top, left, bottom, right; 0 if none
    final override fun getFirstPositiveInset(context: Context): Int {
        val cutoutInsets = getCutoutInsets(context)
        // For insets top 0, left 80, bottom 0, right 80 the loop returns 80 from left; all zeros
        // returns 0.
        arrayOf(
                cutoutInsets.top,
                cutoutInsets.left,
                cutoutInsets.bottom,
                cutoutInsets.right
        ).forEach {
            if (it > 0) {
                return it
            }
        }
        return 0
    }

    override fun getCutoutInsets(context: Context): Rect {
        if (SdkVersion.isSdkAtLeast(VERSION_CODES.P)) {
            var cutout: DisplayCutout? = null
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            if (SdkVersion.isSdkAtLeast(VERSION_CODES.Q)) {
                cutout = display.cutout
            } else {
                // Before Q the cutout is read from the hidden DisplayInfo via reflection
                try {
                    val displayInfoKls = Class.forName("android.view.DisplayInfo")
                    val displayInfo = displayInfoKls.newInstance()
                    Display::class.java.getDeclaredMethod("getDisplayInfo", displayInfoKls).invoke(display, displayInfo)
                    // as? leaves cutout null when the field holds no DisplayCutout, and any
                    // reflection failure is only logged, so the method ends with an empty Rect.
                    cutout = displayInfoKls.getDeclaredField("displayCutout").get(displayInfo) as? DisplayCutout
                } catch (e: Exception) {
                    XLogger.error(e, "getCutoutSizeByP failed")
                }
            }
            if (cutout != null) {
                // Rect takes left, top, right, bottom, so the safe insets are passed in that
                // order.
                return Rect(
                        cutout.safeInsetLeft,
                        cutout.safeInsetTop,
                        cutout.safeInsetRight,
                        cutout.safeInsetBottom
                )
            }
        } else if (SdkVersion.isSdkEqual(VERSION_CODES.O)) {
            return Rect(0, getNotchHeight(context), 0, 0)
        }
        return Rect()
    }

    open fun getNotchHeight(context: Context): Int {
        return 0
    }

    open fun openAppDetailsSettings(context: Context) {
        val intent = Intent()
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:$packageName"))
        startIntentSafely(context, intent)
    }

    fun startIntentSafely(context: Context, intent: Intent): Boolean {
        return startActivitySafely(context, intent, -1)
    }

    fun startActivitySafely(context: Context, intent: Intent, requestCode: Int): Boolean {
        // Resolving first means a missing screen yields false without an exception;
        // MATCH_DEFAULT_ONLY keeps activities that accept the default category, as startActivity
        // requires.
        if (context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            // Assigning flags replaces any flags the caller set; NEW_TASK lets a non-Activity
            // context start the activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                // A requestCode of -1, as startIntentSafely passes, or a non-Activity context
                // leads to a plain start with no result.
                if (context is Activity && requestCode != -1) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
                return true
            } catch (e: Exception) {
                XLogger.error(e, "Intent is not available!")
            }
        }

        return false
    }

    /**
     * Read from AppInfo on every access; used to build the package: URIs.
     */
    val packageName: String get() = AppInfo.getPackageName()

    companion object {
        private const val TAG = "IDevice_Android"
    }
}
