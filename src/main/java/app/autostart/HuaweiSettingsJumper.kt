/*
 * Tries a chain of fixed settings intents and components, moving to the next one only when
 * startIntentSafely returns false. For app details it tries its own protection and power screens
 * before the generic details page of the base class. Notch height comes from reflective calls on a
 * system utility class and is read by the base getCutoutInsets only on O.
 */
package app.autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class HuaweiSettingsJumper: BaseSettingsJumper() {
    override fun openAutoStartSettings(context: Context) {
        if (startIntentSafely(context, Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"))) {
            return
        }

        // One Intent is reused, each step replacing only its component; the last start's result is
        // ignored, so if none resolves nothing opens.
        val intent = Intent()
        intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")
        startIntentSafely(context, intent)
    }

    override fun getNotchHeight(context: Context): Int {
        if (hasNotchInScreen(context)) {
            return try {
                val notchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                // The static method is called reflectively; the array's second element is taken as
                // the height, giving 0 when the array has fewer than two entries or any call
                // throws.
                val result = notchSizeUtil.getMethod("getNotchSize").invoke(notchSizeUtil)
                (result as IntArray).getOrElse(1) { 0 }
            } catch (e: Exception) {
                0
            }
        }
        return super.getNotchHeight(context)
    }

    override fun openAppDetailsSettings(context: Context) {
        if (startIntentSafely(context, Intent("huawei.intent.action.HSM_PROTECTED_APPS"))) {
            return
        }

        val intent = Intent()
        intent.component = ComponentName.unflattenFromString("com.huawei.systemmanager/.power.ui.HwPowerManagerActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        super.openAppDetailsSettings(context)
    }

    fun hasNotchInScreen(context: Context): Boolean {
        return try {
            val notchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val method = notchSizeUtil.getMethod("hasNotchInScreen")
            // A missing class or method, or any other exception, counts as no notch.
            method.invoke(notchSizeUtil) as Boolean
        } catch (e: Exception) {
            false
        }
    }
}
