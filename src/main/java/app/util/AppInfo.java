/*
 * Static accessors that read app settings from the AppConfig looked up in ServiceLocator on every
 * call, so each result reflects the config registered at that moment. The two path helpers pass
 * the configured base path to StorageUtil, and isPackageEnabled asks the PackageManager of the
 * config's context about any named package.
 */
package app.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import api.AppConfig;
import service.ServiceLocator;

public class AppInfo {

    public static String getPlatformId() {
        return ServiceLocator.get(AppConfig.class).getPlatformId();
    }

    public static String buildSignature(String signature) {
        // Returns the path StorageUtil.getPublicDirPath builds from the argument and the
        // configured base path.
        return StorageUtil.getPublicDirPath(signature, ServiceLocator.get(AppConfig.class).getBasePath());
    }

    public static String getSignature() {
        return StorageUtil.getExternalPath(ServiceLocator.get(AppConfig.class).getBasePath());
    }

    public static String getPackageName() {
        return ServiceLocator.get(AppConfig.class).getPackageName();
    }

    public static int getVersionCode() {
        return ServiceLocator.get(AppConfig.class).getVersionCode();
    }

    public static String getVersionName() {
        return ServiceLocator.get(AppConfig.class).getVersionName();
    }

    /**
     * @param packageName app package name
     * @return is app enable
     */
    public static boolean isPackageEnabled(String packageName) {
        // A null or empty name gives false without touching the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean result = false;
        PackageManager mPackageManager = ServiceLocator.get(AppConfig.class).getContext().getPackageManager();
        try {
            // An unknown package makes this call throw; the catch prints the trace and the method
            // returns false.
            int state = mPackageManager.getApplicationEnabledSetting(packageName);
            // DEFAULT (the manifest's own setting) and ENABLED count as enabled; every disabled
            // state, such as DISABLED or DISABLED_USER, leaves the result false.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isDebuggable() {
        return ServiceLocator.get(AppConfig.class).isDebuggable();
    }

    public static boolean isFirstRun() {
        return ServiceLocator.get(AppConfig.class).isFirstRun();
    }

    public static boolean isVipUser() {
        return ServiceLocator.get(AppConfig.class).isVipUser();
    }

    public static boolean isOverseas() {
        return ServiceLocator.get(AppConfig.class).isOverseas();
    }

    public static boolean isRooted() {
        return ServiceLocator.get(AppConfig.class).isRooted();
    }
}
