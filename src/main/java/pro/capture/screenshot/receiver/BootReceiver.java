/*
 * Starts the screenshot service on a received broadcast when the auto-start setting read through
 * ConfigUtil.isAutoTrim is on. setBootReceiverEnabled switches this receiver's component on or
 * off, so the system stops delivering to it at all while it is disabled.
 */
package pro.capture.screenshot.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.util.AppInfo;
import app.util.XLogger;
import app.util.ToastUtil;

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.NavUtil;

public class BootReceiver extends BroadcastReceiver {
    /**
     * DONT_KILL_APP keeps the running process alive while the component state changes.
     */
    public static void setBootReceiverEnabled(Context context, boolean enabled) {
        ComponentName name = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(name, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every Throwable is swallowed, so a failing config read or service start ends the
        // broadcast without crashing.
        try {
            if (AppInfo.isDebuggable()) {
                ToastUtil.showShortToast("Screenshot boot receiver");
            }
            if (ConfigUtil.isAutoTrim()) {
                XLogger.infoAndReport("BootReceiver", "boot: start service");
                Analytics.logCommon("boot", "startService");
                NavUtil.startScreenshotService(context, true);
            }
        } catch (Throwable e) {
        }
    }
}
