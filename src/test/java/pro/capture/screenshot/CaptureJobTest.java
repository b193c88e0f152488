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
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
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

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.capture.projection.ProjectionManager;
import app.capture4.NavUtil;
import app.screenshot.model.CaptureItem;
import pro.capture.screenshot.activity.ActionHandleActivity;
import pro.capture.screenshot.activity.CaptureActivity;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.service.ScreenshotService;

/**
 * Taking screenshots from the notification on Android 14+ (SDK 35): the service is started as the
 * main page does (consent asked once), each tap on the notification's capture button goes through
 * ActionHandleActivity to the service, and the frame is handed to the listener of the image reader
 * that the capture creates, as the reader hands it one. Then the preview (CaptureActivity) and its
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    private Application app;
    private ScreenshotService service;
    private ServiceController<ScreenshotService> controller;

    @Before
    public void startServiceWithConsent() {
        app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The consent is held by the process; a test starts without it.
        ProjectionManager.instance.clear();
        NavUtil.startScreenshotService(app, false);
        answerConsent(true);
        Intent started = nextServiceIntent("st_c_ser");
        controller = Robolectric.buildService(ScreenshotService.class, started).create().startCommand(0, 1);
        service = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void notificationCapturesTwiceSavingEachFrameAndAskingConsentForTheSecond() throws Exception {
        File first = captureFromNotification(Color.RED, false);
        // A saved file is named after the second of its capture.
        Thread.sleep(1000);
        File second = captureFromNotification(Color.BLUE, true);
        assertFalse(first.equals(second));
        assertColor(Color.RED, first);
        assertColor(Color.BLUE, second);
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
    public void bubbleTapWithoutConsentAsksOnceAndTheServiceGetsTheAnswer() throws Exception {
        // No consent held (as after a projection that failed for good): the tap asks for one.
        ProjectionManager.instance.clear();
        View bubble = bubbleView();
        tapBubble(bubble);
        assertFalse(bubble.isShown());
        answerConsent(false);
        controller.withIntent(nextServiceIntent("m_s_c")).startCommand(0, 3);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(bubble.isShown());

        tapBubble(bubble);
        answerConsent(true);
        controller.withIntent(nextServiceIntent("m_s_c")).startCommand(0, 4);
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
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    private Intent lastCaptureIntent;

    /**
     * Taps the notification's capture button, answers the consent request if one comes (it must
     * come exactly when expected), supplies a frame of the given colour and returns the saved file
     * that the preview opens.
     */
    private File captureFromNotification(int color, boolean expectConsent) throws Exception {
        tapNotificationCapture();
        if (expectConsent) {
            answerConsent(true);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        handFrame(color);
        waitFor(() -> !service.capturing);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), preview.getComponent().getClassName());
        lastCaptureIntent = preview;
        CaptureItem item = preview.getParcelableExtra("c_item");
        File file = new File(item.getUri().getPath());
        assertTrue(file.exists());
        return file;
    }

    private void tapNotificationCapture() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        RemoteViews content = shadowOf(nm).getNotification(0x8A990E).contentView;
        View views = content.apply(app, new FrameLayout(app));
        views.findViewById(R.id.notify_screenshot).performClick();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(ActionHandleActivity.class.getName(), route.getComponent().getClassName());
        Robolectric.buildActivity(ActionHandleActivity.class, route).setup();
        Intent capture = nextServiceIntent("s_cap");
        controller.withIntent(capture).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
    }

    /** The next intent sent to the capture service (other services, e.g. WorkManager's, pass). */
    private Intent nextServiceIntent(String action) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // A null action is the app bringing back the service it had running.
            if (ScreenshotService.class.getName().equals(intent.getComponent().getClassName())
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
    private void answerConsent(boolean grant) {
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
    private static Intent consent() {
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
    private static void assertColor(int expected, File file) {
        int pixel = BitmapFactory.decodeFile(file.getPath()).getPixel(100, 300);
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
