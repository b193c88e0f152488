/*
 * Builds and launches feedback, share and store intents. showFeedbackDialog creates the dialog,
 * and its show listener runs onDialogShow to attach the email text watcher and focus listener. The
 * send button runs onFeedbackConfirmed, which reads the dialog fields and hands them through
 * ThreadUtils.execute to composeFeedbackEmail, which assembles device details into a plain-text
 * email intent. openAppStore and rateApp open a store listing, while shareMedia and shareText hand
 * files or text to other apps.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bravolia.module.kernel.provider.ShareProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.core.content.ContextCompat;
import service.ServiceLocator;
import image.ImageFormat;
import app.res.R;
import api.AppConfig;
import api.AppTracker;
import config.DeviceInfo;

public class ShareUtil {
    /**
     * 应用内反馈弹框
     */
    @SuppressLint("RestrictedApi")
    public static void showFeedbackDialog(final Context context) {
        if (context == null) {
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_feedback)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, (dlg, whichButton) -> onFeedbackConfirmed(context, dlg, whichButton))
                .create();
        // The show listener runs once the dialog's content view has been installed, which is when
        // findViewById in onDialogShow can find the email field.
        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, dialogInterface));
        dialog.show();
        // getButton returns the button only after show, so disabling it here starts the dialog
        // with nothing to send until EmailWatcher sees text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    public static void sendFeedback(Context context, String body, boolean attachLog) {
        composeFeedbackEmail(context, body, attachLog);
    }

    /**
     * 调用邮件应用发送反馈
     */
    public static void composeFeedbackEmail(final Context context, String body, boolean attachLog) {
        if (context == null) {
            return;
        }
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The recipient comes from the app configuration and is passed as a one-element array, the
        // form EXTRA_EMAIL expects.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ServiceLocator.get(AppConfig.class).getFeedbackEmail()});

        StringBuilder content = new StringBuilder();
        // The body opens with a title line of the form "<feedback
        // label>(V<versionName>_<versionCode>)", followed by the user's text framed by blank lines
        // when it is present.
        content.append(TextUtil.getResString(R.string.setting_feedback))
                .append("(V").append(AppInfo.getVersionName())
                .append("_").append(AppInfo.getVersionCode()).append(")")
                .append("\n");
        if(body != null){
            content.append("\n")
                    .append(body).append("\n")
                    .append("\n").append("\n");
        }
        // Device details follow as one "Label:value" pair per line. The resolution is written
        // height first, so a 1080 by 2400 screen gives 2400x1080.
        content.append("Phone Model:").append(Build.MANUFACTURER).append("_")
                .append(Build.MODEL).append("\n")
                .append("Phone ROM:").append(RomUtil.getRom())
                .append("_").append(RomUtil.getRomValue()).append("\n")
                .append("Save Path:")
                .append(ServiceLocator.get(DeviceInfo.class).getSavePath(ImageFormat.MP4
                        .getExtension())).append("\n")
                .append("Granted WritePermissions:")
                .append(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)
                .append("\n").append("Android SDK:")
                .append(Build.VERSION.RELEASE).append("\n")
                .append("Resolution:")
                .append(screenHeight).append("x").append(screenWidth).append("\n")
                .append("CPU:")
                .append(TextUtils.join(",", Arrays.asList(Build.CPU_ABI, Build.CPU_ABI2)))
                .append("\n").append("UUID:").append(ServiceLocator.get(DeviceInfo.class).getUuid());
        if (RomUtil.isMiui()) {
            content.append("\n")
                    .append("MIUI:")
                    .append(RomUtil.getRomVersion());
        }

        String usedText = StorageUtil.getFreeCapacity();

        // By this point content already holds the title line, so this check always passes and the
        // free-capacity line is added even when getFreeCapacity returns an empty string.
        if (!TextUtils.isEmpty(content)) {
            content.append("\n").append("Free Capacity: ").append(usedText);
        }
        // Tracker log text is appended inline. A log file is attached separately below only when
        // attachLog is set and a log URI exists.
        content.append("\n").append(ServiceLocator.get(AppTracker.class).getLogInfo());
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s %s",
                AppInfo.getPlatformId(), TextUtil.getResString(R.string.setting_feedback)));
        intent.setType("text/plain");
        if (attachLog) {
            Uri logUri = ServiceLocator.get(AppTracker.class).getLogUri();
            if (logUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, logUri);
            }
        }
        // to show only the app who responds for the email
        if (AppInfo.isPackageEnabled("com.google.android.gm")) {
            intent.setPackage("com.google.android.gm");
        }
        // NEW_TASK is needed because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the intent, the ActivityNotFoundException is swallowed and nothing
        // is shown.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exp) {
        }
    }

    public static void openAppStore(Context context, String packageName) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The store app link is tried first. If that app is missing, the package restriction is
        // cleared and the same listing is opened as a web URL. The fallback startActivity is not
        // guarded, so an ActivityNotFoundException there reaches the caller.
        try {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            intent.setPackage(null);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * When the email field gains focus, the soft keyboard is forced visible; losing focus leaves
     * the input mode unchanged.
     */
    public static void onEmailFocusChanged(AlertDialog dialog, View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static void onDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        EditText edtEmail = (EditText) dialog.findViewById(R.id.edt_email);
        edtEmail.addTextChangedListener(new EmailWatcher(dialog));
        edtEmail.setOnFocusChangeListener((v, hasFocus) -> ShareUtil.onEmailFocusChanged(dialog, v, hasFocus));
    }

    /**
     * Field values are read here, inside the button callback, and captured by the task passed to
     * ThreadUtils.execute, which later calls sendFeedback. The checkbox decides whether a log file
     * is attached.
     */
    public static void onFeedbackConfirmed(Context context, DialogInterface dialog, int whichButton) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        EditText edtEmail = (EditText) alertDialog.findViewById(R.id.edt_email);
        CheckBox cbAttachLog = (CheckBox) alertDialog.findViewById(R.id.cb_send_log);
        boolean attachLog = cbAttachLog.isChecked();
        String body = edtEmail.getText().toString();

        ThreadUtils.execute(() -> {
            sendFeedback(context, body, attachLog);
        });
    }

    public static void rateApp(Context context) {
        // AppInfo.getPackageName() is used as the store package id.
        openAppStore(context, AppInfo.getPackageName());
    }

    /**
     * Null or empty uris return without effect. The MIME family comes from imageFormat; a format
     * that is neither image nor video throws inside the try and, like any other failure here, ends
     * as the share-failed toast.
     */
    public static void shareMedia(Context context, ImageFormat imageFormat, Uri... uris) {
        if (uris == null || uris.length == 0) {
            return;
        }

        try {
            Intent intent = new Intent();
            if (ImageFormat.isImage(imageFormat)) {
                intent.setType("image/*");
            } else if (ImageFormat.isVideo(imageFormat)) {
                intent.setType("video/*");
            } else {
                throw new IllegalStateException("not support!");
            }
            // A single uri is sent with ACTION_SEND and several are sent as a list with
            // ACTION_SEND_MULTIPLE. Each uri's path is wrapped in a File and converted with
            // ShareProvider.getUriForFile, so the inputs are treated as file paths.
            if (uris.length == 1) {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, ShareProvider.getUriForFile(new File(uris[0].getPath())));
            } else {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> imageUris = new ArrayList<>();

                for (Uri uri : uris) {
                    imageUris.add(ShareProvider.getUriForFile(new File(uri.getPath())));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            }
            Intent shareIntent = Intent.createChooser(intent, context.getString(R.string.action_share));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(shareIntent);
        } catch (Exception tx) {
            ToastUtil.showToast(R.string.share_failed);
        }
    }

    public static void shareText(Activity activity, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtil.getResString(R.string.action_share));
        intent.setType("text/plain");
        // The shared text is content, a blank line, then this package's store listing URL with a
        // referrer parameter; %3D is the URL-encoded '=', so the referrer reads utm_source=share.
        String msg = String.format("\n\nhttps://play.google.com/store/apps/details?id=%s", AppInfo.getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, content + msg + "&referrer=utm_source%3Dshare");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
