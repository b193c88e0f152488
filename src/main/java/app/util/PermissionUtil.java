package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Overlay and background-start permissions, and the system settings screens that grant them. The
 * settings openers return false when no screen could be opened.
 */
public class PermissionUtil {
    /**
     * MIUI's app-op for starting activities from the background.
     */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * Only MIUI has a separate permission to start activities from the background.
     */
    public static boolean needCheckBackgroundStart() {
        return RomUtil.isMiui();
    }

    /**
     * The overlay app-op and the overlay permission are both granted and an overlay window can be
     * added.
     */
    public static boolean canDrawOverlays(Context context) {
        return OverlayUtils.checkOverlayPermission(context);
    }

    /**
     * False only when the overlay app-op is set to ignored or errored; the default mode leaves the
     * answer to the permission (hasSystemAlertPermission).
     */
    public static boolean hasOverlayOp(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.getApplicationInfo().uid, context.getPackageName());
        return mode != AppOpsManager.MODE_IGNORED && mode != AppOpsManager.MODE_ERRORED;
    }

    public static boolean hasSystemAlertPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Reads MIUI's background-start app-op. When it cannot be read, the permission counts as
     * granted.
     */
    public static boolean hasStartBgPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return true;
        }
        try {
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = checkOp.invoke(appOps, OP_BACKGROUND_START_ACTIVITY, context.getApplicationInfo().uid, context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Opens MIUI's permission editor for this app.
     */
    public static boolean manageStartBgSettings(Context context, int requestCode) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return start(context, intent, requestCode);
    }

    public static boolean requestDrawOverlays(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts("package", context.getPackageName(), null));
        return start(context, intent, requestCode);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static boolean managePermissionSettings(Context context, int requestCode) {
        return start(context, appDetailsIntent(context), requestCode);
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    public static void openSettingsForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(appDetailsIntent(activity), requestCode);
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * From an activity the screen is opened for a result; from any other context in a new task.
     */
    private static boolean start(Context context, Intent intent, int requestCode) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        } catch (Exception e) {
            XLogger.error(e, "cannot open %s", intent);
            return false;
        }
    }
}
