package pro.capture.screenshot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.capture4.ConfigUtil;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;
import app.editor.PurchaseDialog;
import app.share.MatisseLauncher;
import app.share.MimeType;
import app.ui2.SnapOcrDialog;
import app.util.AppInfo;
import app.util.PermissionUtil;
import app.util.XLogger;

import engine.DefaultImageEngine;

import floatingview.FloatingViewChecker;

import kotlin.Unit;

import pro.capture.screenshot.service.ScreenshotService;

/**
 * Invisible activity for launcher shortcuts, notification actions and requests made where no
 * activity is at hand (services, overlays). routeIntent handles the intent of one launch; the
 * activity finishes when that is done, or when the dialog it shows is closed.
 */
public class ActionHandleActivity extends PermissionActivity {

    /**
     * Set when the overlay settings screen was opened from the permission dialog.
     */
    private boolean overlayRequested;
    private boolean startServiceOnOverlay;

    public static Class<? extends Activity> getActivityClass() {
        return ActionHandleActivity.class;
    }

    /**
     * Wraps a service intent, so that a notification tap starts the service from an activity;
     * from Android 12 a service cannot be started in the foreground from the background.
     */
    public static Intent createRouteIntent(Context context, Intent serviceIntent) {
        Intent intent = new Intent(context, getActivityClass());
        intent.setAction("route_service");
        intent.putExtra("route_intent", serviceIntent);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new DialogCloseWatcher(), false);
        // A recreated activity keeps its running request (dialog, permission or result) and does
        // not start it again.
        if (savedInstanceState == null) {
            routeIntent();
        }
    }

    public void routeIntent() {
        final Intent intent = getIntent();
        final String action = intent.getAction();
        final String shortcuts = AppInfo.getPackageName() + ".shortcuts.";
        XLogger.infoAndReport(getLogTag(), "route action: %s", action);

        if ("show_pur".equals(action)) {
            PurchaseDialog.newInstance("ActionHandle", true, null).show(getSupportFragmentManager(), "PurchaseDialog");
            return;
        }
        if ("show_snap_ocr".equals(action)) {
            SnapOcrDialog.showFrom(this);
            return;
        }
        if ("route_service".equals(action)) {
            final Intent serviceIntent = intent.getParcelableExtra("route_intent");
            if (serviceIntent != null) {
                // The activity is exported for launcher shortcuts, so the wrapped intent is only
                // ever sent to the screenshot service.
                serviceIntent.setClass(this, ScreenshotService.class);
                NavUtil.startScreenshotServiceChecked(this, serviceIntent, false);
            }
        } else if (action != null && action.startsWith(shortcuts)) {
            switch (action.substring(shortcuts.length())) {
                case "startCapture":
                    NavUtil.startCapture(this);
                    break;
                case "toggleService":
                    // The flag follows the service's started/stopped broadcasts (ServiceChangeReceiver).
                    if (ConfigUtil.isCaptureSoundEnabled(this)) {
                        NavUtil.stopScreenshotService(this);
                    } else if (PermissionUtil.canDrawOverlays(this)) {
                        NavUtil.startScreenshotService(this, false);
                    } else {
                        requestOverlayPermission(true);
                        return;
                    }
                    break;
                case "webCapture":
                    RenreLixActivity.start(this);
                    break;
                case "imageEdit":
                    // The same pickers as the tools tab (FuncFragment).
                    MatisseLauncher.ofActivity(this).selectFrom(MimeType.ofImage()).setImageEngine(new DefaultImageEngine())
                            .start(ImageEditActivity.class);
                    break;
                case "photoStitch":
                    MatisseLauncher.ofActivity(this).selectFrom(MimeType.ofImage()).setImageEngine(new DefaultImageEngine())
                            .setCountable(true).setMaxSelectable(MiscUtil.getMaxCaptureHeight()).setMinSelectable(2)
                            .start(StitchEditActivity.class);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * Shows the overlay permission dialog. When the user comes back from the settings screen
     * with the permission granted, the capture service is started if startService is true.
     * Closing the dialog without opening the settings ends the request.
     */
    public void requestOverlayPermission(boolean startService) {
        startServiceOnOverlay = startService;
        if (FloatingViewChecker.checkFloatingPermission(this, -1, this::onOverlaySettingsOpened, null,
                this::onOverlayDialogClosed, () -> PermissionUtil.canDrawOverlays(this))) {
            onOverlayGranted();
        }
    }

    private Unit onOverlaySettingsOpened() {
        overlayRequested = true;
        return Unit.INSTANCE;
    }

    private Unit onOverlayDialogClosed() {
        if (!overlayRequested) {
            closeActivity();
        }
        return Unit.INSTANCE;
    }

    private void onOverlayGranted() {
        if (startServiceOnOverlay) {
            NavUtil.startScreenshotService(this, false);
        }
        exitRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: the overlay (or background start) settings screen opened by FloatingViewChecker.
        if (requestCode == 1000) {
            if (PermissionUtil.canDrawOverlays(this)) {
                onOverlayGranted();
            } else {
                closeActivity();
            }
        }
    }

    /**
     * The user left without an answer (back key, dismissed dialog).
     */
    public void closeActivity() {
        exitRequest();
    }

    /**
     * Ends the request and the activity.
     */
    public void exitRequest() {
        finish();
    }

    @Override
    public void defaultBackPressed() {
        closeActivity();
    }

    @Override
    public boolean isPermissionFlowDisabled() {
        return true;
    }

    @Override
    public void applyExitTransition() {
        overridePendingTransition(0, 0);
    }

    /**
     * Finishes the activity when the dialog it hosts goes away for good.
     */
    private final class DialogCloseWatcher extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            if ((f instanceof PurchaseDialog || f instanceof SnapOcrDialog) && !isChangingConfigurations()) {
                exitRequest();
            }
        }
    }
}
