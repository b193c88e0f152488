package app.autostart

import android.content.Context
import android.graphics.Rect
import android.os.Build

/**
 * Opens the vendor screens that keep the app running (auto-start list, battery optimisation) and
 * reports the display cutout; getInstance() picks the jumper for this device's maker.
 */
interface SettingsJumper {
    fun openAutoStartSettings(context: Context)

    fun openBatteryOptimizationSettings(context: Context)

    fun getFirstPositiveInset(context: Context): Int

    fun getCutoutInsets(context: Context): Rect

    companion object {
        private val jumper: SettingsJumper by lazy {
            when (Build.MANUFACTURER.lowercase()) {
                "huawei", "honor" -> HuaweiSettingsJumper()
                "meizu" -> MeizuSettingsJumper()
                else -> object : BaseSettingsJumper() {}
            }
        }

        fun getInstance(): SettingsJumper = jumper
    }
}
