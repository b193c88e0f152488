package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    /** A stitch item as the editor makes it: the image file and the list view it is shown in. */
    private static StitchController item(Bitmap image, int index) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "frame" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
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
        List<StitchController> items = new ArrayList<>();
        for (Bitmap frame : frames) {
            items.add(item(frame, items.size()));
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
}
