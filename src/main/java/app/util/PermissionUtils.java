/*
 * Checks runtime permissions against the application Context taken from AppConfig.
 */
package app.util;

import android.content.pm.PackageManager;

import api.AppConfig;
import service.ServiceLocator;

/**
 * 权限相关工具类
 */
public class PermissionUtils {

    public static boolean hasPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(ServiceLocator.get(AppConfig.class).getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在{@code sdk}版本之后检测是否授权了{@code permission}，不是就返回true
     */
    public static boolean hasPermissionForSdk(String permission, int sdk) {
        // When SdkVersion.isSdkBelow(sdk) holds, this returns true without checking the permission
        // at all.
        if (SdkVersion.isSdkBelow(sdk)) {
            return true;
        } else {
            return androidx.core.content.ContextCompat.checkSelfPermission(ServiceLocator.get(AppConfig.class).getContext(), permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }
}
