package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import app.capture.projection.ProjectionManager;
import app.capture4.NavUtil;
import pro.capture.screenshot.service.ScreenshotService;

/**
 * Turning the capture service on and off as the main page does (NavUtil.startScreenshotService with
 * fromBack=false, NavUtil.stopScreenshotService): the started service goes to the foreground with its
 * notification, and the stop path takes it down again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureServiceJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Before
    public void initializeWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the manifest's startup provider initializes WorkManager (the service's
        // SGuardController uses it); Robolectric runs no content providers, so it is done here.
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
    }

    @Test
    public void mainPageStartsServiceInForegroundAndStopTakesItDown() {
        Application app = RuntimeEnvironment.getApplication();
        // The main page starts the service after projection consent is held and notifications are
        // allowed; otherwise NavUtil first asks for those.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ProjectionManager.instance.setResultData(new Intent());

        NavUtil.startScreenshotService(app, false);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ScreenshotService.class.getName(), started.getComponent().getClassName());

        ServiceController<ScreenshotService> controller =
                Robolectric.buildService(ScreenshotService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        ScreenshotService service = controller.get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        assertEquals(0x8A990E, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isForegroundStopped());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(0x8A990E));

        NavUtil.stopScreenshotService(app);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(ScreenshotService.class.getName(), stopped.getComponent().getClassName());
        controller.destroy();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(null, shadowOf(nm).getNotification(0x8A990E));
    }

    @Test
    public void notificationStopActionStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ProjectionManager.instance.setResultData(new Intent());
        // The notification's stop button sends this intent to the running service.
        ServiceController<ScreenshotService> controller = Robolectric.buildService(ScreenshotService.class,
                NavUtil.buildStopServiceIntent(app)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}
