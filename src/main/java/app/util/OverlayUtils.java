/*
 * Decides whether the app may draw overlay windows and which window type fits each Android
 * version. checkOverlayPermission combines two PermissionUtil checks with canDrawOverlays. On
 * Android 8.0 and on some ROMs, canDrawOverlays adds and then removes a 1x1 test view.
 */
package app.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Space;

/**
 * Overlay Utils
 */
public class OverlayUtils {
    public static boolean canDrawOverlays(Context context) {
        // 只有Android 8.0和部分ROM需要通过实际添加悬浮窗来检测
        if (Build.VERSION.SDK_INT != 26 && !RomUtil.isFlyme() && !RomUtil.isMiui() && !RomUtil.isEmui() && !RomUtil.isVivo() && !RomUtil.isOppo()) {
            return true;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = 1;
        params.height = 1;
        params.type = getOverlayType();
        params.flags = 66344;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // 添加一个1x1的Space，能添加成功才算有悬浮窗权限
        View floatingView = new Space(context);
        try {
            // If the add fails, the app is taken to have no overlay right.
            windowManager.addView(floatingView, params);
        } catch (Exception e) {
            XLogger.infoAndReport("OverlayUtil", "testAddFloatingView failed");
            return false;
        }
        try {
            // A failed remove is ignored, because the successful add already proved the right.
            windowManager.removeView(floatingView);
        } catch (Exception ignore) {
            // ignore
        }
        return true;
    }

    /**
     * 获取弹窗的overlay type
     */
    public static int getOverlayType() {
        // From API 26, overlay windows must use TYPE_APPLICATION_OVERLAY. Before that, this picks
        // TYPE_SYSTEM_ERROR.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            // 从 Android 8.0 (API 26) 开
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
    }

    /**
     * 获取弹窗的overlay Compat type
     */
    public static int getOverlayTypeCompat() {
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            // 从 Android 8.0 (API 26) 开
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
    }

    /**
     * 获取老式悬浮窗 Overlay TYPE
     */
    public static int getOverlayTypeLegacy() {
        // Below O, this returns TYPE_PHONE from API 25 (N_MR1) on and TYPE_TOAST before that.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            // 从 Android 8.0 (API 26) 开
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.N_MR1)) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
    }

    /**
     * 系统权限检测
     */
    public static boolean checkOverlayPermission(Context context) {
        // All three must pass. && stops at the first false, so the add test runs only when
        // hasOverlayOp is true.
        return PermissionUtil.hasOverlayOp(context) && OverlayUtils.canDrawOverlays(context) && PermissionUtil.hasSystemAlertPermission(context);
    }
}
