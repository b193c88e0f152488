package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.screenshot.model.StitchController;
import app.util.ScreenUtil;
import task.ImageLoadTask;
import tasks.ImageStitcher;
import tasks.MergeTask;
import tasks.PassThroughTask;

/**
 * The stitch editor's "auto" (StitchPresenter.autoStitch: MergeTask over neighbouring images, which
 * matches their overlap in the native libds) and its save chain (ImageLoadTask, PassThroughTask,
 * ImageStitcher), on frames cut from one tall image of 40-row colour bands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StitchMergeTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    private static final int BAND = 40;

    private static int files;

    @Before
    public void freshGlide() {
        // Glide outlives the application of an earlier test and would stamp decoded bitmaps with
        // that test's screen density, which the stitch's canvases then scale by.
        Glide.tearDown();
    }

    private static int band(int i) {
        return Color.rgb(i * 18 % 256, 255 - i * 18 % 256, i % 3 * 100);
    }

    /** Rows (vertical) or columns of colour bands, `length` lines of `breadth` pixels. */
    static Bitmap tall(int length, int breadth, boolean vertical) {
        Bitmap b = vertical ? Bitmap.createBitmap(breadth, length, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(length, breadth, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                b.setPixel(x, y, band((vertical ? y : x) / BAND));
            }
        }
        return b;
    }

    static Bitmap lines(Bitmap tall, int from, int to, boolean vertical) {
        return vertical ? Bitmap.createBitmap(tall, 0, from, tall.getWidth(), to - from)
                : Bitmap.createBitmap(tall, from, 0, to - from, tall.getHeight());
    }

    /** A stitch item as the editor makes it: the image file (saved as PNG, or as JPEG of the given
     * quality) and the list view it is shown in. */
    private static StitchController item(Bitmap image, int index, int jpeg) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A name of its own: Glide's memory cache keeps an earlier merge's image under its uri.
        File file = new File(context.getCacheDir(), "frame" + ++files + "-" + index + (jpeg > 0 ? ".jpg" : ".png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(jpeg > 0 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpeg > 0 ? jpeg : 100, out);
        }
        // Shown at its own size: the list fits the image into the view less its margins.
        View view = new View(context);
        view.layout(0, 0, image.getWidth() + ScreenUtil.getDimensionPx(R.dimen.stitch_image_left_margin)
                        + ScreenUtil.getDimensionPx(R.dimen.stitch_image_right_margin),
                image.getHeight() + ScreenUtil.getDimensionPx(R.dimen.stitch_image_top_margin));
        return new StitchController(view, Uri.fromFile(file), image.getWidth(), image.getHeight());
    }

    /** Runs the editor's auto stitch over the items, as StitchPresenter.autoStitch does. */
    private static List<StitchController> merge(int direction, AtomicBoolean running, Bitmap... frames)
            throws Exception {
        return merge(direction, running, 0, frames);
    }

    /** The same with the frames saved as JPEG of the given quality (0: PNG). */
    private static List<StitchController> merge(int direction, AtomicBoolean running, int jpeg, Bitmap... frames)
            throws Exception {
        List<StitchController> items = new ArrayList<>();
        for (Bitmap frame : frames) {
            items.add(item(frame, items.size(), jpeg));
        }
        // A library that fails to load throws on the io thread (a fatal error in RxJava), which
        // the timeout turns into a failure instead of a hang.
        Observable.fromIterable(items).scan(new MergeTask(direction, running))
                .subscribeOn(Schedulers.io()).timeout(2, TimeUnit.MINUTES).blockingLast();
        return items;
    }

    /** The editor's save chain, as StitchPresenter.saveStitch runs it. */
    private static Bitmap save(List<StitchController> items) {
        return Observable.fromIterable(items)
                .map(new ImageLoadTask(LinearLayoutManager.VERTICAL))
                .toList()
                .map(new PassThroughTask<>())
                .map(new ImageStitcher(LinearLayoutManager.VERTICAL))
                .subscribeOn(Schedulers.io()).blockingGet().bitmap;
    }

    @Test
    public void autoJoinsOverlappingFramesIntoTheCoveredImage() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap tall = tall(600, width, true);
        // Rows 0-250, 200-450 and 400-600: two overlaps of 50 rows.
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true),
                lines(tall, 0, 250, true), lines(tall, 200, 450, true), lines(tall, 400, 600, true));
        assertEquals(new Rect(0, 50, width, 250), items.get(1).findLastRect());
        assertEquals(new Rect(0, 50, width, 200), items.get(2).findLastRect());

        Bitmap joined = save(items);
        assertEquals(width, joined.getWidth());
        assertEquals(600, joined.getHeight());
        for (int y = 0; y < 600; y++) {
            assertEquals("row " + y, tall.getPixel(width / 2, y), joined.getPixel(width / 2, y));
        }
    }

    @Test
    public void screenshotsDropTheirSharedHeaderAndFooterAtTheJoin() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = tall(400, width, true);
        // Two screens of 200 rows scrolled by 120 rows under a fixed 20-row bar at top and bottom.
        Bitmap[] screens = new Bitmap[2];
        for (int s = 0; s < 2; s++) {
            screens[s] = Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888);
            screens[s].eraseColor(Color.BLACK);
            android.graphics.Canvas canvas = new android.graphics.Canvas(screens[s]);
            canvas.drawBitmap(lines(page, s * 120, s * 120 + 160, true), 0, 20, null);
        }
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), screens);
        // The first keeps its header and loses its footer; the second starts after the repeat.
        assertEquals(new Rect(0, 0, width, 180), items.get(0).findLastRect());
        assertEquals(new Rect(0, 60, width, 200), items.get(1).findLastRect());

        Bitmap joined = save(items);
        assertEquals(20 + 280 + 20, joined.getHeight());
        for (int y = 0; y < 280; y++) {
            assertEquals("row " + y, page.getPixel(0, y), joined.getPixel(0, 20 + y));
        }
        assertEquals(Color.BLACK, joined.getPixel(0, 319));
    }

    @Test
    public void horizontalAutoMatchesColumns() throws Exception {
        Bitmap wide = tall(300, 80, false);
        // Columns 0-180 and 150-300.
        List<StitchController> items = merge(LinearLayoutManager.HORIZONTAL, new AtomicBoolean(true),
                lines(wide, 0, 180, false), lines(wide, 150, 300, false));
        assertEquals(new Rect(0, 0, 180, 80), items.get(0).findLastRect());
        assertEquals(new Rect(30, 0, 150, 80), items.get(1).findLastRect());
    }

    @Test
    public void framesWithoutOverlapKeepTheirRects() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap tall = tall(600, width, true);
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true),
                lines(tall, 0, 200, true), lines(tall, 300, 500, true));
        assertEquals(new Rect(0, 0, width, 200), items.get(0).findLastRect());
        assertEquals(new Rect(0, 0, width, 200), items.get(1).findLastRect());
    }

    @Test
    public void cancelledMergeLeavesTheRectsUnchanged() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap tall = tall(400, width, true);
        // StitchPresenter.onAutoCancel clears the flag that the merge reads.
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(false),
                lines(tall, 0, 250, true), lines(tall, 200, 400, true));
        assertNull(items.get(0).findLastRect());
        assertNull(items.get(1).findLastRect());
    }

    private static final int STATUS = 24, NAVIGATION = 48;

    /** A phone screen of `height` rows showing page rows from `from` on between a status bar and a
     * navigation bar, each with a light mark on it. */
    static Bitmap screen(Bitmap page, int from, int height) {
        int width = page.getWidth();
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(screen);
        canvas.drawBitmap(lines(page, from, from + height - STATUS - NAVIGATION, true), 0, STATUS, null);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.rgb(20, 20, 20));
        canvas.drawRect(0, 0, width, STATUS, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, height - NAVIGATION, width, height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(width - 60, 6, width - 20, STATUS - 6, paint);
        paint.setColor(Color.rgb(200, 200, 200));
        canvas.drawRect(width / 2 - 30, height - NAVIGATION + 10, width / 2 + 30, height - 10, paint);
        return screen;
    }

    /** The frame as the capture preview hands it on: decoded from JPEG of quality 90. */
    private static Bitmap jpeg(Bitmap frame) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] bytes = out.toByteArray();
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Asserts that the joined image is the screen's status bar, page rows 0 to `covered` and the
     * navigation bar, comparing a column: exactly, or for JPEG frames within `tolerance` of the range
     * that the expected row and two neighbours on each side span (JPEG blurs colours across an edge).
     */
    private static void assertShowsPage(Bitmap page, int covered, Bitmap joined, int tolerance) {
        Bitmap bars = screen(page, 0, STATUS + NAVIGATION + 1);
        int x = joined.getWidth() / 2 - 45, height = STATUS + covered + NAVIGATION, blur = tolerance > 0 ? 2 : 0;
        assertEquals(height, joined.getHeight());
        int[] expected = new int[height];
        for (int y = 0; y < height; y++) {
            expected[y] = y < STATUS ? bars.getPixel(x, y) : y < STATUS + covered ? page.getPixel(x, y - STATUS)
                    : bars.getPixel(x, y - height + bars.getHeight());
        }
        for (int y = 0; y < height; y++) {
            int actual = joined.getPixel(x, y);
            for (int shift = 0; shift < 24; shift += 8) {
                int v = actual >> shift & 255, lo = 255, hi = 0;
                for (int i = Math.max(0, y - blur); i <= Math.min(height - 1, y + blur); i++) {
                    lo = Math.min(lo, expected[i] >> shift & 255);
                    hi = Math.max(hi, expected[i] >> shift & 255);
                }
                assertTrue("row " + y + " of " + height, v >= lo - tolerance && v <= hi + tolerance);
            }
        }
    }

    @Test
    public void screensWithBarsJoinOnTheBarsOfTheWholeFrames() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = tall(1400, width, true);
        // Three screens of 500 rows, 428 of them page, scrolled by 250: the header and the overlap of
        // 178 rows go from each later screen, the footer from each earlier one.
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true),
                screen(page, 0, 500), screen(page, 250, 500), screen(page, 500, 500));
        assertEquals(new Rect(0, 0, width, 452), items.get(0).findLastRect());
        assertEquals(new Rect(0, 202, width, 452), items.get(1).findLastRect());
        assertEquals(new Rect(0, 202, width, 500), items.get(2).findLastRect());
        assertShowsPage(page, 928, save(items), 0);

        // Four screens scrolled by 300.
        items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), screen(page, 0, 500),
                screen(page, 300, 500), screen(page, 600, 500), screen(page, 900, 500));
        assertEquals(new Rect(0, 152, width, 452), items.get(2).findLastRect());
        assertShowsPage(page, 1328, save(items), 0);
    }

    @Test
    public void jpegScreensJoinDespiteTheirNoise() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = tall(1400, width, true);
        // Saved as JPEG at their own width, the first one decoded from JPEG before (the preview's
        // frame), scrolled by 317: JPEG blurs the bands' edges and the bars' borders.
        Bitmap joined = save(merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), 90,
                jpeg(screen(page, 0, 500)), screen(page, 317, 500), screen(page, 634, 500),
                screen(page, 951, 500)));
        assertShowsPage(page, 951 + 428, joined, 32);
        // Three, scrolled by 250.
        joined = save(merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), 90,
                screen(page, 0, 500), screen(page, 250, 500), screen(page, 500, 500)));
        assertShowsPage(page, 928, joined, 32);
    }

    /** A page whose rows darken in red and lighten in green by one step every 5 rows. */
    private static Bitmap gradient(int length, int breadth) {
        Bitmap b = Bitmap.createBitmap(breadth, length, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < length; y++) {
            for (int x = 0; x < breadth; x++) {
                b.setPixel(x, y, Color.rgb(y / 5, 255 - y / 5, 128));
            }
        }
        return b;
    }

    @Test
    public void smoothContentJoinsAtItsTrueOverlapOrNotAtAll() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = gradient(700, width);
        // Rows 0-300 and 100-400: longer overlaps also match within noise, by fewer than 16 steps.
        List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true),
                lines(page, 0, 300, true), lines(page, 100, 400, true));
        assertEquals(new Rect(0, 200, width, 300), items.get(1).findLastRect());
        Bitmap joined = save(items);
        assertEquals(400, joined.getHeight());
        for (int y = 0; y < 400; y++) {
            assertEquals("row " + y, page.getPixel(0, y), joined.getPixel(0, y));
        }
        // Rows 0-300 and 340-640: a gap of 40 rows, no overlap.
        items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), lines(page, 0, 300, true),
                lines(page, 340, 640, true));
        assertEquals(new Rect(0, 0, width, 300), items.get(0).findLastRect());
        assertEquals(new Rect(0, 0, width, 300), items.get(1).findLastRect());
    }

    @Test
    public void aRepeatedScreenAddsNothing() throws Exception {
        int width = ScreenUtil.getScreenWidth();
        Bitmap page = tall(1000, width, true);
        // Each screen taken twice: before the page scrolled and after it stopped at its end.
        Bitmap first = screen(page, 0, 500), last = screen(page, 250, 500);
        assertShowsPage(page, 678, save(merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true), 90,
                first, first, last, last)), 32);
    }

    @Test
    public void aJoinsTimeGrowsWithTheFrameHeightNotItsSquare() throws Exception {
        long[] nanos = {0, Long.MAX_VALUE, Long.MAX_VALUE};
        for (int i = 0; i < 5; i++) {
            // Screens of a page that turns white where the second one starts, half a screen down:
            // their overlap is white. A warm-up first, then a screen and one twice as tall, each
            // twice, the faster run counted.
            int height = i < 3 ? 1200 : 2400, width = ScreenUtil.getScreenWidth();
            Bitmap page = tall(2 * height, width, true);
            new android.graphics.Canvas(page).drawColor(Color.WHITE);
            new android.graphics.Canvas(page).drawBitmap(tall(height / 2, width, true), 0, 0, null);
            long start = System.nanoTime();
            List<StitchController> items = merge(LinearLayoutManager.VERTICAL, new AtomicBoolean(true),
                    screen(page, 0, height), screen(page, height / 2, height));
            nanos[i < 3 ? 1 : 2] = Math.min(nanos[i < 3 ? 1 : 2], i == 0 ? Long.MAX_VALUE : System.nanoTime() - start);
            assertEquals(new Rect(0, height / 2 - NAVIGATION, width, height),
                    items.get(1).findLastRect());
        }
        assertTrue(nanos[2] / 1e6 + " ms against " + nanos[1] / 1e6, nanos[2] < 3 * nanos[1]);
    }
}
