/*
 * Turns incoming actions into system permission flows: screen-capture consent, overlay permission,
 * storage-folder access, runtime permissions, the accessibility dialog and media-store deletion.
 * start() puts the action, an IpcResultCallback under "callback" and a bundle into the launch
 * intent. routeIntent then picks one branch by action. Most branches open a system screen with
 * startActivityForResult, and its outcome comes back through onActivityResult under request codes
 * 1 to 4. Results go back either through the parcelable callback in the launch intent or, for
 * capture consent, to the screenshot service through NavUtil. Most paths end in finish().
 */
package pro.capture.screenshot.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import app.capture4.Analytics;
import app.capture4.AppDialogUtil;
import app.capture4.Constants;
import app.capture4.FeatureConfig;
import app.capture4.NavUtil;
import app.ipc.IpcResultCallback;
import app.util.CollectionUtil;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.SdkVersion;
import app.util.StorageUtil;
import app.util.ThreadUtils;
import app.util.ToastUtil;
import app.util.XLogger;

import java.io.File;
import java.util.ArrayList;

import pro.capture.screenshot.R;
import pro.capture.screenshot.receiver.ServiceChangeReceiver;

import service.ServiceLocator;

import config.DeviceInfo;

public class ScreenRequestActivity extends ActionHandleActivity {

    /**
     * Positive button of the folder-access dialog. It opens the system folder-tree picker, whose
     * result arrives as request code 2.
     */
    private void onOpenTreeClicked(final DialogInterface dialog, final int which) {
        this.requestSafTree();
    }

    /**
     * Negative button. It only shows an error toast.
     */
    private void onSafCancelClicked(final DialogInterface dialog, final int which) {
        ToastUtil.showShortToast(this.getString(R.string.error_file_pick));
    }

    /**
     * The callback and bundle travel as the extras "callback" and "extra_data". The handlers below
     * read "callback" back from getIntent().
     */
    public static void start(final Context context, String action, final Bundle extraData, IpcResultCallback resultCallback) {
        final Intent intent = new Intent(context, ScreenRequestActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Activity must added it.
        }

        intent.setAction(action);
        intent.putExtra("callback", resultCallback);
        intent.putExtra("extra_data", extraData);

        context.startActivity(intent);
    }

    /**
     * Builds the access explanation as "<summary> (<path>) <summary1>", with only the path shown
     * in bold black, and offers Open or Cancel.
     */
    private void showSafAccessDialog(final String safPath) {

        final View dialogPannel = this.getLayoutInflater().inflate(R.layout.dialog_saf, null);
        final TextView descriptionTextView = dialogPannel.findViewById(R.id.dialog_saf_description);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Html.fromHtml turns the font and b tags into spans. Appending the result to the
        // SpannableStringBuilder keeps that styling on the path while the surrounding strings stay
        // plain.
        sb.append(this.getString(R.string.needs_access_summary)).append(" (")
                .append(Html.fromHtml(String.format("<font color=\"black\"><b>%s</b></font>", safPath)))
                .append(") ")
                .append(this.getString(R.string.needs_access_summary1));

        descriptionTextView.setText(sb);

        // The ContextThemeWrapper gives the dialog the AppCompat light alert theme whatever the
        // activity's own theme is.
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog_Alert));

        builder.setTitle(R.string.needs_access).setView(dialogPannel)
                .setPositiveButton(R.string.open, (DialogInterface.OnClickListener) this::onOpenTreeClicked)
                .setNegativeButton(R.string.kn_cancel, (DialogInterface.OnClickListener) this::onSafCancelClicked);
        builder.show();
    }

    /**
     * On API 24+ it asks for the storage volume that holds filePath (request code 3). Below 24, or
     * when no volume contains the path, it shows the explanatory dialog, which leads to the tree
     * picker instead.
     */
    private void requestVolumeAccess(final String filePath) {
        if (SdkVersion.isSdkBelow(Build.VERSION_CODES.N)) {
            this.showSafAccessDialog(filePath);
        } else {
            StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = storageManager.getStorageVolume(new File(filePath));
            if (volume == null) {
                this.showSafAccessDialog(filePath);
            } else {
                // A null directory asks for access to the whole volume rather than one folder in
                // it.
                Intent intent = volume.createAccessIntent(null);
                this.startActivityForResult(intent, 3);
            }

        }
    }

    /**
     * The result comes back as request code 2 and is handled together with code 3 in
     * onActivityResult.
     */
    private void requestSafTree() {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        this.startActivityForResult(intent, 2);
    }

    /**
     * Each branch returns, so only one runs per launch. An unknown or null action falls through to
     * finish() at the end.
     */
    @Override
    public void routeIntent() {
        final Intent intent = this.getIntent();
        final String action = intent.getAction();

        // Both actions start the same system consent screen. sendMediaProjectionResult later tells
        // them apart by action to choose where the result goes.
        if ("m_a_r_c".equals(action) || "android.permission.MEDIA_PROJECT".equals(action)) {
            final MediaProjectionManager projectionManager = (MediaProjectionManager) this.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            final Intent requestIntent = projectionManager.createScreenCaptureIntent();
            try {
                this.startActivityForResult(requestIntent, 1);
            } catch (ActivityNotFoundException e) {
                this.fallbackNoMediaProjection();
            }
            return;
        }

        if ("m_a_r_o".equals(action)) {
            this.requestOverlayPermission(false);
            return;
        }

        // ------ SAF -------
        if ("m_a_r_s".equals(action)) {

            // The "m_c_s_p" extra must be present: new File(null) throws NullPointerException.
            final String safPath = intent.getStringExtra("m_c_s_p");
            final File safDir = new File(safPath);

            // A path on a storage root needs a document-tree grant, so the activity stays open to
            // receive it. Other paths only get a writability check.
            if (StorageUtil.isInStorageRoot(this, safDir)) {
                this.requestVolumeAccess(safPath);
                ToastUtil.showToast(R.string.needs_access);
                return;
            }

            if (!FileUtils.canWriteFile(safDir)) {
                ToastUtil.showShortToast(this.getString(R.string.error_file_pick));
                this.finish();
                return;
            }

            // The directory is writable, so nothing needs to be requested.
            this.finish();
            return;
        }

        // Sends a null projection result, then finishes after FeatureConfig's delay instead of at
        // once.
        if ("m_c_ex".equals(action)) {
            XLogger.infoAndReport(this.getLogTag(), "media action request foreground service");
            this.sendMediaProjectionResult(null);
            ThreadUtils.runOnMainThreadDelayed(this::finish, FeatureConfig.getForegroundActivityFinishDelay());
            return;
        }

        // Any other action starting with "android.permission" is treated as a permission name.
        // "android.permission.MEDIA_PROJECT" was already taken by the first branch, so it never
        // reaches here.
        if (action != null && action.startsWith("android.permission")) {
            this.handlePermissionAction(action, intent);
            return;
        }

        if ("access_per_req".equals(action)) {
            XLogger.infoAndReport(this.getLogTag(), "request accessibility permission");
            AppDialogUtil.showAccessibilityPolicyDialog(this, false, null, null, this::onDialogDismissed);
            return;
        }

        if ("media_store_delete_req".equals(action)) {
            XLogger.infoAndReport(this.getLogTag(), "request media store delete permission");
            // MediaStore.createDeleteRequest exists only from API 30, so older versions report
            // failure at once with the running SDK level.
            if (SdkVersion.isSdkBelow(Build.VERSION_CODES.R)) {
                this.finishMediaDelete("target sdk less R, current is: " + Build.VERSION.SDK_INT);
                return;
            }
            final ArrayList<Uri> requestDeleteUris = intent.getParcelableArrayListExtra("media_store_delete_data");
            if (CollectionUtil.isEmpty(requestDeleteUris)) {
                this.finishMediaDelete("request delete uris is empty");
                return;
            }
            try {
                // The system shows its own confirmation. Its answer arrives as request code 4,
                // where RESULT_OK becomes Boolean.TRUE for finishMediaDelete.
                final PendingIntent deleteIntent = MediaStore.createDeleteRequest(getContentResolver(), requestDeleteUris);
                if (null == deleteIntent) {
                    this.finishMediaDelete("request delete intent is null");
                    return;
                }
                this.startIntentSenderForResult(deleteIntent.getIntentSender(), 4, null, 0, 0, 0, null);
            } catch (Exception e) {
                // Every exception from building or launching the request is reported as a failure
                // carrying its message, and the activity then finishes.
                this.finishMediaDelete(e.getMessage());
            }
            return;
        }

        this.finish();
    }

    @Override
    public void closeActivity() {
        final Intent intent = this.getIntent();
        // A capture request closed without a result still sends null, so the screenshot service
        // gets an answer rather than none.
        if ("m_a_r_c".equals(intent.getAction())) { // notify no capture
            this.sendMediaProjectionResult(null);
        }
        super.closeActivity();
    }

    /**
     * Returns true when the permission is already held, and reports success through the "callback"
     * extra without any dialog. A missing callback still returns true.
     */
    public final boolean tryGrantSilently(final String permission, final Intent intent) {
        if (PermissionUtils.hasPermission(permission)) {
            final IpcResultCallback resultCallback = intent.getParcelableExtra("callback");
            if (resultCallback != null) {
                resultCallback.onSuccess(null, true);
            }
            return true;
        }
        return false;
    }

    /**
     * If the permission is already granted, it finishes right away. Otherwise
     * requestOptionalPermission from the parent class gets a lambda that runs
     * notifyPermissionDenied.
     */
    public final void handlePermissionAction(final String action, final Intent intent) {
        final IpcResultCallback resultCallback = intent.getParcelableExtra("callback");
        if (this.tryGrantSilently(action, intent)) {
            this.finish();
        } else {
            this.requestOptionalPermission(action, () -> notifyPermissionDenied(action, intent, resultCallback));
        }
    }

    /**
     * Saves the tree URI in DeviceInfo, then on API 19+ takes a persistable read and write grant
     * so the access outlives this activity.
     */
    public final void persistUriPermission(Uri uri) {

        ServiceLocator.get(DeviceInfo.class).setSafUri(uri);

        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            this.getContentResolver().takePersistableUriPermission(uri, takeFlags);
        }
    }

    public final void notifyPermissionDenied(final String action, final Intent intent, final IpcResultCallback resultCallback) {
        // Checks the permission again before reporting failure, so a grant that was obtained still
        // reports success and finishes.
        if (this.tryGrantSilently(action, intent)) {
            this.finish();
        } else if (resultCallback != null) {
            resultCallback.onFailed("request permission denied: " + action);
        }
    }

    public final void onDialogDismissed(DialogInterface dialog) {
        this.finish();
    }

    /**
     * result is Boolean.TRUE only for request code 4 with RESULT_OK. Any other value, including
     * false and the message strings from routeIntent, is reported as a failure. The callback comes
     * from "media_store_per_result_caller", not "callback".
     */
    public final void finishMediaDelete(Object result) {
        XLogger.infoAndReport(getLogTag(), "got media delete request result: %s", result);
        final IpcResultCallback resultCallback = this.getIntent().getParcelableExtra("media_store_per_result_caller");
        if (resultCallback != null) {
            if (Boolean.TRUE.equals(result)) {
                resultCallback.onSuccess(null, true);
            } else {
                resultCallback.onFailed("request media delete failed: " + result);
            }
        }
        this.finish();
    }

    public final void sendMediaProjectionResult(final Intent requestData) {
        final Intent currentIntent = this.getIntent();

        // The IPC action gets its answer through the callback, where null data means denied. Every
        // other action is forwarded to the screenshot service instead.
        if (null != currentIntent && "android.permission.MEDIA_PROJECT".equals(currentIntent.getAction())) { // IpcPermissionService
            XLogger.infoAndReport(this.getLogTag(), "sendMediaProjectionData by IpcPermissionService");
            final IpcResultCallback resultCallback = currentIntent.getParcelableExtra("callback");
            if (resultCallback != null) {
                if (null != requestData) {
                    resultCallback.onSuccess(requestData, true);
                } else {
                    resultCallback.onFailed("denied android.permission.MEDIA_PROJECT");
                }
            }
            return;
        }

        final Intent requestIntent = new Intent();

        // When data is null, "m_r_d" is left out entirely, which is how the service receives a
        // refusal.
        if (null != requestData) {
            requestIntent.putExtra("m_r_d", requestData);
        }

        // Copies "m_c_t" from the launch intent, or 0 when it is absent, so the service sees the
        // same value the requester sent.
        requestIntent.putExtra("m_c_t", this.getIntent() == null ? 0 : this.getIntent().getIntExtra("m_c_t", 0));
        NavUtil.startScreenshotServiceWithExtras(this, requestIntent);
    }

    /**
     * Logs the missing consent activity, broadcasts 3000 under Constants.actionServiceChange to
     * ServiceChangeReceiver, ends the request and stops the screenshot service.
     */
    public final void fallbackNoMediaProjection() {
        XLogger.infoAndReport(this.getLogTag(), "not support MediaProject");
        Analytics.logCommon("MediaProjection", "ActivityNotFound");
        Intent serviceIntent = new Intent(this, ServiceChangeReceiver.class);
        serviceIntent.putExtra(Constants.actionServiceChange, 3000);
        this.sendBroadcast(serviceIntent);
        this.exitRequest();
        NavUtil.stopScreenshotService(this);
    }

    // Request codes: 1 media projection, 2 SAF tree, 3 SAF volume, 4 media delete
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Consent counts as granted only with RESULT_OK and non-null data. That Intent is what
        // MediaProjectionManager.getMediaProjection needs later.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                XLogger.infoAndReport(this.getLogTag(), "require MediaProject ok");
                Analytics.logClick("Capture", "reqOk");
                this.sendMediaProjectionResult(data);
            } else {
                XLogger.infoAndReport(getLogTag(), "require MediaProject failed");
                Analytics.logClick("Capture", "reqFailed");
                this.sendMediaProjectionResult(null);
            }
        } else if (requestCode == 4) {
            this.finishMediaDelete(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 2 || requestCode == 3) {
            // Codes 2 and 3 share this path: a granted URI is persisted, and a cancel shows a
            // denied toast.
            if (resultCode == Activity.RESULT_OK) {
                final Uri rootUri = data.getData();
                if (rootUri != null) {
                    XLogger.infoAndReport(getLogTag(), "require saf uri ok");
                    this.persistUriPermission(rootUri);
                }
            } else {
                XLogger.infoAndReport(this.getLogTag(), "require saf uri failed");
                ToastUtil.showShortToast(this.getString(R.string.permission_external_write_denied));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Every request code reaches this line, including those passed to super, so any result
        // ends the activity.
        this.finish();
    }

}
