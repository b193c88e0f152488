package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.hardware.HardwareBuffer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaActionSound;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IInterface;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.bravolia.module.kernel.adapter.ListMultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaActionSound;
import org.robolectric.shadows.ShadowNativeBitmap;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.capture.projection.ProjectionManager;
import app.capture2.ExcludeArea;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.event.ReflectionHelper;
import app.screenshot.model.CaptureItem;
import app.screenshot.model.ScreenshotImageViewModel;
import app.service.AppConfigService;
import app.util.FileUtils;
import app.util.PrefsUtil;
import app.util.TimestampUtil;
import config.DeviceInfo;
import model.LanguageType;
import pro.capture.screenshot.activity.ActionHandleActivity;
import pro.capture.screenshot.activity.CaptureActivity;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.service.GlobalActionService;
import pro.capture.screenshot.service.ScreenshotService;
import service.ServiceLocator;

/**
 * Taking screenshots on Android 14+ (SDK 35), from the program's start: the main page's switch row
 * starts the service (consent asked once), the notification's capture button (through
 * ActionHandleActivity) and the bubble take screenshots, and each frame is handed to the image
 * reader that the capture creates (ScreenFrames), whose listener reads and saves it. Then what the
 * capture settings of tab 1 change, the preview (CaptureActivity) and its buttons, the text
 * recognition prompt that the floating preview's "Extract text" opens, and the trash that ends the
 * floating bubble.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    private Application app;
    private ActivityController<MainActivity> main;
    private ScreenshotService service;
    private ServiceController<ScreenshotService> controller;
    private int startId = 1;

    @Before
    public void startServiceFromTheMainPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // The user has granted what the main page asks for.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.FOREGROUND_SERVICE);
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric roots the public folders elsewhere than the storage that its media store
        // writes to; on a device they are one.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A new process holds no consent and has posted no service or accessibility state yet.
        ProjectionManager.instance.clear();
        ReflectionHelper.get(Constants.actionServiceChange, Boolean.class).setValue(null);
        ReflectionHelper.get("g_acc_sta_k", Boolean.class).setValue(null);
        // The app keeps its preferences in a static field, which would hand this test an earlier
        // test's settings and service state: it reads this application's, as a new install does.
        PrefsUtil.prefs = null;
        // The bubble moves (the style screen's lock is off).
        ConfigUtil.setLargeFloatButton(false);
        main = MainScreen.start(splash -> { });
        MainScreen.tap(main.get(), R.id.turn_capture_service);
        answerConsent(true);
        controller = Robolectric.buildService(ScreenshotService.class, nextServiceIntent("st_c_ser"))
                .create().startCommand(0, startId);
        service = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServiceAndSettingsBack() {
        // The service's state is kept with the preferences: it is stopped as the system stops it.
        if (service != null && !shadowOf(service).isStoppedBySelf()) {
            controller.destroy();
            ShadowLooper.idleMainLooper();
        }
        // The app keeps its preferences in a static field, which outlives this test's application.
        ConfigUtil.setShutterSoundEnabled(false);
        ConfigUtil.setSaveBarMode(ExcludeArea.FULLSCREEN.ordinal());
    }

    @Test
    public void fourCapturesFromNotificationAndBubbleEachSaveTheirFrameAndShowInTab2() throws Exception {
        // The consent given at the start serves the first capture; each later one asks again.
        File[] files = {
                captureFromNotification(Color.RED, false),
                captureFromBubble(Color.GREEN, true),
                captureFromNotification(Color.BLUE, true),
                captureFromBubble(Color.YELLOW, true),
        };
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Set<String> published = mediaStorePaths();
        for (int i = 0; i < files.length; i++) {
            assertColor(colors[i], files[i]);
            assertTrue(files[i] + " in " + published, published.contains(files[i].getPath()));
        }

        // Back in the app, tab 2 lists the four captures.
        main.pause().resume();
        main.get().binding.mainBottom.getItemView(1).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.get().findViewById(R.id.recyclerview);
        Set<String> shown = new HashSet<>();
        ScreenTaps.await(() -> {
            ScreenTaps.layOut(main.get());
            shown.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                Object item = ((ListMultiTypeAdapter) list.getAdapter()).getItemAt(list.getChildAdapterPosition(list.getChildAt(i)));
                if (item instanceof ScreenshotImageViewModel) {
                    shown.add(((ScreenshotImageViewModel) item).uri.getPath());
                }
            }
            return shown.size() == files.length;
        });
        for (File file : files) {
            assertTrue(file + " in " + shown, shown.contains(file.getPath()));
        }
    }

    @Test
    public void aCaptureInTheSecondOfAnEarlierFileKeepsBoth() throws Exception {
        // The files that captures took in each of the coming seconds, under the names a capture
        // gets, in the app's folder and in the published one.
        List<File> earlier = new ArrayList<>();
        Set<String> names = new HashSet<>();
        DeviceInfo folders = ServiceLocator.get(DeviceInfo.class);
        for (String dir : new String[]{folders.getSavePath("JPG"), ((AppConfigService) folders).getDefaultSavePath()}) {
            new File(dir).mkdirs();
            for (long t = System.currentTimeMillis(), s = 0; s < 30; s++) {
                File file = new File(dir, FileUtils.generateFileName("JPG").replaceFirst("_\\d{8}_\\d{6}\\.",
                        "_" + TimestampUtil.formatTimestamp(t + s * 1000) + "."));
                Files.write(file.toPath(), new byte[]{7});
                earlier.add(file);
                names.add(file.getName());
            }
        }
        File capture = captureFromNotification(Color.RED, false);
        assertColor(Color.RED, capture);
        // The program numbers the name that the earlier file of its second holds (the media store
        // keeps it as the row's name and writes the file under one of its own).
        String name = null;
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            while (rows.moveToNext()) {
                if (capture.getPath().equals(rows.getString(0))) {
                    name = rows.getString(1);
                }
            }
        }
        assertTrue(name, name.endsWith("_1.jpg") && names.contains(name.replace("_1.jpg", ".jpg")));
        for (File file : earlier) {
            assertEquals(file.getPath(), 1, file.length());
        }
    }

    @Test
    @Config(shadows = HostScreenshot.class)
    public void accessibilityOffThenOnTheNextCaptureOpensThePreview() throws Exception {
        captureFromNotification(Color.RED, false);
        // The user turns the accessibility row on: the row shows it, and a capture is asked of the
        // accessibility service, whose frame (the screen that the host hands) is saved.
        ServiceController<GlobalActionService> accessibility = turnAccessibilityOn(main.get());
        TextView status = (TextView) ((ViewGroup) main.get().findViewById(R.id.show_enable_acs)).getChildAt(0);
        assertEquals(main.get().getString(R.string.accessibility_enabled), status.getText().toString());
        HostScreenshot.screen = Color.MAGENTA;
        captureThroughAccessibility(accessibility, 2);
        assertColor(Color.MAGENTA, previewFile());
        // Off: the row asks the service to stop, and the next capture is the projection's.
        MainScreen.tap(main.get(), R.id.show_enable_acs);
        accessibility.withIntent(nextServiceIntent(GlobalActionService.class, "access_req_stop")).startCommand(0, 3);
        assertColor(Color.GREEN, captureFromNotification(Color.GREEN, true));
        // On again: the row's dialog asks the enabled service to start, and the next capture goes
        // through it again; the host refuses this one, so the projection takes it (with a fresh
        // consent) and the preview opens.
        MainScreen.tap(main.get(), R.id.show_enable_acs);
        pressAccessibilityDialogOk();
        accessibility.withIntent(nextServiceIntent(GlobalActionService.class, "access_req_start")).startCommand(0, 4);
        shadowOf(accessibility.get()).setTakeScreenshotErrorCode(AccessibilityService.ERROR_TAKE_SCREENSHOT_INTERNAL_ERROR);
        captureThroughAccessibility(accessibility, 5);
        assertColor(Color.YELLOW, finishCapture(Color.YELLOW, true));
        accessibility.destroy();
    }

    /** A notification capture, asked of the accessibility service, which is handed the request. */
    private void captureThroughAccessibility(ServiceController<GlobalActionService> accessibility,
            int accessibilityStartId) throws Exception {
        tapNotificationCapture();
        accessibility.withIntent(nextServiceIntent(GlobalActionService.class, "access_take_sc"))
                .startCommand(0, accessibilityStartId);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /**
     * The host's screenshot buffer: Robolectric's takeScreenshot hands a 1x1 HardwareBuffer that
     * holds no pixels, which Bitmap.wrapHardwareBuffer refuses; here it wraps into the screen's
     * frame, of the colour that the screen shows.
     */
    @Implements(value = Bitmap.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class HostScreenshot extends ShadowNativeBitmap {
        static int screen;

        @Implementation
        protected static Bitmap wrapHardwareBuffer(HardwareBuffer buffer, ColorSpace colorSpace) {
            Bitmap frame = Bitmap.createBitmap(ScreenTaps.WIDTH, ScreenTaps.HEIGHT, Bitmap.Config.ARGB_8888);
            frame.eraseColor(screen);
            return frame;
        }
    }

    @Test
    public void aRotation270FrameLosesTheNavigationBarOnItsLeft() throws Exception {
        // A phone turned to ROTATION_270 shows its navigation bar on the left of the screen.
        int bar = Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier("navigation_bar_width", "dimen", "android"));
        RuntimeEnvironment.setQualifiers("w" + (1280 - bar) / 2 + "dp-h360dp-land-xhdpi");
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setRotation(Surface.ROTATION_270);
        display.setRealWidth(1280);
        display.setRealHeight(720);
        // Tab 1's row of bars to cut: the navigation bar.
        MainScreen.tap(main.get(), R.id.shot_exclude);
        AlertDialog areas = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(areas.getListView()).performItemClick(ExcludeArea.EXCLUDE_NAV_BAR.ordinal());
        ShadowLooper.idleMainLooper();

        tapNotificationCapture();
        Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        Canvas left = new Canvas(frame);
        left.clipRect(0, 0, bar, 720);
        left.drawColor(Color.BLACK);
        ScreenFrames.hand(service, frame);
        waitFor(() -> !service.capturing);
        CaptureItem item = shadowOf(app).getNextStartedActivity().getParcelableExtra("c_item");
        Bitmap saved = BitmapFactory.decodeFile(item.getUri().getPath());
        assertEquals(1280 - bar, saved.getWidth());
        assertEquals(720, saved.getHeight());
        assertColor(Color.BLUE, saved.getPixel(2, 360));
        assertColor(Color.BLUE, saved.getPixel(saved.getWidth() - 3, 360));
    }

    @Test
    public void theShutterSoundFollowsTheTab1Setting() throws Exception {
        SwitchCompat sound = (SwitchCompat) ((ViewGroup) main.get().findViewById(R.id.turn_sound)).getChildAt(1);
        // Sound off (a new install's): a saving capture (the bubble's double tap) plays none.
        assertFalse(sound.isChecked());
        ShadowMediaActionSound.reset();
        doubleTapBubble();
        handFrame(Color.RED);
        waitFor(() -> !service.capturing);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));

        // Turned on in tab 1: the next one plays it.
        MainScreen.tap(main.get(), R.id.turn_sound);
        assertTrue(sound.isChecked());
        doubleTapBubble();
        answerConsent(true);
        handFrame(Color.GREEN);
        waitFor(() -> !service.capturing);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
    }

    @Test
    public void aShakePastThePickedSensitivitySavesAScreenshotAndAWeakerOneNone() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Tab 1's shake row on and low sensitivity (the first level, 15, a threshold of 23 m/s²)
        // picked: each restarts the running service.
        MainScreen.tap(main.get(), R.id.show_shake);
        controller.withIntent(nextServiceIntent("st_c_ser")).startCommand(0, ++startId);
        MainScreen.tap(main.get(), R.id.shake_sens);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        ShadowLooper.idleMainLooper();
        controller.withIntent(nextServiceIntent("st_c_ser")).startCommand(0, ++startId);
        Set<String> before = mediaStorePaths();

        shake(sensors, 22.8f);
        assertFalse(service.capturing);
        shake(sensors, 23.2f);
        handFrame(Color.CYAN);
        waitFor(() -> !service.capturing);
        Set<String> added = mediaStorePaths();
        added.removeAll(before);
        assertEquals(1, added.size());
        assertColor(Color.CYAN, new File(added.iterator().next()));
    }

    /** Half a second of the phone shaken along its width at this acceleration (m/s²), read every 50 ms. */
    private static void shake(SensorManager sensors, float strength) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{strength, 0, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void draggingTheBubbleOntoTheTrashStopsTheService() throws Exception {
        View bubble = bubbleView();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
        float x = bubble.getWidth() / 2f, y = bubble.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
        ShadowLooper.idleMainLooper();
        // The trash shows near the bottom of the screen while the bubble is dragged.
        View trash = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view != bubble && view.isShown()
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                trash = view;
            }
        }
        assertNotNull(trash);
        WindowManager.LayoutParams bin = (WindowManager.LayoutParams) trash.getLayoutParams();
        assertTrue(bin.y > ScreenTaps.HEIGHT / 2);
        float dx = bin.x + trash.getWidth() / 2f - (at.x + x), dy = bin.y + trash.getHeight() / 2f - (at.y + y);
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x8A990E));
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            assertNotEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    ((WindowManager.LayoutParams) view.getLayoutParams()).type);
        }
    }

    @Test
    public void refusedConsentShowsTheBubbleAgain() throws Exception {
        captureFromNotification(Color.RED, false);
        tapNotificationCapture();
        View bubble = bubbleView();
        assertFalse(bubble.isShown());
        answerConsent(false);
        ShadowLooper.idleMainLooper();
        assertTrue(bubble.isShown());
        assertFalse(service.capturing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void consentGrantedAfterTheNotificationStoppedTheServiceSavesNothing() throws Exception {
        captureFromNotification(Color.RED, false);
        // The next capture asks for consent; before answering it, the user stops the service from
        // its notification, and the system ends the service. Then the user grants it.
        tapNotificationCapture();
        tapNotification(R.id.notify_exit);
        controller.withIntent(nextServiceIntent("s_c_ser")).startCommand(0, ++startId);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        ShadowLooper.idleMainLooper();
        Set<String> before = mediaStorePaths();
        answerConsent(true);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(before, mediaStorePaths());
    }

    @Test
    public void bubbleTapWithoutConsentAsksOnceAndTheServiceGetsTheAnswer() throws Exception {
        // No consent held (as after a projection that failed for good): the tap asks for one.
        ProjectionManager.instance.clear();
        View bubble = bubbleView();
        tapBubble(bubble);
        assertFalse(bubble.isShown());
        answerConsent(false);
        controller.withIntent(nextServiceIntent("m_s_c")).startCommand(0, ++startId);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(bubble.isShown());

        tapBubble(bubble);
        answerConsent(true);
        controller.withIntent(nextServiceIntent("m_s_c")).startCommand(0, ++startId);
        assertNull(shadowOf(app).getNextStartedActivity());
        handFrame(Color.YELLOW);
        waitFor(() -> !service.capturing);
        // A bubble tap's capture shows in the service's floating preview, not the result activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(bubble.isShown());
        app.screenshot.preview.ScreenshotPreviewView preview = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof app.screenshot.preview.ScreenshotPreviewView) {
                preview = (app.screenshot.preview.ScreenshotPreviewView) view;
            }
        }
        assertNotNull(preview);
        assertEquals(Color.YELLOW, preview.binding.imageClip.getBitmap().getPixel(100, 300));
    }

    /** A single tap at the bubble's place on the screen. */
    private static void tapBubble(View bubble) {
        assertTrue(bubble.isShown() && bubble.getWidth() > 0);
        float x = bubble.getWidth() / 2f, y = bubble.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void previewButtonsCloseEditPreviewShareAndDelete() throws Exception {
        File file = captureFromNotification(Color.GREEN, false);
        Intent preview = lastCaptureIntent;

        Activity activity = Robolectric.buildActivity(CaptureActivity.class, preview).setup().get();
        tap(R.id.button_close);
        assertTrue(activity.isFinishing());

        for (int id : new int[]{R.id.button_edit, R.id.button_preview}) {
            Robolectric.buildActivity(CaptureActivity.class, preview).setup();
            tap(id);
            Intent edit = shadowOf(app).getNextStartedActivity();
            assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(file.getPath(), ((android.net.Uri) edit.getParcelableExtra("i_p")).getPath());
        }

        // Android creates the app's share provider with its process; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient("pro.capture.screenshot.share").close();
        Robolectric.buildActivity(CaptureActivity.class, preview).setup();
        tap(R.id.button_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        Intent sent = Intent.ACTION_CHOOSER.equals(share.getAction())
                ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(file.exists());

        activity = Robolectric.buildActivity(CaptureActivity.class, preview).setup().get();
        tap(R.id.button_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The media store no longer holds it (a device's deletes the file with its row).
        assertFalse(mediaStorePaths().contains(file.getPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extractTextWithoutItsAppShowsItsPromptInThePickedLanguage() throws Exception {
        // Under each language picked in settings, the floating preview's "Extract text", with the
        // text recognition app not installed, opens its prompt: its icon and its line are drawn.
        LanguageType[] picks = {LanguageType.ZH_CN, LanguageType.ZH_TW, LanguageType.EN};
        String[][] words = {{"使用文字识别应用复制截图中的文字。", "安装"}, {"使用文字辨識應用程式複製截圖中的文字。", "安裝"},
                {"Copy the text in your screenshots with the text recognition app.", "Install"}};
        MainActivity shown = main.get();
        for (int i = 0; i < picks.length; i++) {
            shown = SettingsJobTest.pickLanguage(shown, picks[i]);
            tapBubble(bubbleView());
            // The consent given at the start serves the first capture; each later one asks again.
            if (i > 0) {
                answerConsent(true);
            }
            handFrame(Color.GREEN);
            waitFor(() -> !service.capturing);
            ScreenTaps.tap(floatingPreview().binding.cropButton);
            Intent route = shadowOf(app).getNextStartedActivity();
            assertEquals("show_snap_ocr", route.getAction());
            Robolectric.buildActivity(ActionHandleActivity.class, route).setup();
            ShadowLooper.idleMainLooper();
            Dialog prompt = ShadowDialog.getLatestDialog();
            View icon = prompt.findViewById(R.id.app_icon);
            TextView text = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
            TextView install = prompt.findViewById(R.id.app_install);
            assertEquals(words[i][0], text.getText().toString());
            assertEquals(words[i][1], install.getText().toString());
            for (View view : new View[]{icon, text, install}) {
                assertTrue(view.toString(), ScreenTaps.inked(StyleSettingsJobTest.shown(view)) > 100);
            }
            prompt.dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    private Intent lastCaptureIntent;

    /**
     * Taps the notification's capture button, answers the consent request if one comes (it must
     * come exactly when expected), supplies a frame of the given colour and returns the saved file
     * that the preview opens.
     */
    private File captureFromNotification(int color, boolean expectConsent) throws Exception {
        tapNotificationCapture();
        return finishCapture(color, expectConsent);
    }

    /**
     * As captureFromNotification, by a tap on the bubble: the capture shows in the service's
     * floating preview (no result activity), which is closed; returns the newly published file.
     */
    private File captureFromBubble(int color, boolean expectConsent) throws Exception {
        Set<String> before = mediaStorePaths();
        tapBubble(bubbleView());
        if (expectConsent) {
            answerConsent(true);
        }
        handFrame(color);
        waitFor(() -> !service.capturing);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.screenshot.preview.ScreenshotPreviewView preview = floatingPreview();
        assertColor(color, preview.binding.imageClip.getBitmap().getPixel(100, 300));
        preview.binding.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        Set<String> added = mediaStorePaths();
        added.removeAll(before);
        assertEquals(1, added.size());
        return new File(added.iterator().next());
    }

    /** The service's floating preview, the window that a bubble capture opens. */
    private static app.screenshot.preview.ScreenshotPreviewView floatingPreview() {
        app.screenshot.preview.ScreenshotPreviewView preview = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof app.screenshot.preview.ScreenshotPreviewView) {
                preview = (app.screenshot.preview.ScreenshotPreviewView) view;
            }
        }
        assertNotNull(preview);
        return preview;
    }

    private File finishCapture(int color, boolean expectConsent) throws Exception {
        if (expectConsent) {
            answerConsent(true);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        handFrame(color);
        return previewFile();
    }

    /** Once the capture is done: the saved file that the preview it opens shows. */
    private File previewFile() throws Exception {
        waitFor(() -> !service.capturing);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), preview.getComponent().getClassName());
        lastCaptureIntent = preview;
        CaptureItem item = preview.getParcelableExtra("c_item");
        File file = new File(item.getUri().getPath());
        assertTrue(file.exists());
        return file;
    }

    /** Two quick taps on the bubble: a capture that saves at once. */
    private void doubleTapBubble() {
        View bubble = bubbleView();
        float x = bubble.getWidth() / 2f, y = bubble.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (long t : new long[]{now, now + 100}) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The paths of the images that the media store holds. */
    private Set<String> mediaStorePaths() {
        Set<String> paths = new HashSet<>();
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (rows.moveToNext()) {
                paths.add(rows.getString(0));
            }
        }
        return paths;
    }

    /**
     * The user turns the accessibility row on: the row sends them to the system's settings, where
     * the service is enabled and connected.
     */
    static ServiceController<GlobalActionService> turnAccessibilityOn(Activity main) {
        Application app = main.getApplication();
        MainScreen.tap(main, R.id.show_enable_acs);
        pressAccessibilityDialogOk();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = app.getPackageName();
        resolve.serviceInfo.name = GlobalActionService.class.getName();
        AccessibilityServiceInfo enabled = new AccessibilityServiceInfo();
        ReflectionHelpers.callInstanceMethod(enabled, "setResolveInfo",
                ReflectionHelpers.ClassParameter.from(ResolveInfo.class, resolve));
        shadowOf(app.getSystemService(AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(enabled));
        ServiceController<GlobalActionService> accessibility = Robolectric.buildService(GlobalActionService.class).create();
        ReflectionHelpers.callInstanceMethod(accessibility.get(), "onServiceConnected");
        ShadowLooper.idleMainLooper();
        return accessibility;
    }

    /** The accessibility row's dialog, the one shown, explains the service; its OK is pressed. */
    private static void pressAccessibilityDialogOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.accessibility_policy_desc),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void tapNotificationCapture() {
        controller.withIntent(notificationCapture()).startCommand(0, ++startId);
        ShadowLooper.idleMainLooper();
    }

    /** Taps this button of the running service's notification. */
    static void tapNotification(int id) {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews content = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x8A990E).contentView;
        content.apply(app, new FrameLayout(app)).findViewById(id).performClick();
    }

    /**
     * Taps the notification's capture button, which opens ActionHandleActivity, and returns the
     * intent that it sends on to the capture service.
     */
    static Intent notificationCapture() {
        tapNotification(R.id.notify_screenshot);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionHandleActivity.class.getName(), route.getComponent().getClassName());
        Robolectric.buildActivity(ActionHandleActivity.class, route).setup();
        return nextServiceIntent(ScreenshotService.class, "s_cap");
    }

    /** The next intent sent to the capture service (other services, e.g. WorkManager's, pass). */
    private Intent nextServiceIntent(String action) {
        return nextServiceIntent(ScreenshotService.class, action);
    }

    static Intent nextServiceIntent(Class<?> service, String action) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // A null action is the app bringing back the service it had running.
            if (service.getName().equals(intent.getComponent().getClassName())
                    && intent.getAction() != null) {
                assertEquals(action, intent.getAction());
                return intent;
            }
        }
        throw new AssertionError("service not started: " + action);
    }

    /**
     * The consent request started as an activity: it asks the system's capture dialog, which the
     * user answers.
     */
    static void answerConsent(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRequestActivity.class.getName(), request.getComponent().getClassName());
        ScreenRequestActivity activity = Robolectric.buildActivity(ScreenRequestActivity.class, request).setup().get();
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(dialog, shadowOf(app).getNextStartedActivity());
        shadowOf(activity).receiveResult(dialog, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                grant ? consent() : null);
        ShadowLooper.idleMainLooper();
    }

    /** The system's answer: the projection token in the result's extras. */
    static Intent consent() {
        Binder token = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return (IInterface) Proxy.newProxyInstance(CaptureJobTest.class.getClassLoader(),
                        new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                            Class<?> type = method.getReturnType();
                            if (method.getName().equals("asBinder")) return this;
                            if (type == boolean.class) return true;
                            if (type == int.class) return -1;
                            if (type == long.class) return 0L;
                            return null;
                        });
            }
        };
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return new Intent().putExtras(extras);
    }

    /** Hands a screen frame of one colour to the capture's image reader. */
    private void handFrame(int color) throws Exception {
        ScreenFrames.hand(service, color);
    }

    /** The bubble: the service's overlay window. */
    private static View bubbleView() {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        throw new AssertionError("no bubble");
    }

    /** The saved picture (JPEG by default) shows the frame's colour. */
    static void assertColor(int expected, File file) {
        assertColor(expected, BitmapFactory.decodeFile(file.getPath()).getPixel(100, 300));
    }

    private static void assertColor(int expected, int pixel) {
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(expected)) < 8
                && Math.abs(Color.green(pixel) - Color.green(expected)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 8);
    }

    /** Finds the button on the shown preview dialog, checks that it is drawn, and taps it. */
    private static void tap(int id) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(id);
        assertNotNull(button);
        assertTrue(button.isShown());
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        ScreenFrames.waitFor(done);
    }
}
