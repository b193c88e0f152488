package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import app.capture.projection.Capturer;
import app.capture.projection.ProjectionManager;
import app.capture2.CaptureMode;
import app.capture2.CaptureParams;
import app.capture4.ConfigUtil;
import app.capture4.NavUtil;
import app.event.ReflectionHelper;
import app.screenshot.model.StitchController;
import app.util.PrefsUtil;
import app.util.ScreenUtil;
import floating.bubble.FloatingBubbleView;
import app.ui3.WebViewActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.service.GlobalActionService;
import pro.capture.screenshot.service.ScreenshotService;

/**
 * The long capture from the running capture service: the bubble (FloatingBubbleView) captures on a
 * tap; a stitch capture result opens the stitch controller, whose bar takes the next frames, opens
 * the stitch editor with them on done and gives the bubble back on close. Frames are handed to the
 * service where the host's screen capture hands them (Capturer.CaptureListener.onSuccess). The
 * editor's "auto" joins them in the native libds, hence the native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LongCaptureJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    private ScreenshotService service;
    /** The modes the service asked the screen capture for. */
    private final List<CaptureMode> requested = new ArrayList<>();

    @Before
    public void startService() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // The first-run stitch hint covers the screen; it is taken as closed, as a user closes it.
        PrefsUtil.writeBoolean("n_s_c", Boolean.FALSE);
        // The floating button on and manual scrolling, the defaults (the stored settings outlive a
        // test in this process).
        ConfigUtil.setFlashEffectEnabled(true);
        ConfigUtil.setStitchScrollEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ProjectionManager.instance.setResultData(new Intent());
        NavUtil.startScreenshotService(app, false);
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(ScreenshotService.class, started).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        // The host's screen capture: it records the request and starts it as the real one does.
        service.captureController = new Capturer() {
            @Override
            public void capture(CaptureParams params) {
                requested.add(params.getMode());
                service.onStart(params.getMode());
            }

            @Override
            public String getName() {
                return "host";
            }

            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void destroy() {
            }
        };
    }

    private List<View> windows() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private FloatingBubbleView bubble() {
        for (View v : windows()) {
            if (v instanceof FloatingBubbleView) {
                return (FloatingBubbleView) v;
            }
        }
        return null;
    }

    private View find(int id) {
        for (View w : windows()) {
            View v = w.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Taps the view where it is drawn, after checking it is shown with a size. */
    private static void tap(View view) {
        layout(view.getRootView());
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private Uri frame(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return frame(name, bitmap);
    }

    private Uri frame(String name, Bitmap bitmap) throws Exception {
        File file = new File(service.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The host hands the frame of the last request to the service. */
    private void deliver(Uri uri, CaptureMode mode) {
        service.onSuccess(Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), uri, mode);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bubbleTapCapturesAndStitchResultRunsTheLongCapture() throws Exception {
        FloatingBubbleView bubble = bubble();
        assertNotNull(bubble);
        tap(bubble);
        assertEquals(Arrays.asList(CaptureMode.PREVIEW_TAP), requested);
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        deliver(null, CaptureMode.PREVIEW_TAP);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // A capture in stitch mode starts the controller with its frame; the bubble steps aside.
        // The frames are rows 0-250, 200-450 and 400-600 of one page of 40-row colour bands, as
        // wide as the screen; the editor shows (and "auto" matches) them rescaled to its width.
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = StitchMergeTest.tall(600, width, true);
        Uri first = frame("a", StitchMergeTest.lines(page, 0, 250, true));
        deliver(first, CaptureMode.STITCH);
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        View add = find(R.id.stitch_preview_add);
        assertNotNull(add);
        Uri second = frame("b", StitchMergeTest.lines(page, 200, 450, true));
        Uri third = frame("c", StitchMergeTest.lines(page, 400, 600, true));
        for (Uri next : Arrays.asList(second, third)) {
            tap(add);
            assertEquals(CaptureMode.STITCH, requested.get(requested.size() - 1));
            deliver(next, CaptureMode.STITCH);
        }
        assertEquals(3, stripOf().getAdapter().getItemCount());

        tap(find(R.id.stitch_preview_done));
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(StitchEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(first, second, third), editor.getParcelableArrayListExtra("i_p_l"));
        // 1: vertical, as the editor reads it.
        assertEquals(1, editor.getIntExtra("stich_drc", -1));
        assertNull(find(R.id.stitch_preview_add));
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // The editor opens vertical with the three frames; "auto" joins them where they overlap.
        StitchEditActivity stitch = Robolectric.buildActivity(StitchEditActivity.class, editor).setup().get();
        StitchJobTest.waitFor(() -> stitch.items.size() == 5, "three images and two dividers");
        assertEquals(LinearLayoutManager.VERTICAL, stitch.layoutManager.getOrientation());
        List<Uri> shown = new ArrayList<>();
        for (int i = 0; i < 5; i += 2) {
            shown.add(((StitchController) stitch.items.get(i)).getUri());
        }
        assertEquals(Arrays.asList(first, second, third), shown);
        MainScreen.tap(stitch, R.id.stitch_auto);
        StitchJobTest.waitFor(() -> stitch.progressHud != null && !stitch.progressHud.isShowing(), "auto stitch to end");
        // The saved file is the page at the screen's width: 15 bands in 600 rows.
        List<float[]> bands = new ArrayList<>();
        for (int row = 0; row < 600; row += 40) {
            bands.add(new float[]{page.getPixel(0, row), 40f});
        }
        StitchJobTest.bands(StitchJobTest.save(stitch), true, width, bands);
    }

    private androidx.recyclerview.widget.RecyclerView stripOf() {
        for (View w : windows()) {
            if (w instanceof pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView) {
                return (androidx.recyclerview.widget.RecyclerView) w;
            }
        }
        return null;
    }

    @Test
    public void closeEndsTheLongCaptureAndAStaleScrollEventTakesNoFrame() throws Exception {
        deliver(frame("a", Color.RED), CaptureMode.STITCH);
        FloatingBubbleView bubble = bubble();
        tap(find(R.id.stitch_preview_close));
        assertNull(find(R.id.stitch_preview_add));
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertTrue(requested.isEmpty());
        // A swipe end that this long capture did not ask for starts no capture.
        ReflectionHelper.get("g_acc_evn_k", Integer.class).post(2);
        assertTrue(requested.isEmpty());
    }

    @Test
    public void previewStitchActionStartsTheLongCaptureWithItsImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri shot = frame("shot", Color.RED);
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("i_p", shot.getPath())).setup().get();
        // Where the preview's stitch action ends once its image is saved.
        preview.webView.stitchImage(shot);
        assertTrue(preview.isFinishing());
        Intent toService;
        do {
            toService = shadowOf(app).getNextStartedService();
        } while (toService != null && !"s_stitch".equals(toService.getAction()));
        assertNotNull(toService);
        assertEquals(ScreenshotService.class.getName(), toService.getComponent().getClassName());
        assertEquals(shot, toService.getData());
        service.onStartCommand(toService, 0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(1, stripOf().getAdapter().getItemCount());
        assertNotNull(find(R.id.stitch_preview_add));
        assertEquals(View.INVISIBLE, bubble().getVisibility());
    }

    @Test
    public void newFloatingStyleReachesTheRunningBubble() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingStyleActivity style = Robolectric.buildActivity(FloatingStyleActivity.class).setup().get();
        // The colour picker's answer.
        style.onColorChanged(0, Color.RED);
        Intent toService = shadowOf(app).getNextStartedService();
        assertNotNull(toService);
        service.onStartCommand(toService, 0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, service.floatHandler.getBubbleConfig().color);
        int bubbles = 0;
        for (View w : windows()) {
            bubbles += w instanceof FloatingBubbleView ? 1 : 0;
        }
        assertEquals(1, bubbles);
    }

    @Test
    public void halfAutoScrollSwipesThePageBeforeTheFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The settings' scrolling mode, and the accessibility service switched on and connected.
        ConfigUtil.setStitchScrollMode(1);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = app.getPackageName();
        resolve.serviceInfo.name = GlobalActionService.class.getName();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.callInstanceMethod(info, "setResolveInfo", ReflectionHelpers.ClassParameter.from(ResolveInfo.class, resolve));
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        ServiceController<GlobalActionService> accessibility = Robolectric.buildService(GlobalActionService.class,
                new Intent().setAction("access_req_start")).create().startCommand(0, 1);
        shadowOf(accessibility.get()).setCanDispatchGestures(true);
        try {
            deliver(frame("a", Color.RED), CaptureMode.STITCH);
            tap(find(R.id.stitch_preview_add));
            assertTrue(requested.isEmpty());
            assertEquals(View.VISIBLE, find(R.id.stitch_preview_stop_scroll).getVisibility());
            Intent scroll;
            do {
                scroll = shadowOf(app).getNextStartedService();
            } while (scroll != null && !"access_s_s".equals(scroll.getAction()));
            assertNotNull(scroll);
            // A vertical long capture swipes vertically.
            assertEquals(1, scroll.getIntExtra("param_ori", 0));
            accessibility.withIntent(scroll).startCommand(0, 2);
            List<ShadowAccessibilityService.GestureDispatch> swipes = shadowOf(accessibility.get()).getGesturesDispatched();
            assertEquals(1, swipes.size());
            swipes.get(0).callback().onCompleted(swipes.get(0).description());
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(CaptureMode.STITCH), requested);
            deliver(frame("b", Color.GREEN), CaptureMode.STITCH);
            assertEquals(2, stripOf().getAdapter().getItemCount());
        } finally {
            accessibility.withIntent(new Intent().setAction("access_req_stop")).startCommand(0, 3);
        }
    }
}
