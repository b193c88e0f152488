/*
 * Sorts a capture failure into a short category string and reacts to it with a dialog, a
 * permission or overlay screen, a save-path reset, or a toast. The checks run in a fixed order and
 * the first match wins. A Throwable whose message is "1000" is therefore classified before any
 * type check, and a storage permission error before a no-space error. A null error returns null
 * with no side effect.
 */
package app.capture4;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import app.util.XLogger;
import app.util.PermissionUtils;
import app.util.StorageUtil;
import app.util.TextUtil;
import app.util.ToastUtil;

import config.DeviceInfo;
import image.ImageFormat;
import service.ServiceLocator;

import pro.capture.screenshot.R;

/**
 * 截图异常处理
 */
public class CaptureErrorHandler {

    /**
     * 处理截图异常
     * @param context 上下文，用于显示Dialog或启动Activity
     * @param error 异常对象
     * @param toastPrefix Toast消息前缀
     * @return 异常类型字符串
     */
    public static String handleCaptureError(Context context, Throwable error, String toastPrefix) {
        if (error == null) {
            return null;
        }

        String result = null;

        // 处理盗版应用提示
        if ("1000".equals(error.getMessage())) {
            // The dialog needs a live Activity. With any other context, or a destroyed Activity,
            // only the category is returned.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed()) {
                    AppDialogUtil.showPiratedAppDialog(context, null);
                }
            }
            result = "PiratedError";

        // 窗口异常或无权限
        } else if (error instanceof WindowManager.BadTokenException
                || error instanceof SecurityException) {
            // A bad window token and a SecurityException are both handled as a missing overlay
            // permission.
            NavUtil.requestOverlayPermission(context);
            result = "WindowManagerError";

        // 写入失败
        } else if (StorageUtil.isPermissionError(error)) {
            // If write permission is already held, the failure is blamed on the saved path, which
            // is cleared. Otherwise the user is sent to a screen that is given the current save
            // path for the JPEG extension.
            if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Analytics.logEventWithCategory("CaptureExceptionHandler",
                        "resetSavePath", "1");
                XLogger.infoAndReport("CaptureExceptionHandler", "no write permission, reset save path");

                // 重置保存路径
                ServiceLocator.get(DeviceInfo.class).setSavePath(null);
                result = "WritePathError";
            } else {
                // 引导用户授予外部存储写入权限
                NavUtil.startScreenRequestWithPath(context, ServiceLocator.get(DeviceInfo.class).getSavePath(ImageFormat.JPEG.getExtension()));
                result = "WritePermissionError";
            }
        } else if (StorageUtil.isNoSpaceError(error)) {
            ToastUtil.showShortToast(toastPrefix + ": " + TextUtil.getResString(R.string.no_available_space));
            result = "NoSpaceError";
        } else if (error instanceof OutOfMemoryError) {
            // Like the no-space case, this toasts the prefix, then ": ", then a localized resource
            // string.
            ToastUtil.showShortToast(toastPrefix + ": " + TextUtil.getResString(R.string.no_enough_meo));
            result = "OutMemoryError";
        } else {
            // Unmatched errors return their raw message, which can be null, and toast the prefix
            // alone.
            result = error.getMessage();
            ToastUtil.showShortToast(toastPrefix);
        }
        return result;
    }

}
