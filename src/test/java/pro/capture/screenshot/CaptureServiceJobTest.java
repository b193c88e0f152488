package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.quicksettings.Tile;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

import com.bravolia.module.kernel.widget.LabeledSwitch;

import app.capture.projection.ProjectionManager;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.event.ReflectionHelper;
import app.util.PrefsUtil;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.service.CaptureTitleService;
import pro.capture.screenshot.service.ScreenshotService;
import pro.capture.screenshot.service.Sensitivity;


/**
 * Turning the capture service on and off from the main page's switch row, found on the screen that
 * the launcher leads to and tapped: consent is asked, the started service goes to the foreground with
 * its notification, the floating and shake rows change what it reads, and a second tap takes it down,
 * as does the notification's stop button. The quick settings tile turns it on and off, and a boot
 * starts it when tab 1's boot row was left on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureServiceJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Before
    public void initializeWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        // A new process holds no consent and has posted no service state yet.
        ProjectionManager.instance.clear();
        ReflectionHelper.get(Constants.actionServiceChange, Boolean.class).setValue(null);
        ReflectionHelper.get("g_acc_sta_k", Boolean.class).setValue(null);
        // The app keeps its preferences in a static field: this test reads this application's.
        PrefsUtil.prefs = null;
        // On a device the manifest's startup provider initializes WorkManager (the service's
        // SGuardController uses it); Robolectric runs no content providers, so it is done here.
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
    }

    @Test
    public void switchRowAsksConsentStartsServiceAndSecondTapStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = MainScreen.launch();
        LabeledSwitch toggle = main.findViewById(R.id.turn_capture_service_switch);
        assertFalse(toggle.isOn());

        // The switch row asks for capture consent first.
        MainScreen.tap(main, R.id.turn_capture_service);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenRequestActivity.class.getName(), request.getComponent().getClassName());
        ScreenRequestActivity consent = Robolectric.buildActivity(ScreenRequestActivity.class, request).setup().get();
        Intent asked = shadowOf(consent).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(consent).receiveResult(asked, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();

        // On OK the service starts, goes to the foreground with its notification, and the switch
        // shows on.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), started.getComponent().getClassName());
        ServiceController<ScreenshotService> controller =
                Robolectric.buildService(ScreenshotService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        ScreenshotService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(0x8A990E, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(0x8A990E));
        assertTrue(toggle.isOn());
        assertTrue(service.floatHandler.isBubbleShown());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        // The floating and shake rows change what the running service reads: it is started again
        // and takes the bubble down and listens for shakes.
        SwitchCompat floating = (SwitchCompat) ((ViewGroup) main.findViewById(R.id.show_floating)).getChildAt(1);
        assertTrue(floating.isChecked());
        MainScreen.tap(main, R.id.show_floating);
        assertFalse(floating.isChecked());
        assertFalse(ConfigUtil.isFlashEffectEnabled());
        controller.withIntent(CaptureJobTest.nextServiceIntent(ScreenshotService.class, "st_c_ser"))
                .startCommand(0, 2);
        assertFalse(service.floatHandler.isBubbleShown());
        MainScreen.tap(main, R.id.show_shake);
        assertTrue(ConfigUtil.isEffectSoundEnabled());
        controller.withIntent(CaptureJobTest.nextServiceIntent(ScreenshotService.class, "st_c_ser"))
                .startCommand(0, 3);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // The sensitivity row lists the levels from the hardest shake (low sensitivity) down; the
        // last, high sensitivity, is the lightest shake.
        MainScreen.tap(main, R.id.shake_sens);
        AlertDialog levels = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(levels.getListView()).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Sensitivity.LIGHT.getThreshold(), ConfigUtil.getShakeSensitivity());
        TextView level = (TextView) ((ViewGroup) main.findViewById(R.id.shake_sens)).getChildAt(1);
        assertEquals(main.getResources().getStringArray(R.array.shake_sensitivity_arr)[2], level.getText().toString());
        assertEquals("st_c_ser", shadowOf(app).getNextStartedService().getAction());

        // A second tap stops the service; its notification goes and the switch shows off.
        MainScreen.tap(main, R.id.turn_capture_service);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ScreenshotService.class.getName(), stopped.getComponent().getClassName());
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(nm).getNotification(0x8A990E));
        assertFalse(toggle.isOn());
    }

    @Test
    public void notificationStopActionStopsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = MainScreen.launch();
        ServiceController<ScreenshotService> controller = startFromSwitchRow(main);
        LabeledSwitch toggle = main.findViewById(R.id.turn_capture_service_switch);
        assertTrue(toggle.isOn());

        // The stop button of the notification that the running service posts sends it its stop
        // intent; the system then destroys it, its notification goes and the switch shows off.
        CaptureJobTest.tapNotification(R.id.notify_exit);
        controller.withIntent(CaptureJobTest.nextServiceIntent(ScreenshotService.class, "s_c_ser")).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x8A990E));
        assertFalse(toggle.isOn());
    }

    @Test
    public void quickTileTurnsAStoppedServiceOnAndARunningOneOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // The system binds the tile and shows it in the quick settings: the service is stopped.
        CaptureTitleService tile = Robolectric.buildService(CaptureTitleService.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        tile.onStopListening();

        // Tab 1's switch starts the service; the tile, shown again, reads on.
        MainActivity main = MainScreen.launch();
        ServiceController<ScreenshotService> controller = startFromSwitchRow(main);
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        // A click on the running service's tile stops it.
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals(ScreenshotService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        ShadowLooper.idleMainLooper();

        // A click starts the service from the background, which asks no consent (its first
        // capture does); the system runs it, in the foreground.
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertNull(StitchJobTest.started(app));
        controller = Robolectric.buildService(ScreenshotService.class,
                CaptureJobTest.nextServiceIntent(ScreenshotService.class, "st_c_ser")).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        tile.onStopListening();

        // The notification's stop button stops it; the tile, shown again, reads off.
        CaptureJobTest.tapNotification(R.id.notify_exit);
        controller.withIntent(CaptureJobTest.nextServiceIntent(ScreenshotService.class, "s_c_ser")).startCommand(0, 2);
        controller.destroy();
        ShadowLooper.idleMainLooper();
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenTab1sBootRowWasLeftOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = MainScreen.launch();
        SwitchCompat boot = (SwitchCompat) ((ViewGroup) main.findViewById(R.id.turn_boot_service)).getChildAt(1);
        for (boolean on : new boolean[]{true, false}) {
            MainScreen.tap(main, R.id.turn_boot_service);
            assertEquals(on, boot.isChecked());
            // The phone restarts: the system sends BOOT_COMPLETED to the receivers that ask for it.
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(on, started != null);
            if (on) {
                assertEquals(ScreenshotService.class.getName(), started.getComponent().getClassName());
                assertEquals("st_c_ser", started.getAction());
            }
        }
    }

    /** Tab 1's switch row tapped and the capture consent given: the service that the system runs. */
    private static ServiceController<ScreenshotService> startFromSwitchRow(MainActivity main) {
        MainScreen.tap(main, R.id.turn_capture_service);
        CaptureJobTest.answerConsent(true);
        ServiceController<ScreenshotService> controller = Robolectric.buildService(ScreenshotService.class,
                CaptureJobTest.nextServiceIntent(ScreenshotService.class, "st_c_ser")).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
