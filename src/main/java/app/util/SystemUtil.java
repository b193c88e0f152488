/*
 * Queries device state, such as network, keyguard, screen and screen size, and adjusts system UI.
 * The query methods fetch the context from the AppConfig service; collapseStatusBar and
 * setStatusBarColor act on the context or window passed in.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

import service.ServiceLocator;
import api.AppConfig;

public class SystemUtil {
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        // From API 31 the method returns at once without collapsing. Below that it calls
        // collapsePanels by reflection and logs any failure.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.S)) {
            return;
        }
        // The status bar service is fetched by its string name, which is what the lint suppression
        // covers.
        Object statusBarService = context.getSystemService("statusbar");
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName("android.app.StatusBarManager");
            Method collapse = clazz.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            XLogger.error(e, "collapse error");
        }
    }

    public static boolean isNetworkConnected() {
        Context context = ServiceLocator.get(AppConfig.class).getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A connection that is still being set up counts as connected.
            return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    public static boolean isKeyguardLocked() {
        KeyguardManager manager = (KeyguardManager) ServiceLocator.get(AppConfig.class).getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (manager != null) {
            return manager.inKeyguardRestrictedInputMode();
        }
        // With no keyguard manager, the device is reported as locked.
        return true;
    }

    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) ServiceLocator.get(AppConfig.class).getContext().getSystemService(Context.POWER_SERVICE);
        // Uses isInteractive from API 20 and the older isScreenOn below it.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.KITKAT_WATCH)) {
            return powerManager.isInteractive();
        }
        return powerManager.isScreenOn();
    }

    public static boolean isLargeScreen() {
        // Masks the size bits out of screenLayout, so both large and extra-large layouts pass the
        // comparison.
        int screenSize = ServiceLocator.get(AppConfig.class).getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setStatusBarColor(Window window, int color) {
        // Ignored for a null window or below API 21; the flag is required for the window to draw
        // the status bar color.
        if (window != null && SdkVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
