/*
 * Foreground service that owns screen capture: it keeps a persistent notification, a floating
 * bubble and an optional shake detector, and turns their triggers into capture requests handed to
 * a Capturer. onStartCommand dispatches on the intent action to stop, to capture, to resume after
 * a projection permission result, or to reapply bubble and shake settings. capture checks the
 * shared capturing flag and the stored projection result, and the Capturer reports back through
 * onStart, onSuccess and onFailure, which set and clear that flag. Start and stop are broadcast to
 * ServiceChangeReceiver and posted as an in-process event.
 */
package pro.capture.screenshot.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.RemoteViews;

import floating.BubbleFloatHandler;
import floating.FloatHandler;
import floating.FloatingViewListener;

import app.util.ActivityUtil;
import app.util.AppInfo;
import app.util.ConfigUtils;
import app.util.ExceptionWrapper;
import app.util.ImageUtil;
import app.util.XLogger;
import app.util.PermissionUtils;
import app.util.SdkVersion;
import app.util.SystemUtil;
import app.util.TextUtil;
import app.util.ToastUtil;

import app.capture2.CaptureMode;
import app.capture2.CaptureParams;
import app.capture2.ExcludeArea;
import app.capture2.ScreenDecorStatus;

import app.screenshot.model.BubbleConfig;

import kotlin.Unit;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.capture4.Analytics;
import app.capture4.CaptureErrorHandler;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.FeatureConfig;
import app.capture4.MiscUtil;
import app.capture4.NavUtil;

import androidx.core.content.ContextCompat;

import pro.capture.screenshot.R;
import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.activity.ActionHandleActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.receiver.ServiceChangeReceiver;

import app.event.ReflectionHelper;

import app.ui3.PurchaseAwareService;

import app.capture.projection.Capturer;
import app.capture.projection.ProjectionManager;
import app.capture.projection.ScreenCaptureHandler;

import app.capture5.ScreenCaptureChain;

import com.bravolia.module.sguard.SGuardController;

public class ScreenshotService extends PurchaseAwareService implements FloatingViewListener,
        ShakeDetector.Listener, Capturer.CaptureListener {

    public static final String TAG = MiscUtil.getClassName(ScreenshotService.class);
    /**
     * Chosen once in onCreate by feature flag and released in onDestroy; capture returns early
     * while it is null.
     */
    public Capturer captureController;
    /**
     * Counts consecutive projection failures; onFailure allows one retry below API 34 and
     * onSuccess resets it to 0.
     */
    public int retryCount;
    public FloatHandler floatHandler;
    /**
     * Exists only while shake capture is on, and screenStateReceiver is registered exactly while
     * it exists, so both are set up and torn down together.
     */
    public ShakeDetector overlayHelper;
    public boolean capturing;
    /**
     * Lets onStartCommand retry startForeground when the attempt in onCreate threw.
     */
    public boolean foregroundStarted;
    /**
     * Pauses the shake detector while the screen is off and restarts it when the screen turns back
     * on.
     */
    public final BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (overlayHelper != null) {
                    overlayHelper.stop(false);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (overlayHelper != null) {
                    overlayHelper.start();
                }
            }
        }
    };

    /**
     * Builds the full notification: on API 31 and up a custom layout whose buttons capture, stop
     * and open the app, below that a standard one whose body captures and whose two actions stop
     * and open. On 31 and up the capture tap opens an ActionHandleActivity route intent wrapping
     * the capture intent; on 26 to 30 it starts the service as a foreground service.
     */
    public static Notification buildNormalNotification(Context context) {
        String channelID = "Screenshot_1";
        createNotificationChannel(context, channelID, "Notifications", NotificationManager.IMPORTANCE_MIN, false);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent mainIntent = PendingIntent.getActivity(
                context, 0xFF03, intent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        Intent stopItent = NavUtil.buildStopServiceIntent(context);
        PendingIntent stopAction;
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            stopAction = PendingIntent.getForegroundService(context, 0xFF05, stopItent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            stopAction = PendingIntent.getService(context, 0xFF05, stopItent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent captureIntent = NavUtil.buildCaptureIntent(context);
        // Marks the request as coming from the notification, so handleIntent picks
        // PREVIEW_NOTIFICATION with a 500 ms delay.
        captureIntent.putExtra("n_c_drawer", true);

        PendingIntent captureAction;
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.S)) {
            captureAction = PendingIntent.getActivity(context, 0xFF05, ActionHandleActivity.createRouteIntent(context, captureIntent),
                    ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            captureAction = PendingIntent.getForegroundService(context, 0xFF05, captureIntent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            captureAction = PendingIntent.getService(context, 0xFF05, captureIntent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // Priority -2 is the minimum priority, matching the IMPORTANCE_MIN channel; auto-cancel is
        // off so a tap does not remove the entry.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID)
                .setWhen(0L)
                .setColor(ContextCompat.getColor(context, R.color.color_icon_bg))
                .setSmallIcon(R.drawable.ic_small_launcher)
                .setPriority(-2)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setAutoCancel(false);
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.S)) {
            RemoteViews remoteCollapseView = new RemoteViews(context.getPackageName(), R.layout.segment_notification_normal_layout);
            remoteCollapseView.setOnClickPendingIntent(R.id.notify_screenshot, captureAction);
            remoteCollapseView.setOnClickPendingIntent(R.id.notify_exit, stopAction);
            remoteCollapseView.setOnClickPendingIntent(R.id.notify_home, mainIntent);
            builder.setCustomContentView(remoteCollapseView).setCustomBigContentView(remoteCollapseView);
        } else {
            builder.setLargeIcon(ImageUtil.decodeResource(R.mipmap.ic_launcher))
                    .setContentTitle(TextUtil.getResString(R.string.app_name))
                    .setContentText(TextUtil.getResString(R.string.touch_to_capture))
                    .setContentIntent(captureAction)
                    .addAction(R.drawable.ic_stop_white_18dp, TextUtil.getResString(R.string.stop), stopAction)
                    .addAction(R.drawable.ic_apps_white_18dp, TextUtil.getResString(R.string.open), mainIntent);
        }
        return builder.build();
    }

    /**
     * Builds the compact layout, which adds an edit button that launches ActionHandleActivity with
     * the package's .shortcuts.imageEdit action. The same custom view is also used as the big
     * view, but only on API 31 and up.
     */
    public static Notification buildCompactNotification(Context context) {
        String channelID = "Screenshot_1";
        createNotificationChannel(context, channelID, "Notifications", NotificationManager.IMPORTANCE_MIN, false);
        int layout = R.layout.segment_notification_layout;
        RemoteViews remoteCollapseView = new RemoteViews(context.getPackageName(), layout);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent mainIntent = PendingIntent.getActivity(
                context, 0xFF03, intent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        Intent stopItent = NavUtil.buildStopServiceIntent(context);
        PendingIntent stopAction;
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            stopAction = PendingIntent.getForegroundService(context, 0xFF05, stopItent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            stopAction = PendingIntent.getService(context, 0xFF05, stopItent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent captureIntent = NavUtil.buildCaptureIntent(context);
        captureIntent.putExtra("n_c_drawer", true);

        PendingIntent captureAction;
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.S)) {
            captureAction = PendingIntent.getActivity(context, 0xFF05, ActionHandleActivity.createRouteIntent(context, captureIntent),
                    ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            captureAction = PendingIntent.getForegroundService(context, 0xFF05, captureIntent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            captureAction = PendingIntent.getService(context, 0xFF05, captureIntent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        }
        Intent editIntent = new Intent(context, ActionHandleActivity.getActivityClass());
        editIntent.setAction(AppInfo.getPackageName() + ".shortcuts.imageEdit");
        PendingIntent editAction = PendingIntent.getActivity(context, 0xFF03, editIntent, ActivityUtil.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        remoteCollapseView.setOnClickPendingIntent(R.id.notify_home, mainIntent);
        remoteCollapseView.setOnClickPendingIntent(R.id.notify_screenshot, captureAction);
        remoteCollapseView.setOnClickPendingIntent(R.id.notify_exit, stopAction);
        remoteCollapseView.setOnClickPendingIntent(R.id.notify_edit, editAction);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID)
                .setWhen(0L)
                .setSmallIcon(R.drawable.ic_small_launcher)
                .setColor(ContextCompat.getColor(context, R.color.color_icon_bg))
                .setPriority(-2)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setCustomContentView(remoteCollapseView)
                .setAutoCancel(false);
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.S)) {
            builder.setCustomBigContentView(remoteCollapseView);
        }
        return builder.build();
    }

    /**
     * Creates the channel only if no channel with that id exists, so a later change of name,
     * importance or badge never reaches an existing channel. The channel is created without sound,
     * and below API 26 nothing happens.
     */
    public static void createNotificationChannel(Context context, String id, String name, int importance, boolean showBadge) {
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.O)) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(id);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(id, name, importance);
                    notificationChannel.setShowBadge(showBadge);
                    notificationChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }
    }

    // Fills in the capture request with the user's output settings.
    public static Unit configureCapture(int delay, CaptureMode mode, ScreenDecorStatus screenDecorStatus, CaptureParams.Builder builder) {
        // The delay becomes the capture duration; format, quality and shutter sound come from
        // stored settings.
        builder.setDuration(delay);
        builder.setExtension(ConfigUtil.getDefaultImageFormat());
        builder.setQuality(ConfigUtil.getDefaultImageQuality());
        builder.setShutterSound(ConfigUtil.isShutterSoundEnabled());
        // A bar the screen already hides needs no cropping.
        ExcludeArea area = ExcludeArea.fromIndex(ConfigUtil.getSaveBarMode());
        // For example, with the saved mode excluding the status bar and the status bar visible,
        // hideStatusBar is true; with the bar already hidden it is false.
        builder.setHideStatusBar(ExcludeArea.isStatusBarExcluded(area) && !screenDecorStatus.isStatusBarHidden());
        builder.setHideNavBar(ExcludeArea.isNavBarExcluded(area) && !screenDecorStatus.isNavBarHidden());
        // Returns null as the kotlin Unit value, since this method is the body of the builder
        // callback passed to CaptureParams.create in capture.
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onBind returns null, so clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The feature flag picks the Capturer implementation once; the service passes itself as
        // both context and capture listener.
        boolean useAcsCapture = FeatureConfig.isScreenCaptureChainEnabled();
        if (useAcsCapture) {
            captureController = new ScreenCaptureChain(this, this);
        } else {
            captureController = new ScreenCaptureHandler(this, this);
        }
        // Foreground is entered immediately; if this throws, foregroundStarted stays false and
        // onStartCommand tries again.
        startForegroundCompat();
        XLogger.infoAndReport(TAG, "service started, AcsCaptureEnable: " + useAcsCapture);
    }

    @Override
    public void onDestroy() {
        // Both the STOP_FOREGROUND_REMOVE form and the boolean form remove the notification along
        // with the foreground state.
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.N)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        if (floatHandler != null) {
            floatHandler.destroy();
            floatHandler = null;
        }
        if (overlayHelper != null) {
            // An exception from unregistering is ignored, so the detector is still stopped and
            // cleared.
            try {
                unregisterReceiver(screenStateReceiver);
            } catch (Exception e) {
            }
            overlayHelper.stop(true);
            overlayHelper = null;
        }
        if (captureController != null) {
            captureController.destroy();
            captureController = null;
        }
        foregroundStarted = false;
        // Sends code 2000, after which ServiceChangeReceiver clears the flag the tile reads as
        // running.
        broadcastServiceStopped();
        super.onDestroy();
        XLogger.infoAndReport(TAG, "service stopped");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ConfigUtils.runWithConfig(false, true, null);
        if (!foregroundStarted) {
            startForegroundCompat();
        }
        // When the float handler cannot be created for lack of overlay permission, the intent is
        // dropped, because initFloatHandler has already stopped the service.
        if (initFloatHandler()) {
            // A sticky restart can deliver a null intent; the empty replacement has no action and
            // takes the settings branch, which restores the notification, bubble and shake
            // detector.
            if (intent == null) {
                intent = new Intent();
            }
            XLogger.infoAndReport(TAG, "onStartCommand: action=%s", intent.getAction());
            handleIntent(intent);
        }
        return Service.START_STICKY;
    }

    private void handleIntent(Intent intent) {
        if ("s_c_ser".equals(intent.getAction())) {
            XLogger.infoAndReport(TAG, "receive stop service action");
            stopCapture();
        } else if ("m_s_c".equals(intent.getAction())) {
            XLogger.infoAndReport(TAG, "receive media start action");
            // The extra is an index into CaptureMode.values(); a missing extra gives the first
            // declared mode.
            int type = intent.getIntExtra("m_c_t", 0);
            CaptureMode mode = CaptureMode.values()[type];
            Intent resultData = intent.getParcelableExtra("m_r_d");
            // When the projection result is rejected, the failure goes through onFailure; its
            // IllegalStateException is not an ExceptionWrapper, so it goes to CaptureErrorHandler
            // without a retry.
            if (ProjectionManager.instance.setResultData(resultData)) {
                capture(mode, 200);
            } else {
                onFailure(mode, new IllegalStateException("NoProjectionData"));
            }
        } else if ("s_cap".equals(intent.getAction())) {
            XLogger.infoAndReport(TAG, "receive take screenshot action: %s", capturing);
            boolean drawerCapture = intent.getBooleanExtra("n_c_drawer", false);
            CaptureMode captureMode;
            int delay;
            // Drawer captures get PREVIEW_NOTIFICATION, whose capture first collapses the status
            // bar, and a 500 ms delay; other s_cap requests get PREVIEW_SHORTCUT and 100 ms.
            if (drawerCapture) {
                captureMode = CaptureMode.PREVIEW_NOTIFICATION;
                delay = 500;
            } else {
                captureMode = CaptureMode.PREVIEW_SHORTCUT;
                delay = 100;
            }
            capture(captureMode, delay);
        } else {
            XLogger.infoAndReport(TAG, "receive normal action");
            // Only this action also starts SGuardController; other actions reaching this branch,
            // including sticky restarts, just reapply settings.
            if ("st_c_ser".equals(intent.getAction())) {
                SGuardController.start(this, ScreenshotService.class, androidx.work.Data.EMPTY);
            }
            boolean floatingEnable = ConfigUtil.isFlashEffectEnabled();
            boolean shakeEnable = ConfigUtil.isEffectSoundEnabled();
            boolean autoHideBtn = ConfigUtil.isAutoHideFloatButton();
            boolean lockPosition = ConfigUtil.isLargeFloatButton();
            int floatSize = ConfigUtil.getFloatSize();
            int floatColor = ConfigUtil.getFloatColor();
            int floatAlpha = ConfigUtil.getFloatAlpha();
            XLogger.infoAndReport(TAG, "start capture service, floatingEnable: %s, shakeEnable: %s, autoHideBtn: %s, lockPosition: %s",
                    floatingEnable, shakeEnable, autoHideBtn, lockPosition);
            // Reposts under the foreground notification id, so a switch between compact and normal
            // style replaces the current notification.
            postNotification(0x8A990E, buildNotification());
            if (floatHandler != null) {
                try {
                    if (floatingEnable) {
                        // A bubble already on screen is rebuilt only when color, alpha, size,
                        // auto-hide or lock differ, compared through BubbleConfig equality; an
                        // identical config leaves it untouched.
                        if (!floatHandler.isBubbleShown()) {
                            floatHandler.showBubble(floatColor, floatAlpha, floatSize, autoHideBtn, lockPosition);
                        } else {
                            BubbleConfig bubble = new BubbleConfig(floatColor, floatAlpha, floatSize, autoHideBtn, lockPosition);
                            if (!androidx.core.util.ObjectsCompat.equals(bubble, floatHandler.getBubbleConfig())) {
                                floatHandler.showBubble(floatColor, floatAlpha, floatSize, autoHideBtn, lockPosition);
                            }
                        }
                    } else {
                        floatHandler.removeBubble();
                    }
                } catch (Exception e) {
                    XLogger.reportError(TAG, e, floatingEnable ? "addBubble failed" : "removeBubble failed");
                    // Overlay permission errors while adding the bubble send the user to the
                    // permission request and stop the service; errors while removing it are only
                    // reported.
                    if (floatingEnable && (e instanceof WindowManager.BadTokenException || e instanceof SecurityException)) {
                        NavUtil.requestOverlayPermission(this);
                        stopCapture();
                    }
                }
            }
            if (shakeEnable) {
                // The detector and screen receiver are created once; later passes only refresh the
                // sensitivity and start the detector if it is not registered.
                if (overlayHelper == null) {
                    overlayHelper = new ShakeDetector(TheApplication.getThemedContext(), this);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                    intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                    registerReceiver(screenStateReceiver, intentFilter);
                }
                overlayHelper.setSensitivity(ConfigUtil.getShakeSensitivity());
                if (!overlayHelper.isRegistered()) {
                    overlayHelper.start();
                }
            } else if (overlayHelper != null) {
                try {
                    unregisterReceiver(screenStateReceiver);
                } catch (Exception e) {
                }
                overlayHelper.stop(true);
                overlayHelper = null;
            }
            broadcastServiceStarted();
        }
    }

    /**
     * Picks the compact or normal layout from the stored setting and, on API 33 and up, adds the
     * ongoing flag.
     */
    public final Notification buildNotification() {
        int type = ConfigUtil.isCompactNotification() ? 1 : 2;
        Notification notification;
        if (type == 1) {
            notification = buildCompactNotification(this);
        } else {
            notification = buildNormalNotification(this);
        }
        XLogger.infoAndReport(TAG, "notification type changed, before: %s, after: %s", type, type);
        if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        }
        return notification;
    }

    public final void prepareCapture(CaptureMode mode) {
        if (floatHandler != null) {
            floatHandler.onCaptureStart(mode);
        }
    }

    /**
     * Returns true when a handler exists or was just created. BadTokenException or
     * SecurityException requests overlay permission, stops the service and returns false; any
     * other exception is rethrown to the caller.
     */
    public final boolean initFloatHandler() {
        try {
            if (floatHandler == null) {
                floatHandler = new BubbleFloatHandler(this, this);
            }
            return true;
        } catch (Exception e) {
            XLogger.reportError(TAG, e, "initFloatHandler failed");
            if (e instanceof WindowManager.BadTokenException || e instanceof SecurityException) {
                NavUtil.requestOverlayPermission(this);
                stopCapture();
                return false;
            } else {
                throw e;
            }
        }
    }

    /**
     * On API 29 and up the media projection foreground type is declared with the same id that
     * postNotification later reuses. A failure is only logged.
     */
    public final void startForegroundCompat() {
        try {
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                startForeground(0x8A990E, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(0x8A990E, buildNotification());
            }
            foregroundStarted = true;
            XLogger.infoAndReport(TAG, "startForeground success");
        } catch (Exception e) {
            XLogger.infoAndReport(TAG, "startForeground failed: %s", e.getMessage());
        }
    }

    /**
     * Without stored projection data, the float handler is told a capture is starting and the
     * permission request is launched instead; the capture then resumes when the m_s_c action
     * arrives.
     */
    public final void capture(CaptureMode mode, int delay) {
        if (captureController == null) {
            XLogger.infoAndReport(TAG, "screen capture handler is null");
            return;
        }
        // Set by onStart and cleared on success or failure. Requests made while it is set
        // are dropped, not queued.
        if (capturing) {
            XLogger.infoAndReport(TAG, "screen capturing");
            return;
        }
        if (mode == CaptureMode.PREVIEW_NOTIFICATION) {
            SystemUtil.collapseStatusBar(this);
        }
        Intent mediaResultData = ProjectionManager.instance.getResultData();
        if (mediaResultData != null) {
            XLogger.infoAndReport(TAG, "do capture, mode: %s, delay: %s", mode, delay);
            Analytics.logClick("Capture", mode.name());
            // The current status and navigation bar visibility comes from the float handler and
            // feeds configureCapture's decision on which bars to crop.
            ScreenDecorStatus screenDecorStatus = floatHandler.getScreenDecorStatus();
            captureController.capture(CaptureParams.create(mode, mediaResultData,
                    builder -> configureCapture(delay, mode, screenDecorStatus, builder)));
        } else {
            XLogger.infoAndReport(TAG, "request capture permission, mode: %s, delay: %s", mode, delay);
            Analytics.logClick("Capture", mode.name() + "-request");
            prepareCapture(mode);
            NavUtil.startMediaAccessRequest(this, mode);
        }
    }

    /**
     * Code 2001 makes ServiceChangeReceiver set the flag the tile reads as running; the same key
     * also posts TRUE on the in-process event channel.
     */
    public final void broadcastServiceStarted() {
        Intent intent = new Intent(this, ServiceChangeReceiver.class);
        String key = Constants.actionServiceChange;
        intent.putExtra(key, 2001);
        sendBroadcast(intent);
        ReflectionHelper.get(key, Boolean.class).post(Boolean.TRUE);
    }

    /**
     * Counterpart of broadcastServiceStarted, with code 2000 and FALSE.
     */
    public final void broadcastServiceStopped() {
        Intent intent = new Intent(this, ServiceChangeReceiver.class);
        String key = Constants.actionServiceChange;
        intent.putExtra(key, 2000);
        sendBroadcast(intent);
        ReflectionHelper.get(key, Boolean.class).post(Boolean.FALSE);
    }

    public final void notifyFloatingView(CaptureMode mode) {
        if (floatHandler != null) {
            floatHandler.onCaptureEnd(mode);
        }
    }

    /**
     * stopSelf leads to onDestroy, which does the remaining cleanup and broadcasts the stop.
     */
    public final void stopCapture() {
        SGuardController.stop(this, ScreenshotService.class);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Called by the Capturer when a capture begins; from here until onSuccess or onFailure,
     * further capture requests are dropped.
     */
    @Override
    public void onStart(CaptureMode mode) {
        capturing = true;
        prepareCapture(mode);
    }

    @Override
    public void onSuccess(Bitmap bitmap, Uri savedUri, CaptureMode mode) {
        // The flag is cleared first, so the next request is accepted even if showing the result
        // fails.
        capturing = false;
        retryCount = 0;
        MiscUtil.increaseSaveCount();
        Analytics.logScreenCapture(captureController.getName(), "success", null);
        if (floatHandler != null) {
            try {
                floatHandler.showCaptureResult(mode, bitmap, savedUri);
            } catch (Throwable e) {
                // An overlay permission error here requests permission but, unlike in
                // handleIntent, keeps the service running.
                if (e instanceof WindowManager.BadTokenException || e instanceof SecurityException) {
                    NavUtil.requestOverlayPermission(this);
                }
                Analytics.logEventWithCategory(TAG, "display failed", mode.name());
                XLogger.reportError(TAG, e, "display failed");
            }
        }
        // The result screen opens only for modes that ask for it and only when a saved Uri exists.
        if (mode.shouldOpenResult() && savedUri != null) {
            NavUtil.openCaptureActivity(this, savedUri);
        }
    }

    @Override
    public void onFailure(CaptureMode mode, Throwable e) {
        // The flag is cleared and the float handler told the capture ended before any retry, so a
        // retry can start a fresh capture.
        capturing = false;
        notifyFloatingView(mode);
        // A null throwable only resets state; nothing is sent to analytics.
        if (e != null) {
            String reason;
            if (e instanceof ExceptionWrapper) {
                // Allows one retry below API 34: the first failure raises retryCount to 1 and
                // relaunches the projection export; the second raises it to 2, clears the stored
                // projection, resets the count and shows a toast. On API 34 and up the count is
                // not incremented and the failure ends at once.
                if (SdkVersion.isSdkBelow(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) && ++retryCount < 2) {
                    XLogger.infoAndReport(TAG, "mediaProjection failed, retry");
                    prepareCapture(mode);
                    NavUtil.startMediaExport(this, mode);
                    return;
                }
                XLogger.infoAndReport(TAG, "mediaProjection failed, reach to end");
                ProjectionManager.instance.clear();
                retryCount = 0;
                ToastUtil.showToast(R.string.screen_capture_fail);
                reason = "MediaProjectionReachEnd";
            } else {
                reason = CaptureErrorHandler.handleCaptureError(this, e, TextUtil.getResString(R.string.screen_capture_fail));
            }
            Analytics.logScreenCapture(captureController.getName(), "failed", reason);
        }
    }

    @Override
    public void onShake() {
        // A shake with the screen off pauses the detector until screenStateReceiver sees the
        // screen come back on.
        if (!SystemUtil.isScreenOn()) {
            if (overlayHelper != null) {
                overlayHelper.stop(false);
            }
            return;
        }
        // Shakes while the keyguard is locked are ignored.
        if (!SystemUtil.isKeyguardLocked()) {
            capture(CaptureMode.SAVE_SHAKE, 0);
        }
    }

    /**
     * Single and double taps map to PREVIEW_TAP and SAVE_DOUBLE with no delay; both report the
     * gesture as handled.
     */
    @Override
    public boolean onFloatingViewSingleTap() {
        XLogger.infoAndReport(TAG, "onFloatingViewSingleTaped: capturing=%s", !capturing);
        capture(CaptureMode.PREVIEW_TAP, 0);
        return true;
    }

    @Override
    public boolean onFloatingViewDoubleTap() {
        XLogger.infoAndReport(TAG, "onFloatingViewDoubleTaped: capturing=%s", !capturing);
        capture(CaptureMode.SAVE_DOUBLE, 0);
        return true;
    }

    /**
     * Stitch requests pass the delay given by the floating view through as the capture duration.
     */
    @Override
    public void onStitchAdd(int delay) {
        XLogger.infoAndReport(TAG, "onFloatingViewStitchAdd: capturing=%s", !capturing);
        capture(CaptureMode.STITCH, delay);
    }

    @Override
    public void onFloatingViewStopped() {
        XLogger.infoAndReport(TAG, "onFloatingViewStopped");
        stopCapture();
    }

    @SuppressLint("MissingPermission")
    public final void postNotification(int id, Notification notification) {
        if (notification == null) return;
        if (!PermissionUtils.hasPermissionForSdk(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)) {
            return;
        }
        NotificationManagerCompat.from(this).notify(id, notification);
    }
}
