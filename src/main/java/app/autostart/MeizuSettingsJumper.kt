/*
 * Opens the security app through an action intent carrying a package name, then through a fixed
 * component. Notch height is read from a system dimension resource, but only when a system feature
 * flag reports a fringe screen. App details try two components before the generic page of the base
 * class.
 */
package app.autostart

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class MeizuSettingsJumper: BaseSettingsJumper() {
    override fun openAutoStartSettings(context: Context) {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The extra uses the context's package name, not the base class packageName property.
        intent.putExtra("packageName", context.packageName)
        if (startIntentSafely(context, intent)) {
            return
        }

        val fallbackIntent = Intent()
        fallbackIntent.component = ComponentName("com.meizu.safe", "com.meizu.safe.SecurityCenterActivity")
        startIntentSafely(context, fallbackIntent)
    }

    override fun getNotchHeight(context: Context): Int {
        if (hasFringeScreen()) {
            val resId = context.resources.getIdentifier("fringe_height", "dimen", "android")
            // getIdentifier returns 0 when no such resource exists, so that case falls through to
            // the base value of 0.
            if (resId > 0) {
                return context.resources.getDimensionPixelSize(resId)
            }
        }
        return super.getNotchHeight(context)
    }

    override fun openAppDetailsSettings(context: Context) {
        val intent = Intent()
        intent.component = ComponentName.unflattenFromString("com.meizu.safe/.SecurityCenterActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        intent.component = ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity")
        if (startIntentSafely(context, intent)) {
            return
        }
        super.openAppDetailsSettings(context)
    }

    fun hasFringeScreen(): Boolean {
        return try {
            val flymeFeatureKls = Class.forName("flyme.config.FlymeFeature")
            // get(null) reads a static field; a missing class or field, or any other exception,
            // gives false.
            flymeFeatureKls.getDeclaredField("IS_FRINGE_DEVICE").get(null) as Boolean
        } catch (e: Exception) {
            false
        }
    }
}
