/*
 * Base activity that gives its subclasses slide transitions, page-view logging, throttled purchase
 * checks, forwarding of purchase events to fragments, and a permission-request flow. The purchase
 * receiver is registered in onCreate and unregistered in onDestroy, and each of its callbacks is
 * passed on to every fragment that implements the listener and is at least CREATED.
 * requestPermissions adjusts the list for the SDK level and asks through PermissionRequester. It
 * then either calls onAllPermissionsGranted or shows a dialog that re-requests, opens settings, or
 * finishes the screen. requestOptionalPermission is a separate single-permission path that ends by
 * running the supplied continuation.
 */
package pro.capture.screenshot.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import app.func.Func1;
import app.ads4.AdLoaderService;
import app.util.CollectionUtil;
import app.util.ConfigUtils;
import app.util.DialogUtil;
import app.util.XLogger;
import app.util.PermissionUtil;
import app.util.PermissionUtils;
import app.util.PrefsUtil;
import app.util.SdkVersion;

import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import permission.PermissionRequester;
import permission.PermissionResult;

import stream.StreamUtil;

import java.util.ArrayList;
import java.util.List;

import app.capture4.Analytics;
import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;

import ui.host.BackHandlingActivity;

import service.ServiceLocator;

import androidx.fragment.app.Fragment;

public abstract class PermissionActivity extends BackHandlingActivity implements PurChangeReceiver.PurChangeListener {

    /**
     * Forces a purchase check on the first resume after the process starts.
     */
    public static boolean firstCheck = true;
    public final PurChangeReceiver purchaseReceiver;
    public AdLoaderService adManager;
    public String logTag;
    public final PermissionRequester permissionRequester;

    /**
     * All fields are set at construction, before onCreate, so the ServiceLocator lookup happens
     * when the activity object is created; logTag is the subclass's simple name and serves as the
     * analytics page name.
     */
    public PermissionActivity() {
        super();

        logTag = getClass().getSimpleName();
        this.adManager = ServiceLocator.get(AdLoaderService.class);
        purchaseReceiver = new PurChangeReceiver(this);
        permissionRequester = new PermissionRequester(this);
    }

    @Override
    public boolean isBackNavigationEnabled() {
        // Turning to landscape follows the landscape setting (applied in BackHandlingActivity.onCreate).
        return ConfigUtil.isLandscape();
    }

    @Override
    public void onPurUpdate(boolean hasPurchasedRemoveAds) {
        forEachCreatedReceiver(rec -> {
            rec.onPurUpdate(hasPurchasedRemoveAds);
            return null;
        });
    }

    /**
     * Walks the fragment list from last to first and skips fragments that are not yet CREATED, so
     * a callback never reaches a fragment whose onCreate has not run; Func1 must return Void,
     * which is why the callers' lambdas return null.
     */
    public final void forEachCreatedReceiver(Func1<PurChangeReceiver.PurChangeListener, Void> operation) {
        List<Fragment> frgs = getSupportFragmentManager().getFragments();
        if (CollectionUtil.isEmpty(frgs)) return;
        for (int i = frgs.size() - 1; i >= 0; i--) {
            Fragment frg = frgs.get(i);
            if ( (frg instanceof PurChangeReceiver.PurChangeListener)
                    && frg.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) ) {
                operation.invoke((PurChangeReceiver.PurChangeListener) frg);
            }
        }
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isPermissionFlowDisabled() {
        return false;
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * overridePendingTransition must run right after finish for the exit animation to replace the
     * default one, so the order here matters.
     */
    public void finish() {
        super.finish();
        applyExitTransition();
    }

    /**
     * Apply the exit animation.
     */
    @SuppressWarnings("SameReturnValue")
    public void applyExitTransition() {
        // No enter animation (0) for the screen underneath; only the leaving screen slides out to
        // the right, mirroring the slide-in used by startActivity.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PurChangeReceiver.register(this, purchaseReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy so no purchase broadcast reaches this activity while
        // it is being torn down.
        PurChangeReceiver.unregister(this, purchaseReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logPageView(getLogTag());
    }


    /**
     * 取消权限申请流程
     */
    public void onPermissionFlowCancelled() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button is routed to onBackPressed and consumed, so up and back behave the
        // same.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throttles purchase checks: the first resume after process start always checks, and later
     * resumes check only when more than purchase_interval ms have passed, e.g. interval 60000,
     * last check 100000, now 150000 gives 50000 <= 60000, so no check. With no application
     * instance nothing happens and firstCheck stays true.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        long now = System.currentTimeMillis();
        long checkInterval = ConfigUtils.getLong("purchase_interval");
        if (TheApplication.getInstance() != null) {
            if (!firstCheck) {
                long lastCheckTime = PrefsUtil.readLong("l_c_p_t", 0L);
                if (now - lastCheckTime <= checkInterval) return;
            }
            // first check, or check period expired, save the check time.
            firstCheck = false;
            PrefsUtil.writeLong("l_c_p_t", now);
            TheApplication.getInstance().checkPurchases();
        }
    }

    private void onRationaleDenied(final DialogInterface dialogInterface, final int which) {
        onDenyPermission();
    }

    /**
     * If the system will still show a rationale, the failed permissions go back through
     * requestPermissions; otherwise the system dialog is no longer shown, so app settings are
     * opened with request code 1001 and the cancel hook is called.
     */
    private void onRationaleConfirmed(final PermissionResult denied, final List<PermissionResult> failures, DialogInterface dialogInterface, int which) {
        final boolean shouldShowRequestPermissionRationale = denied.showRationale;
        if (shouldShowRequestPermissionRationale) {
            List<String> rejected = StreamUtil.map(failures, PermissionActivity::getPermissionName);
            requestPermissions(rejected);
        } else {
            PermissionUtil.openSettingsForResult(this, 1001);
            onPermissionFlowCancelled();
        }
    }

    private static String getPermissionName(PermissionResult r) {
        return r.permission;
    }

    /**
     * The result's permission field may hold several comma-separated names; each one is trimmed
     * and re-checked, and only those still missing are kept, with FOREGROUND_SERVICE skipped.
     */
    public void showRejectedPermissionDialog(final PermissionResult denied) {
        final List<PermissionResult> failures = new ArrayList<>();
        for (String permission : denied.permission.split(",")) {
            permission = permission.trim();
            if (!PermissionUtils.hasPermission(permission)) {
                if ("android.permission.FOREGROUND_SERVICE".equalsIgnoreCase(permission)) continue;
                // The rationale flag is computed only on Android M and above and is false on older
                // versions.
                boolean showRationale = SdkVersion.isSdkAtLeast(Build.VERSION_CODES.M) && shouldShowRequestPermissionRationale(permission);
                failures.add(new PermissionResult(permission, false, showRationale));
            }
        }

        XLogger.infoAndReport(getLogTag(), "onPermissionRejected: %s", failures);

        String permissionDesc;
        // If nothing is missing any more, for example when only FOREGROUND_SERVICE was listed, the
        // flow counts as granted.
        if (failures.isEmpty()) {
            onAllPermissionsGranted();
            return;
        }
        // Only the first failure picks the message text; the others are still re-requested if the
        // user confirms.
        final PermissionResult denied0 = failures.get(0);
        switch (denied0.permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionDesc = getString(R.string.storage_permission_desc);
                break;
            case android.Manifest.permission.ACCESS_FINE_LOCATION:
            case android.Manifest.permission.ACCESS_COARSE_LOCATION:
                permissionDesc = getString(R.string.location_permission_desc);
                break;
            default:
                // Unknown permissions show the part after the last dot, e.g.
                // android.permission.CAMERA becomes CAMERA.
                String[] split = denied0.permission.split("\\.");
                permissionDesc = split[split.length - 1];
        }

        SpannableString permissionDescBuilder = new SpannableString(permissionDesc);
        permissionDescBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, permissionDescBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(MiscUtil.isLegacyMode() ? R.string.tip_enable_the_permission_edit : R.string.tip_enable_the_permission))
                .append("\n\n")
                .append(permissionDescBuilder);
        // Non-cancelable, so the user must choose: confirm re-requests or opens settings, and deny
        // finishes the screen through onDenyPermission.
        DialogUtil.showNonCancelableDialog(this, getString(R.string.kn_hint),
                builder,
                (dialogInterface, which) -> onRationaleConfirmed(denied0, failures, dialogInterface, which),
                (dialogInterface, which) -> onRationaleDenied(dialogInterface, which)
        );
    }

    /**
     * Hook for subclasses; it runs when the request comes back granted or when a re-check finds
     * nothing missing.
     */
    public void onAllPermissionsGranted() {
    }

    private void onPermissionResult(PermissionResult requestResult) {
        if (requestResult.granted) {
            onAllPermissionsGranted();
        } else {
            showRejectedPermissionDialog(requestResult);
        }
    }

    private static void ignoreError(Throwable throwable) {
        // ignore it.
    }

    /**
     * @param permissions A list of permissions you may have. If permission not granted, request it.
     */
    @SuppressLint("CheckResult")
    public void requestPermissions(List<String> permissions) {
        // A copy is taken so the caller's list is not changed by the SDK-specific edits below.
        List<String> permissionList = new ArrayList<>(permissions);
        if (SdkVersion.isSdkAtLeast(30)) {
            permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // On API 33+ READ_MEDIA_IMAGES is added even when READ_EXTERNAL_STORAGE was not in the
        // list, e.g. [CAMERA] becomes [CAMERA, READ_MEDIA_IMAGES]; remove drops only the first
        // match.
        if (SdkVersion.isSdkAtLeast(33)) {
            // android 13, use new permission call READ_MEDIA_IMAGES instead of previous READ_EXTERNAL_STORAGE
            permissionList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        // Errors go to ignoreError, so on error neither onAllPermissionsGranted nor the rejection
        // dialog is reached.
        permissionRequester
                .request(permissionList.toArray(new String[0]))
                .subscribe(this::onPermissionResult, PermissionActivity::ignoreError);
    }

    protected void onOptionalPermissionResult(Runnable next, PermissionResult r) {
        XLogger.infoAndReport(getLogTag(), "requestOptionalPermission done: %s", r);
        // next runs at once when the permission was granted or the system will not show a
        // rationale, so the user is not asked again.
        if (r.granted || !r.showRationale) {
            next.run();
            return;
        }
        String reason = "";
        // Only POST_NOTIFICATIONS has an explanation; any other permission leaves reason empty and
        // skips the dialog.
        if (r.permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
            reason = getString(R.string.notification_permission_desc);
        }
        if (TextUtils.isEmpty(reason)) {
            next.run();
            return;
        }
        SpannableString permissionDescBuilder = new SpannableString(reason);
        permissionDescBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, permissionDescBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(MiscUtil.isLegacyMode() ? R.string.tip_enable_the_permission_edit : R.string.tip_enable_the_permission))
                .append("\n\n")
                .append(permissionDescBuilder);
        // Accepting dismisses the dialog and requests the same permission again with the same
        // next, so the dialog can come back while the rationale flag stays true; declining
        // dismisses it and continues.
        DialogUtil.showNonCancelableDialog(this, getString(R.string.kn_hint), builder,
                (d, w) -> onOptionalPermissionAccepted(r, next, d, w),
                (x, y) -> {
                    x.dismiss();
                    next.run();
                }
        );
    }

    private void onOptionalPermissionAccepted(PermissionResult result, Runnable next, DialogInterface x, int y) {
        x.dismiss();
        requestOptionalPermission(result.permission, next);
    }

    /**
     * An error still runs next, so the caller's chain continues whatever the request outcome.
     */
    protected void onOptionalPermissionError(Runnable next, Throwable err) {
        XLogger.infoAndReport(getLogTag(), "requestOptionalPermission failed: %s", err.getMessage());
        next.run();
    }

    /**
     * Requests a single permission; {@code next} runs once the request is settled.
     */
    @SuppressLint("CheckResult")
    public void requestOptionalPermission(String permission, Runnable next) {
        XLogger.infoAndReport(getLogTag(), "requestOptionalPermission: %s", permission);
        permissionRequester
                .request(permission)
                .subscribe((r) -> onOptionalPermissionResult(next, r), (t) -> onOptionalPermissionError(next, t));
    }

    /**
     * Logged as a click under this screen's log tag before the screen closes with its exit
     * transition.
     */
    public void onDenyPermission() {
        Analytics.logClick(getLogTag(), "denyPermission");
        finish();
    }

    @Override
    public void onPurCancel() {
        forEachCreatedReceiver(rec -> {
            rec.onPurCancel();
            return null;
        });
    }

    @Override
    public void onPurFailed() {
        forEachCreatedReceiver(rec -> {
            rec.onPurFailed();
            return null;
        });
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }
}
