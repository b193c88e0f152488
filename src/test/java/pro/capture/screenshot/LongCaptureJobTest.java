package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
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
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import app.capture.projection.ProjectionManager;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.event.ReflectionHelper;
import app.screenshot.preview.ScreenshotPreviewView;
import app.util.PrefsUtil;
import floating.bubble.FloatingBubbleView;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.component.shot.ScreenshotStitchRecyclerView;
import pro.capture.screenshot.service.GlobalActionService;
import pro.capture.screenshot.service.ScreenshotService;

/**
 * The long capture from the program's start: the capture service turned on from tab 1, a tap on its
 * bubble shows the capture in the floating preview, whose stitch action starts the long capture;
 * its bar (tapped where it is drawn) takes the next frames, opens the stitch editor with them on
 * done and gives the bubble back on close. Each frame goes through the real screen capture: the
 * consent it asks for (one a capture on Android 14+) is answered and the screen is drawn into the
 * capture's image reader (ScreenFrames); frames carry a status and a navigation bar and
 * are saved as JPEG, as the capture settings' defaults are. The editor's "auto" joins them in the
 * native libds, hence the native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LongCaptureJobTest {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;
    private static final int STATUS_BAR = 48;
    private static final int NAV_BAR = 96;
    /** The page rows a screen shows between its bars. */
    private static final int SHOWN = HEIGHT - STATUS_BAR - NAV_BAR;
    private static final int STATUS_COLOR = 0xFF202020;
    private static final int NAV_COLOR = 0xFF000000;
    /**
     * The text page's stripe of bands at the left, the column that the saved images are checked at,
     * and the first of those through the labels of the list and ruled pages (and the text's words).
     */
    private static final int STRIPE = 24, X = 8, LABEL = 100;
    private static final String[] LABELS = {"display", "sound", "battery", "storage", "network", "privacy", "screen",
            "apps", "location", "about"};

    @Rule
    public final FreshApplication application = new FreshApplication();

    private Application app;
    private MainActivity main;
    private ScreenshotService service;

    @Before
    public void serviceOnFromTabOne() throws Exception {
        app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // A fresh process and install: no consent held, the service off, the hint not closed yet, the floating button on and
        // manual scrolling (the stored settings outlive a test in this process).
        ProjectionManager.instance.clear();
        ReflectionHelper.get(Constants.actionServiceChange, Boolean.class).setValue(null);
        ReflectionHelper.get("g_acc_sta_k", Boolean.class).setValue(null);
        ConfigUtil.setCaptureSoundEnabled(app, false);
        PrefsUtil.writeBoolean("n_s_c", Boolean.TRUE);
        ConfigUtil.setFlashEffectEnabled(true);
        ConfigUtil.setStitchScrollEnabled(false);
        main = MainScreen.launch();
        MainScreen.tap(main, R.id.turn_capture_service);
        answerConsent();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("st_c_ser", started.getAction());
        service = Robolectric.buildService(ScreenshotService.class, started).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void serviceStateOff() {
        // The stored service state outlives the test in this process; a later test starts off.
        ConfigUtil.setCaptureSoundEnabled(app, false);
    }

    @Test
    public void longCapturesOfTwoPagesAreSavedFromTheirFirstToTheirLastScreen() throws Exception {
        // Three screens of one page, then four of another whose last one is taken twice (the page
        // stopped scrolling). The first-use hint shows until it is closed, done taken with it open.
        Bitmap first = page(1, 700 * 2 + SHOWN);
        assertCovers(first, longCapture(first, true, 0, 700, 1400));
        Bitmap second = page(2, 1750 + SHOWN);
        assertCovers(second, longCapture(second, true, 0, 600, 1100, 1750, 1750));
    }

    @Test
    public void longCapturesOfTextSmoothAndBlankPagesCoverTheirHeight() throws Exception {
        // Text at even scrolls under a floating button fixed at the screen's lower right, at uneven
        // scrolls, with an overlap of 8 rows and with ones of 11 (the second blank beside the stripe),
        // a chat with an overlap of 7 rows, a list whose rows repeat their layout (also under the
        // floating button, and where a short overlap a few row periods off fits more quietly than the
        // true one), one whose labels are a digit apart and a white page ruled every 140 rows with
        // such labels, at uneven scrolls where an overlap a row period off also matches within noise,
        // a gradient (smooth under JPEG noise) at uneven ones, one whose red rises a level every 5 rows
        // as its green falls (each row's channels keep one sum) beside a white column, and a page whose
        // second screen shows only white between bands, then the same under a light grey strip.
        Bitmap text = text(3 * 760 + SHOWN);
        assertCovers(text, longCapture(text, true, true, 0, 760, 1520, 2280));
        assertCovers(text, longCapture(text, true, 0, 700, 1337, 2280));
        Bitmap shortOverlap = text(SHOWN - 8 + 700 + SHOWN);
        assertCovers(shortOverlap, longCapture(shortOverlap, true, 0, SHOWN - 8, SHOWN - 8 + 700));
        Bitmap blankOverlap = text(2 * (SHOWN - 11) + SHOWN);
        assertCovers(blankOverlap, longCapture(blankOverlap, true, 0, SHOWN - 11, 2 * (SHOWN - 11)));
        Bitmap chat = chat(2 * (SHOWN - 7) + SHOWN);
        assertCovers(chat, longCapture(chat, true, 0, SHOWN - 7, 2 * (SHOWN - 7)));
        Bitmap list = list(867 + SHOWN);
        assertCovers(list, longCapture(list, true, 0, 342, 867));
        Bitmap quieter = list(1261 + SHOWN);
        assertCovers(quieter, longCapture(quieter, true, 0, 668, 1261));
        Bitmap underButton = list(1464 + SHOWN);
        assertCovers(underButton, longCapture(underButton, true, true, 0, 912, 1464));
        Bitmap items = items(1117 + SHOWN);
        assertCovers(items, longCapture(items, true, 0, 718, 1117));
        Bitmap ruled = ruled(1315 + SHOWN);
        assertCovers(ruled, longCapture(ruled, true, 0, 781, 1315));
        Bitmap smooth = Bitmap.createBitmap(WIDTH, 2000 + SHOWN, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(smooth);
        for (int y = 0; y < smooth.getHeight(); y++) {
            canvas.drawRect(0, y, WIDTH, y + 1, paint(Color.rgb(128 + (int) (100 * Math.sin(y / 150.0)),
                    128 + (int) (100 * Math.sin(y / 230.0 + 1)), 200)));
        }
        assertCovers(smooth, longCapture(smooth, true, 0, 700, 1337, 2000));
        Bitmap even = Bitmap.createBitmap(WIDTH, 1337 + SHOWN, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(even);
        for (int y = 0; y < even.getHeight(); y++) {
            canvas.drawRect(0, y, WIDTH, y + 1, paint(Color.rgb(y / 5 % 256, 255 - y / 5 % 256, 128)));
        }
        canvas.drawRect(96, 0, 208, even.getHeight(), paint(Color.WHITE));
        assertCovers(even, longCapture(even, true, 0, 700, 1337));
        Bitmap blank = page(5, 1500 + SHOWN);
        new Canvas(blank).drawRect(0, 700, WIDTH, 700 + SHOWN, paint(Color.WHITE));
        assertCovers(blank, longCapture(blank, true, 0, 700, 1500));
        Canvas strip = new Canvas(blank);
        strip.drawRect(0, 600, WIDTH, 700, paint(0xFFF8F8F8));
        strip.drawText("NOTES", 40, 640, text(paint(Color.BLACK), 28));
        assertCovers(blank, longCapture(blank, true, 0, 700, 1500));
    }

    @Test
    public void longCapturesOfScreensThatDoNotOverlapKeepEachScreenWhole() throws Exception {
        // Text 1 and then 4 rows past the screen before, and a chat 38 and then 21 rows past it: the
        // blank lines about a seam show nothing to join by.
        Bitmap text = text(2277 + SHOWN);
        assertWhole(3, longCapture(text, true, 0, SHOWN + 1, 2277));
        Bitmap chat = chat(2331 + SHOWN);
        assertWhole(3, longCapture(chat, true, 0, 1174, 2331));
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    private static Paint text(Paint paint, int size) {
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        return paint;
    }

    private static Bitmap white(int height) {
        Bitmap page = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        return page;
    }

    /** Settings-like rows of 140 rows on white, each a title and a subtitle, a light divider between them. */
    private static Bitmap list(int height) {
        Bitmap page = white(height);
        Canvas canvas = new Canvas(page);
        Paint title = text(paint(Color.BLACK), 30), subtitle = text(paint(Color.GRAY), 22);
        Random random = new Random(7);
        for (int y = 0; y < height; y += 140) {
            canvas.drawText(LABELS[random.nextInt(10)] + " " + LABELS[random.nextInt(10)], 72, y + 58, title);
            canvas.drawText(LABELS[random.nextInt(10)] + ", " + LABELS[random.nextInt(10)] + " and "
                    + LABELS[random.nextInt(10)], 72, y + 100, subtitle);
            canvas.drawRect(0, y + 139, WIDTH, y + 140, paint(0xFFDDDDDD));
        }
        return page;
    }

    /** Rows of 120 rows on white labelled "Item 1001", "Item 1002"... (a digit apart), a light divider between them. */
    private static Bitmap items(int height) {
        Bitmap page = white(height);
        Canvas canvas = new Canvas(page);
        Paint label = text(paint(Color.BLACK), 30);
        for (int y = 0; y < height; y += 120) {
            canvas.drawText("Item " + (1001 + y / 120), 72, y + 70, label);
            canvas.drawRect(0, y + 119, WIDTH, y + 120, paint(0xFFDDDDDD));
        }
        return page;
    }

    /** A white page with a thin rule every 140 rows and a numbered label every 280 (labels a digit apart). */
    private static Bitmap ruled(int height) {
        Bitmap page = white(height);
        Canvas canvas = new Canvas(page);
        Paint label = text(paint(Color.DKGRAY), 24);
        for (int y = 0; y < height; y += 140) {
            canvas.drawRect(0, y + 138, WIDTH, y + 140, paint(0xFFCCCCCC));
            if (y % 280 == 0) {
                canvas.drawText("Part " + (y / 280 + 1), 40, y + 60, label);
            }
        }
        return page;
    }

    /** Lines of text on white, with a stripe of the bands of page(6) at the left that tells the rows apart. */
    private static Bitmap text(int height) {
        Bitmap page = page(6, height);
        Canvas canvas = new Canvas(page);
        canvas.drawRect(STRIPE, 0, WIDTH, height, paint(Color.WHITE));
        Paint ink = text(paint(Color.BLACK), 26);
        Random random = new Random(6);
        String[] words = {"long", "screenshot", "of", "a", "page", "with", "text", "scrolled", "joined", "rows"};
        for (int y = 40; y < height; y += 38) {
            StringBuilder line = new StringBuilder();
            while (line.length() < 40) {
                line.append(words[random.nextInt(words.length)]).append(' ');
            }
            canvas.drawText(line.toString(), STRIPE + 16, y, ink);
        }
        return page;
    }

    /** Chat bubbles of one to three lines of text on a light page, white at the left and green at the right. */
    private static Bitmap chat(int height) {
        Bitmap page = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFE5DDD5);
        Canvas canvas = new Canvas(page);
        Paint ink = text(paint(Color.BLACK), 26);
        Random random = new Random(11);
        String[] words = {"hi", "are", "you", "coming", "tonight", "yes", "at", "eight", "see", "you", "there", "ok"};
        for (int y = 16; y < height; ) {
            int lines = 1 + random.nextInt(3);
            boolean mine = random.nextBoolean();
            int width = 200 + random.nextInt(300), bottom = y + 20 + lines * 36, left = mine ? WIDTH - 24 - width : 24;
            Paint bubble = paint(mine ? 0xFFDCF8C6 : Color.WHITE);
            bubble.setAntiAlias(true);
            canvas.drawRoundRect(left, y, left + width, bottom, 16, 16, bubble);
            for (int l = 0; l < lines; l++) {
                StringBuilder line = new StringBuilder();
                while (line.length() < width / 16) {
                    line.append(words[random.nextInt(words.length)]).append(' ');
                }
                canvas.drawText(line.toString(), left + 16, y + 38 + l * 36, ink);
            }
            y = bottom + 12 + random.nextInt(20);
        }
        return page;
    }

    /**
     * A bubble tap, the preview's stitch action and a frame for each offset (the page scrolled by
     * it), then done and the editor's auto join; returns the saved image.
     */
    private Bitmap longCapture(Bitmap page, boolean hint, int... offsets) throws Exception {
        return longCapture(page, hint, false, offsets);
    }

    /** The same with a floating button fixed on the screen (button), or none. */
    private Bitmap longCapture(Bitmap page, boolean hint, boolean button, int... offsets) throws Exception {
        FloatingBubbleView bubble = bubble();
        tap(bubble);
        assertFalse(bubble.isShown());
        capture(screen(page, offsets[0], button));
        assertNotNull(window(ScreenshotPreviewView.class));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The stitch action's label breaks, if at all, between its words.
        TextView label = (TextView) ((ViewGroup) find(R.id.capture_stitch)).getChildAt(1);
        assertEquals(app.getString(R.string.action_stitch), label.getText().toString());
        for (int i = 1; i < label.getLineCount(); i++) {
            assertEquals(' ', label.getText().charAt(label.getLayout().getLineStart(i) - 1));
        }
        tap(find(R.id.capture_stitch));
        waitFor(() -> find(R.id.stitch_preview_add) != null);
        assertNull(window(ScreenshotPreviewView.class));
        assertFalse(bubble.isShown());
        assertEquals(hint, find(R.id.close_stitch_newbie) != null);
        for (int i = 1; i < offsets.length; i++) {
            tap(find(R.id.stitch_preview_add));
            capture(screen(page, offsets[i], button));
        }
        assertEquals(offsets.length, strip().getAdapter().getItemCount());

        tap(find(R.id.stitch_preview_done));
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(StitchEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(offsets.length, editor.getParcelableArrayListExtra("i_p_l").size());
        assertNull(find(R.id.stitch_preview_add));
        assertNull(find(R.id.close_stitch_newbie));
        assertTrue(bubble.isShown());
        StitchEditActivity stitch = Robolectric.buildActivity(StitchEditActivity.class, editor).setup().get();
        StitchJobTest.waitFor(() -> stitch.items.size() == 2 * offsets.length - 1, "the frames and dividers");
        assertEquals(LinearLayoutManager.VERTICAL, stitch.layoutManager.getOrientation());
        MainScreen.tap(stitch, R.id.stitch_auto);
        StitchJobTest.waitFor(() -> stitch.progressHud != null && !stitch.progressHud.isShowing(), "auto stitch to end");
        return StitchJobTest.save(stitch);
    }

    /**
     * The joined image, at the screen's width, is the first screen's status bar, the page from its
     * first to its last row and the last screen's navigation bar: the covered height (within the few
     * rows that joins found on the editor's rescaled frames may miss), and each row of the page's
     * left column where the page has it, within those rows and JPEG's noise, where the page keeps
     * its colour about it (no bar and no repeat in between); through the labels, each row shows a
     * colour that the page has within those rows (rows in order, none from a row period off).
     */
    private static void assertCovers(Bitmap page, Bitmap saved) {
        assertEquals(WIDTH, saved.getWidth());
        int height = STATUS_BAR + page.getHeight() + NAV_BAR, off = Math.abs(saved.getHeight() - height);
        assertTrue(saved.getHeight() + " rows, not " + height, off <= 4);
        assertBand(saved, STATUS_COLOR, 0, STATUS_BAR);
        for (int y = STATUS_BAR + 8; y < saved.getHeight() - NAV_BAR - 8; y++) {
            int row = Math.min(y - STATUS_BAR, page.getHeight() - 1), spread = 0;
            for (int r = Math.max(0, row - 8 - off); r <= Math.min(page.getHeight() - 1, row + 8 + off); r++) {
                spread = Math.max(spread, distance(page.getPixel(X, r), page.getPixel(X, row)));
            }
            // Where the page keeps its colour about the row (JPEG rings at an edge).
            if (spread <= 8) {
                StitchJobTest.assertColor("row " + y, page.getPixel(X, row), saved.getPixel(X, y));
            }
            // Through the labels, a colour that the page shows within the rows that joins may miss.
            for (int x = LABEL; x <= LABEL + 100; x += 10) {
                int nearest = Integer.MAX_VALUE;
                for (int r = Math.max(0, row - 2 - off); r <= Math.min(page.getHeight() - 1, row + 2 + off); r++) {
                    nearest = Math.min(nearest, distance(page.getPixel(x, r), saved.getPixel(x, y)));
                }
                assertTrue("row " + y + " at column " + x, nearest < 96);
            }
        }
        assertBand(saved, NAV_COLOR, saved.getHeight() - NAV_BAR, saved.getHeight());
    }

    /** The saved image is that many screens one under the other, each whole with its bars. */
    private static void assertWhole(int screens, Bitmap saved) {
        assertEquals(screens * HEIGHT, saved.getHeight());
        for (int i = 0; i < screens; i++) {
            assertBand(saved, STATUS_COLOR, i * HEIGHT, i * HEIGHT + STATUS_BAR);
            assertBand(saved, NAV_COLOR, (i + 1) * HEIGHT - NAV_BAR, (i + 1) * HEIGHT);
        }
    }

    /** The largest difference of the two colours' channels. */
    private static int distance(int a, int b) {
        return Math.max(Math.abs(Color.red(a) - Color.red(b)),
                Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }

    private static void assertBand(Bitmap saved, int color, int top, int end) {
        for (int y : new int[]{top + 8, (top + end) / 2, end - 9}) {
            StitchJobTest.assertColor("row " + y, color, saved.getPixel(X, y));
        }
    }

    /** A tall page of bands 24 to 71 rows high, each colour far from the one before. */
    private static Bitmap page(long seed, int height) {
        Random random = new Random(seed);
        Bitmap page = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        Paint paint = new Paint();
        int color = Color.WHITE;
        for (int top = 0; top < height; ) {
            int next;
            do {
                next = Color.rgb(64 + random.nextInt(192), 64 + random.nextInt(192), 64 + random.nextInt(192));
            } while (Math.abs(Color.red(next) - Color.red(color)) + Math.abs(Color.green(next) - Color.green(color))
                    + Math.abs(Color.blue(next) - Color.blue(color)) < 120);
            color = next;
            int rows = 24 + random.nextInt(48);
            // The last band keeps at least 24 rows.
            if (height - top - rows < 24) {
                rows = height - top;
            }
            paint.setColor(color);
            canvas.drawRect(0, top, WIDTH, top + rows, paint);
            top += rows;
        }
        return page;
    }

    /**
     * The screen scrolled `offset` rows down the page: status bar, page rows, navigation bar, and
     * with button a round floating button of 56dp fixed at the lower right above the navigation bar.
     */
    private static Bitmap screen(Bitmap page, int offset, boolean button) {
        Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(STATUS_COLOR);
        canvas.drawBitmap(Bitmap.createBitmap(page, 0, offset, WIDTH, SHOWN), 0, STATUS_BAR, null);
        Paint paint = new Paint();
        paint.setColor(NAV_COLOR);
        canvas.drawRect(0, HEIGHT - NAV_BAR, WIDTH, HEIGHT, paint);
        if (button) {
            Paint round = paint(0xFF6200EE);
            round.setAntiAlias(true);
            canvas.drawCircle(WIDTH - 88, HEIGHT - NAV_BAR - 88, 56, round);
            canvas.drawRect(WIDTH - 100, HEIGHT - NAV_BAR - 112, WIDTH - 76, HEIGHT - NAV_BAR - 64, paint(Color.WHITE));
        }
        return screen;
    }

    @Test
    public void closeEndsTheLongCaptureAndAStaleScrollEventTakesNoFrame() throws Exception {
        startLongCapture();
        FloatingBubbleView bubble = bubble();
        assertNotNull(find(R.id.close_stitch_newbie));
        tap(find(R.id.stitch_preview_close));
        assertNull(find(R.id.stitch_preview_add));
        assertNull(find(R.id.close_stitch_newbie));
        assertTrue(bubble.isShown());
        // A swipe end that this long capture did not ask for starts no capture.
        ReflectionHelper.get("g_acc_evn_k", Integer.class).post(2);
        ShadowLooper.idleMainLooper();
        assertFalse(service.capturing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void halfAutoChosenOnTheBarSwipesThePageBeforeTheFrame() throws Exception {
        startLongCapture();
        tap(find(R.id.close_stitch_newbie));
        assertNull(find(R.id.close_stitch_newbie));
        // The accessibility service switched on and connected.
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
            // The bar's mode menu: half auto chosen, and checked when the menu opens again.
            tap(find(R.id.stitch_preview_mode));
            tap(menuRow(1));
            tap(find(R.id.stitch_preview_mode));
            assertTrue(((RadioButton) menuRow(1).findViewById(R.id.list_popup_radio)).isChecked());
            assertFalse(((RadioButton) menuRow(0).findViewById(R.id.list_popup_radio)).isChecked());
            tap(menuRow(1));
            // The bar shows the mode on one line, and done on the bar's row.
            TextView label = (TextView) ((ViewGroup) ((ViewGroup) find(R.id.stitch_preview_mode)).getChildAt(0)).getChildAt(1);
            assertEquals(app.getString(R.string.scroll_half_auto), label.getText().toString());
            assertEquals(1, label.getLineCount());
            assertDrawn(find(R.id.stitch_preview_done));

            // Add swipes the page first; the frame is taken once the swipe has ended.
            tap(find(R.id.stitch_preview_add));
            assertTrue(find(R.id.stitch_preview_stop_scroll).isShown());
            Intent scroll = CaptureJobTest.nextServiceIntent(GlobalActionService.class, "access_s_s");
            // A vertical long capture swipes vertically.
            assertEquals(1, scroll.getIntExtra("param_ori", 0));
            accessibility.withIntent(scroll).startCommand(0, 2);
            List<ShadowAccessibilityService.GestureDispatch> swipes = shadowOf(accessibility.get()).getGesturesDispatched();
            assertEquals(1, swipes.size());
            assertFalse(service.capturing);
            swipes.get(0).callback().onCompleted(swipes.get(0).description());
            ShadowLooper.idleMainLooper();
            assertTrue(service.capturing);
            // The accessibility service's screenshot hands back no frame here: the projection takes it.
            accessibility.withIntent(CaptureJobTest.nextServiceIntent(GlobalActionService.class, "access_take_sc")).startCommand(0, 3);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            capture(screen(page(4, SHOWN + 300), 300, false));
            assertEquals(2, strip().getAdapter().getItemCount());
        } finally {
            accessibility.withIntent(new Intent().setAction("access_req_stop")).startCommand(0, 3);
        }
    }

    @Test
    public void newFloatingStyleReachesTheRunningBubble() {
        FloatingStyleActivity style = Robolectric.buildActivity(FloatingStyleActivity.class).setup().get();
        // The colour picker's answer.
        style.onColorChanged(0, Color.RED);
        Intent toService = shadowOf(app).getNextStartedService();
        assertNotNull(toService);
        service.onStartCommand(toService, 0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, service.floatHandler.getBubbleConfig().color);
        int bubbles = 0;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            bubbles += w instanceof FloatingBubbleView ? 1 : 0;
        }
        assertEquals(1, bubbles);
    }

    @Test
    public void tabOneLongScreenshotSwitchStoresAndShowsItsSetting() throws Exception {
        SwitchCompat toggle = main.findViewById(R.id.show_auto_scroll_switch);
        assertFalse(toggle.isChecked());
        MainScreen.tap(main, R.id.show_auto_scroll);
        assertTrue(toggle.isChecked());
        assertTrue(ConfigUtil.getStitchScrollEnabled());
        // A main screen opened later shows the stored setting.
        MainActivity again = MainScreen.launch();
        assertTrue(((SwitchCompat) again.findViewById(R.id.show_auto_scroll_switch)).isChecked());
        MainScreen.tap(again, R.id.show_auto_scroll);
        assertFalse(ConfigUtil.getStitchScrollEnabled());
    }

    /** A bubble tap and the floating preview's stitch action: the long capture's bar with one frame. */
    private void startLongCapture() throws Exception {
        tap(bubble());
        capture(screen(page(4, SHOWN), 0, false));
        tap(find(R.id.capture_stitch));
        waitFor(() -> find(R.id.stitch_preview_add) != null);
        assertEquals(1, strip().getAdapter().getItemCount());
    }

    /**
     * The capture just asked for: answers its consent request when one comes, hands the screen to
     * the image reader's listener and waits until the service has the result.
     */
    private void capture(Bitmap screen) throws Exception {
        ShadowLooper.idleMainLooper();
        Intent next;
        // The system's permission requests of the main screen pass.
        while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(app).getNextStartedActivity();
        }
        if (next != null && ScreenRequestActivity.class.getName().equals(next.getComponent().getClassName())) {
            answerConsent();
        }
        ScreenFrames.hand(service, screen);
        waitFor(() -> !service.capturing);
    }

    /** The consent request: the system's capture dialog, which the user accepts. */
    private void answerConsent() {
        Intent request = shadowOf(app).getNextStartedActivity();
        // The system's permission requests of the main screen pass.
        while (request != null && request.getComponent() == null) {
            request = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ScreenRequestActivity.class.getName(), request.getComponent().getClassName());
        ScreenRequestActivity activity = Robolectric.buildActivity(ScreenRequestActivity.class, request).setup().get();
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(dialog, shadowOf(app).getNextStartedActivity());
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, CaptureJobTest.consent());
        ShadowLooper.idleMainLooper();
    }

    /** The overlay windows the service shows (the bubble, the preview, the bar, the strip, menus). */
    private static List<View> windows() {
        List<View> overlays = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private static <T extends View> T window(Class<T> type) {
        for (View w : windows()) {
            if (type.isInstance(w)) {
                return type.cast(w);
            }
        }
        return null;
    }

    private static FloatingBubbleView bubble() {
        FloatingBubbleView bubble = window(FloatingBubbleView.class);
        assertNotNull(bubble);
        return bubble;
    }

    private static RecyclerView strip() {
        return window(ScreenshotStitchRecyclerView.class);
    }

    private static View find(int id) {
        ShadowLooper.idleMainLooper();
        for (View w : windows()) {
            View v = w.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The row of the open mode menu. */
    private static View menuRow(int position) {
        ShadowLooper.idleMainLooper();
        for (View w : windows()) {
            List<View> lists = new ArrayList<>();
            collect(w, ListView.class, lists);
            for (View list : lists) {
                if (list.isShown() && ((ListView) list).getChildCount() > position) {
                    return ((ListView) list).getChildAt(position);
                }
            }
        }
        throw new AssertionError("no menu shown");
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the view where its window draws it. */
    private static void tap(View view) {
        float[] at = assertDrawn(view);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks that the view is shown, with a size, inside its window, which lies inside the screen,
     * and returns its centre there.
     */
    private static float[] assertDrawn(View view) {
        assertNotNull(view);
        ShadowLooper.idleMainLooper();
        View window = view.getRootView();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " at " + at[0] + "," + at[1] + " lies inside its " + window.getWidth() + "x" + window.getHeight()
                + " window", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth()
                && at[1] + view.getHeight() <= window.getHeight());
        assertTrue(name + "'s window fits the screen", window.getWidth() <= WIDTH && window.getHeight() <= HEIGHT);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** The capture and the saves run on their own threads and their delays on the clock. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
