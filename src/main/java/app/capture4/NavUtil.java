/*
 * Starts the screenshot service and the app's activities through intents. Service starts flow from
 * the public starters to startScreenshotServiceChecked, which first requests notification
 * permission on API 33+ when a foreground activity exists. They then go to startServiceCompat,
 * which asks for media-projection consent on API 34+, uses a foreground start from the background
 * on API 26+, and otherwise calls plain startService. Activity launches from non-Activity contexts
 * add FLAG_ACTIVITY_NEW_TASK, and startActivityOrPending sends those through a one-shot
 * PendingIntent before trying a direct start. Share helpers turn file paths into ShareProvider
 * URIs inside a chooser. Many start failures are logged or shown as a toast instead of thrown.
 */
package app.capture4;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.capture.projection.ProjectionManager;
import app.capture2.CaptureMode;
import app.lifecycle.ForegroundTracker;
import app.screenshot.model.CaptureItem;
import app.util.ActivityUtil;
import app.util.AppInfo;
import app.util.PermissionUtils;
import app.util.SdkVersion;
import app.util.ToastUtil;
import app.util.XLogger;

import com.bravolia.module.kernel.provider.ShareProvider;
import com.bravolia.module.sguard.SGuardController;

import androidx.core.content.ContextCompat;

import image.ImageFormat;

import app.ipc.IpcResultCallback;
import app.ipc.IpcResultCaller;

import service.ServiceLocator;

import api.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.capture.screenshot.R;
import pro.capture.screenshot.activity.ActionHandleActivity;
import pro.capture.screenshot.activity.CaptureActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.PreviewImageActivity;
import pro.capture.screenshot.activity.SaveActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.service.ScreenshotService;

public class NavUtil {

    /* 开启截屏服务 */
    public static void startScreenshotService(Context context, boolean fromBack) {
        // The "st_c_ser" action is what ScreenshotService receives on start. fromBack is passed
        // through unchanged.
        Intent intent = new Intent(context, ScreenshotService.class);
        intent.setAction("st_c_ser");
        startScreenshotServiceChecked(context, intent, fromBack);
    }

    /* 启动截屏服务前对通知权限进行预先检测 */
    public static void startScreenshotServiceChecked(@NonNull Context context, Intent intent, boolean fromBack) {
        // The foreground activity hosts the permission request. When no activity is in front, the
        // request is skipped and the service starts straight away.
        Activity topActivity = ServiceLocator.get(ForegroundTracker.class).getForegroundActivity();
        // Both outcomes of the request start the service. The permission result is only logged,
        // and the start goes ahead with topActivity as the context.
        if (!SdkVersion.isSdkBelow(VERSION_CODES.TIRAMISU) && !PermissionUtils.hasPermission(
                Manifest.permission.POST_NOTIFICATIONS) && topActivity != null) {
            ServiceLocator.get(ActivityLauncher.class).requestPermission(topActivity,
                    Manifest.permission.POST_NOTIFICATIONS, Bundle.EMPTY, new IpcResultCaller.Stub() {
                        @Override
                        public void onSuccess(Intent data, boolean shouldShowRationale) {
                            XLogger.infoAndReport("NavUtil", "startScreenshotService, check permission grant");
                            startServiceWithIntent(topActivity, intent, fromBack);
                        }

                        @Override
                        public void onFailed(String msg) {
                            XLogger.infoAndReport("NavUtil", "startScreenshotService, check permission denied");
                            startServiceWithIntent(topActivity, intent, fromBack);
                        }
                    });
        } else {
            startServiceCompat(context, intent, fromBack);
        }
    }

    /**
     * A thin wrapper around startServiceCompat, used by the callbacks so they can restart with a
     * chosen context.
     */
    public static void startServiceWithIntent(Context context, Intent intent, boolean fromBack) {
        startServiceCompat(context, intent, fromBack);
    }

    /**
     * There are three paths. On API 34+ with no active projection, projection consent is asked for
     * first, except for the "m_s_c" intent, which carries the answer (consent or refusal) to the
     * service. On API 26+ with fromBack, startForegroundService is used. Otherwise plain
     * startService is used.
     */
    public static void startServiceCompat(@NonNull Context context, Intent intent, boolean fromBack) {
        // SDK34+手动获取MP权限
        if (SdkVersion.isSdkAtLeast(34) && !ProjectionManager.instance.isActive()
                && !"m_s_c".equals(intent.getAction())) {
            // A background caller on API 34+ without active projection skips the consent request
            // and tries a foreground start directly. Any error is logged and dropped.
            if (fromBack) {
                XLogger.infoAndReport("NavUtil", "startScreenshotService34, from background");
                try {
                    ContextCompat.startForegroundService(context, intent);
                } catch (Exception e) {
                    XLogger.reportError("NavUtil", e, " startScreenshotService34, from background failed");
                }
                return;
            }
            // Consent is requested through ActivityLauncher using a pseudo-permission string. A
            // grant stores the result in ProjectionManager and re-enters startServiceCompat with
            // fromBack false.
            ServiceLocator.get(ActivityLauncher.class).requestPermission(context,
                    "android.permission.MEDIA_PROJECT", Bundle.EMPTY, new IpcResultCaller.Stub() {

                        @Override
                        public void onSuccess(Intent data, boolean shouldShowRationale) {
                            XLogger.infoAndReport("NavUtil", "startScreenshotService34, check mp permission grant = %s", data != null);
                            // A success with null data starts nothing.
                            if (data != null) {
                                // 设置MP授权结果数据
                                ProjectionManager.instance.setResultData(data);
                                startServiceWithIntent(context, intent, false);
                            }
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            // On failure the service is not started, and capture sound is turned
                            // off through ConfigUtil.setCaptureSoundEnabled.
                            XLogger.infoAndReport("NavUtil", "startScreenshotService34, check mp permission failed: %s", errMsg);
                            // 出现异常关闭截图提示音
                            ConfigUtil.setCaptureSoundEnabled(context, false);
                        }
                    });
        } else if (SdkVersion.isSdkAtLeast(26) && fromBack) {
            XLogger.infoAndReport("NavUtil", "startForegroundService");
            try {
                // From the background on API 26+, the platform requires startForegroundService,
                // and the started service must then call startForeground.
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e) {
                XLogger.infoAndReport("NavUtil", "startForegroundService failed: fromBackground, msg=%s", e.getMessage());
            }
        } else {
            try {
                XLogger.infoAndReport("NavUtil", "startService");
                // A plain start also covers callers in the foreground on API 34+ whose projection
                // is already active or whose action is "m_s_c".
                context.startService(intent);
            } catch (IllegalStateException e) {
                // 后台没有权限直接使用startService会抛IllegalStateException
                XLogger.infoAndReport("NavUtil", "startService error from background");
            }
        }
    }

    /* 停止截屏服务 */
    public static void stopScreenshotService(Context context) {
        XLogger.infoAndReport("NavUtil", "stopScreenshotService");
        // The service gets the "s_c_ser" intent through stopService, and then SGuardController is
        // stopped for the same service class.
        context.stopService(buildStopServiceIntent(context));
        SGuardController.stop(context, ScreenshotService.class);
    }

    public static void startActivityOrPending(@NonNull Context context, final Intent intent) {
        boolean pendingStart = false;
        // An Activity context starts directly. Any other context gets FLAG_ACTIVITY_NEW_TASK and a
        // PendingIntent send first, falling back to a direct start if send throws. Errors from
        // both paths are logged, not thrown.
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingStart = true;
        }
        if (pendingStart) {
            // The flags come from ActivityUtil.withImmutableFlag(FLAG_ONE_SHOT). With request code
            // 0, the PendingIntent is meant for a single send.
            int mutableFlag = ActivityUtil.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT);
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, mutableFlag);
            try {
                pendingIntent.send();
                return;
            } catch (Exception e) {
                XLogger.reportError("NavUtil", e, "pending start activity failed");
            }
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            XLogger.reportError("NavUtil", e, "start activity failed");
        }
    }

    public static boolean isActivityContext(@NonNull Context context) {
        // This is a plain instanceof check, so a ContextWrapper around an activity counts as a
        // non-Activity context.
        return context instanceof Activity;
    }

    public static void shareSingleImage(@NonNull Context context, String title, String filePath) {
        try {
            // Any exception, from building the URI or from starting the chooser, ends in the
            // share_failed toast.
            Intent chooserIntent = createShareChooser(title, filePath);
            if (!isActivityContext(context)) {
                // 非Activity环境
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            ToastUtil.showShortToast(context.getString(R.string.share_failed));
        }
    }

    public static void startCapture(@NonNull Context context) {
        // The capture intent takes the same notification-permission check, always as a foreground
        // call.
        startScreenshotServiceChecked(context, buildCaptureIntent(context), false);
    }

    public static void startServiceWithProjectionData(@NonNull Context context, Intent resultData) {
        Intent intent = new Intent(context, ScreenshotService.class);
        // When resultData is given, it is stored in ProjectionManager and its extras are copied
        // into the "m_s_c" intent. startServiceCompat does not ask for consent again for that
        // action. With null, a bare "m_s_c" intent is sent.
        if (resultData != null) {
            ProjectionManager.instance.setResultData(resultData);
        }
        intent.setAction("m_s_c");
        if (resultData != null) {
            intent.putExtras(resultData);
        }
        startScreenshotServiceChecked(context, intent, false);
    }

    /**
     * Starts the service with action "m_s_c" and the extras of the given intent (the projection
     * result "m_r_d" and the capture mode "m_c_t").
     */
    public static void startScreenshotServiceWithExtras(@NonNull Context context, Intent extras) {
        // extras must not be null, because its extras are copied wholesale into the start intent.
        Intent intent = new Intent(context, ScreenshotService.class);
        intent.setAction("m_s_c");
        intent.putExtras(extras);
        startScreenshotServiceChecked(context, intent, false);
    }

    public static void openCaptureActivity(@NonNull Context context, Uri data) {
        // The Uri is wrapped as a JPEG CaptureItem, and CaptureActivity.launch handles the start.
        final CaptureItem request = new CaptureItem(data, ImageFormat.JPEG);
        CaptureActivity.launch(context, request);
    }

    public static void openFloatingStyle(@NonNull Context context) {
        Intent intent = new Intent(context, FloatingStyleActivity.class);
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Unlike openUrl, start errors are not caught here.
        context.startActivity(intent);
    }

    public static void startMediaExport(@NonNull Context context, CaptureMode captureMode) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("m_c_ex");
        // The capture mode travels as its ordinal, so the receiver must map it back with the same
        // CaptureMode order. Reordering the enum changes the meaning of stored or in-flight
        // values.
        intent.putExtra("m_c_t", captureMode.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    public static void requestOverlayPermission(@NonNull Context context) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("m_a_r_o");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    public static void requestMediaDelete(@NonNull Context context, List<Uri> mediaUrls, IpcResultCaller ipcResultCaller) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("media_store_delete_req");
        // The cast requires the list to be an ArrayList at runtime. Any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("media_store_delete_data", (ArrayList<? extends Parcelable>) mediaUrls);
        // A null caller puts a null extra. Otherwise the caller is wrapped in IpcResultCallback,
        // and that wrapper is what goes into the intent.
        intent.putExtra("media_store_per_result_caller", ipcResultCaller != null ? new IpcResultCallback(ipcResultCaller) : null);
        startActivityOrPending(context, intent);
    }

    public static void startMediaAccessRequest(@NonNull Context context, CaptureMode captureMode) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("m_a_r_c");
        intent.putExtra("m_c_t", captureMode.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    public static void startScreenRequestWithPath(@NonNull Context context, String path) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("m_a_r_s");
        // The "m_c_s_p" key holds a String here, but previewImage and openSave put a Uri under the
        // same key, so each receiver must read the type its sender used.
        intent.putExtra("m_c_s_p", path);
        startActivityOrPending(context, intent);
    }

    public static void previewImage(@NonNull Context context, Uri uri) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra("m_c_s_p", uri);
        // No FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context may be refused by the
        // system.
        context.startActivity(intent);
    }

    public static void openUrl(@NonNull Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does no validation. A URL that nothing can open ends in the tip_not_install
        // toast instead of an exception.
        intent.setData(Uri.parse(url));
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(context.getString(R.string.tip_not_install, "Browser"));
        }
    }

    /**
     * 前往Google Play App详情页
     */
    public static void openProVersionStore(@NonNull Activity activity) {
        try {
            // Tries the store app scheme first and falls back to the web page when no app handles
            // it. The package id is AppInfo.getPackageName() plus ".pay". The fallback start is not
            // caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppInfo.getPackageName() + ".pay")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName() + ".pay")));
        }
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (!isActivityContext(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A device without an accessibility settings screen shows
            // open_floating_permission_error.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(R.string.open_floating_permission_error);
        }
    }

    public static void openSaveSetting(Context context, boolean inUpdateState) {
        Intent intent = new Intent(context, SaveActivity.class);
        // "s_e_n" carries inUpdateState. openSave always sets it to true and adds the preview Uri.
        intent.putExtra("s_e_n", inUpdateState);
        context.startActivity(intent);
    }

    public static void openSave(Context context, Uri previewPath) {
        Intent intent = new Intent(context, SaveActivity.class);
        intent.putExtra("m_c_s_p", previewPath);
        intent.putExtra("s_e_n", true);
        context.startActivity(intent);
    }

    public static void showPurchase(Context context) {
        // The target class comes from ActionHandleActivity.getActivityClass(), and the "show_pur"
        // action selects the purchase flow there.
        Intent intent = new Intent(context, ActionHandleActivity.getActivityClass());
        intent.setAction("show_pur");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    /* 开启应用请求Activity */
    public static void startAccessibilityRequest(@NonNull Context context) {
        Intent intent = new Intent(context, ScreenRequestActivity.class);
        intent.setAction("access_per_req");
        startActivityOrPending(context, intent);
    }

    /* 跳转编辑（长截屏拼接请求） */
    public static void startStitchEdit(@NonNull Context context, ArrayList<Uri> mediaUrls, boolean autoAdjust, int direction) {
        Intent intent = new Intent(context, StitchEditActivity.class);
        // The receiver must read the keys "i_p_l", "stitch_a_j" and "stich_drc" with exactly this
        // spelling.
        intent.putParcelableArrayListExtra("i_p_l", mediaUrls);
        intent.putExtra("stitch_a_j", autoAdjust);
        intent.putExtra("stich_drc", direction);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    public static void startSnapOcr(@NonNull Context context) {
        Intent intent = new Intent(context, ActionHandleActivity.getActivityClass());
        intent.setAction("show_snap_ocr");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, intent);
    }

    public static void openMarkup(@NonNull Context context) {
        Intent i = new Intent(context, getMarkupActivityClass());
        // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK clears the target's
        // existing task before the start. Start errors are not caught.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    private static Class getMarkupActivityClass() {
        // In legacy mode the markup activity is loaded by name, and a missing class is rethrown as
        // RuntimeException. In every other mode MainActivity is used.
        if (MiscUtil.isLegacyMode()) {
            try {
                return Class.forName("com.winterso.markup.annotable.activity.MarkupActivity");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return MainActivity.class;
    }

    public static void openMarkupWithUri(@NonNull Context context, final Uri previewPath) {
        // loadClass returns null when the class is missing, so in that case this call does
        // nothing.
        Class tagClass = loadClass("com.winterso.markup.annotable.activity.MarkupActivity");
        if (tagClass != null) {
            Intent i = new Intent(context, tagClass);
            i.putExtra("i_p", previewPath);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityOrPending(context, i);
        }
    }

    private static Class loadClass(String s) {
        Class editCls;
        try {
            // A missing class becomes null instead of an exception, and callers must check for it.
            editCls = Class.forName(s);
        } catch (ClassNotFoundException e) {
            return null;
        }
        return editCls;
    }

    public static void openImageEdit(@NonNull Context context, final Uri previewPath) {
        Intent i = new Intent(context, ImageEditActivity.class);
        // The Uri travels under "i_p", the same key openMarkupWithUri uses.
        i.putExtra("i_p", previewPath);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityOrPending(context, i);
    }

    public static Intent buildStopServiceIntent(@NonNull Context context) {
        Intent stopServiceIntent = new Intent(context, ScreenshotService.class);
        stopServiceIntent.setAction("s_c_ser");
        return stopServiceIntent;
    }

    public static Intent buildCaptureIntent(@NonNull Context context) {
        Intent intent = new Intent(context, ScreenshotService.class);
        intent.setAction("s_cap");
        return intent;
    }

    public static Intent createShareChooser(@NonNull String title, @NonNull String mImagePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File img = new File(mImagePath);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(img));
        return Intent.createChooser(share, title);
    }

    public static void shareMultipleImages(@NonNull Context context, String title, List<String> uriList) {
        try {
            Intent chooserIntent = createMultiShareChooser(title, uriList);
            if (!isActivityContext(context)) {
                // 非Activity环境
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            ToastUtil.showShortToast(context.getString(R.string.share_failed));
        }
    }

    public static Intent createMultiShareChooser(@NonNull String title, @NonNull List<String> mImagePaths) {
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<>();
        // One URI is added per path, in list order. An empty list yields a chooser with an empty
        // stream list.
        for (String path : mImagePaths) {
            File img = new File(path);
            imageUris.add(ShareProvider.getUriForFile(img));
        }
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        return Intent.createChooser(share, title);
    }
}
