package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.ScreenUtil;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.component.matisse.ui.MatisseActivity;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

/**
 * Stitching photos as a user does it: tab 3's "Stitch photos" tile opens the picker, one pick is
 * refused, three are taken; the editor then cuts and un-cuts at a divider, reorders in its sort
 * panel (cancel, then done), adds two more through its own picker, joins overlapping images with
 * "auto", switches direction, and saves (through the native libds). Each saved file is checked
 * against the input images: its size and the colour of each band.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StitchJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /** 100 rows of each colour, 328 wide: images 4 and 5 are two overlapping parts of it. */
    static final int[] TALL = {Color.CYAN, 0xFFFF8000, Color.MAGENTA, 0xFF808000, 0xFF008080, 0xFF800080};

    /**
     * Id, width, height, colour of each image in the gallery, or 0 and its first row of TALL, or
     * white and its first row of the text page.
     */
    static final int[][] IMAGES = {
            {1, 360, 480, Color.RED},
            {2, 360, 600, Color.GREEN},
            {3, 360, 240, Color.BLUE},
            {4, 328, 350, 0, 0},
            {5, 328, 450, 0, 150},
            {6, 720, 500, Color.WHITE, 0},
            {7, 720, 300, Color.WHITE, 350},
    };

    /** The colour of an image at a row. */
    static int color(int[] image, int row) {
        return image[3] != 0 ? image[3] : TALL[(image[4] + row) / 100];
    }

    /**
     * The text page: 30-row lines, each a word in its own colour at x 20 to 100, then glyphs of
     * 2-pixel strokes to an end of its own.
     */
    static int page(int x, int y) {
        int line = y / 30;
        boolean ink = y % 30 >= 8 && y % 30 < 22 && x >= 20 && (x < 100 || x >= 120
                && x < 160 + line * 53 % 500 && (x / 2 * 31 + y / 2 * 17 + line * 101) % 7 < 3);
        return ink ? Color.rgb(line * 11 % 200, 150 - line * 7, line * 37 % 200) : Color.WHITE;
    }

    static File dir;

    /** The gallery's images, as MediaStore would list and open them. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int[] image : IMAGES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media._ID: row[i] = (long) image[0]; break;
                        case MediaStore.Images.Media.BUCKET_ID: row[i] = "7"; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[i] = "Pictures"; break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[i] = image[0] + ".png"; break;
                        case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/png"; break;
                        case MediaStore.Images.Media.SIZE: row[i] = file(image[0]).length(); break;
                        case MediaStore.Images.Media.WIDTH: row[i] = image[1]; break;
                        case MediaStore.Images.Media.HEIGHT: row[i] = image[2]; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(Integer.parseInt(uri.getLastPathSegment())),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static File file(int id) {
        return new File(dir, id + ".png");
    }

    @Before
    public void gallery() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        dir = app.getFilesDir();
        for (int[] image : IMAGES) {
            Bitmap b = Bitmap.createBitmap(image[1], image[2], Bitmap.Config.ARGB_8888);
            for (int y = 0; y < image[2]; y++) {
                for (int x = 0; x < image[1]; x++) {
                    b.setPixel(x, y, image[3] == Color.WHITE ? page(x, image[4] + y) : color(image, y));
                }
            }
            try (FileOutputStream out = new FileOutputStream(file(image[0]))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void stitchFromToolsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MatisseActivity picker = stitchPicker(app);
        pick(picker, 1);
        tap(done(picker.findViewById(android.R.id.content)));
        assertNull(started(app));
        assertEquals(app.getString(R.string.error_under_count, 2), ShadowToast.getTextOfLatestToast());
        pick(picker, 2);
        pick(picker, 3);

        StitchEditActivity editor = editor(app, picker);
        waitFor(() -> editor.items.size() == 5, "three images and two dividers");
        RecyclerView list = editor.binding.stitchList;

        // Cut at the first divider: the end of the first image moves up, the start of the
        // second down, each by a third of its shown height.
        tap(row(list, 1).findViewById(R.id.image_cut));
        RangeSlider first = row(list, 0).findViewById(R.id.image_ranger);
        RangeSlider second = row(list, 2).findViewById(R.id.image_ranger);
        assertTrue(first.isShown() && second.isShown());
        int firstCut = first.getHeight() / 3;
        int secondCut = second.getHeight() / 3;
        drag(editor, first, first.getWidth() / 8, first.getHeight() - 2, 0, -firstCut, false);
        drag(editor, second, second.getWidth() / 8, 2, 0, secondCut, false);
        tap(row(list, 1).findViewById(R.id.image_confirm_cut));
        int width = ScreenUtil.getScreenWidth();
        float kept = 2 / 3f;
        bands(save(editor), true, width, stitch(true, width, new int[]{1, 2, 3}, kept, kept, 1));

        // Undo brings the whole images back.
        tap(row(list, 1).findViewById(R.id.image_undo));
        bands(save(editor), true, width, stitch(true, width, new int[]{1, 2, 3}, 1, 1, 1));

        // Sort: the first image dragged behind the second; cancel keeps the order, done applies it.
        for (int apply = 0; apply < 2; apply++) {
            MainScreen.tap(editor, R.id.stitch_move);
            RecyclerView sorted = editor.findViewById(R.id.sort_list);
            waitFor(() -> sorted.getChildCount() == 3, "three images in the sort list");
            View item = sorted.getChildAt(0);
            drag(editor, item, item.getWidth() / 2, item.getHeight() / 2, item.getWidth() * 3 / 2, 0, true);
            MainScreen.tap(editor, apply == 0 ? R.id.edit_cancel : R.id.edit_done);
            assertNull(editor.findViewById(R.id.sort_list));
        }
        bands(save(editor), true, width, stitch(true, width, new int[]{2, 1, 3}, 1, 1, 1));

        // Add: the editor's picker returns two more images, appended behind a new divider.
        MainScreen.tap(editor, R.id.stitch_add);
        Intent forResult = shadowOf(editor).getNextStartedActivityForResult().intent;
        MatisseActivity more = picker(forResult);
        pick(more, 4);
        pick(more, 5);
        tap(done(more.findViewById(android.R.id.content)));
        shadowOf(editor).receiveResult(forResult, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        waitFor(() -> editor.items.size() == 9, "five images and four dividers");

        // Auto joins the two parts of the tall image where they overlap, and leaves the rest.
        MainScreen.tap(editor, R.id.stitch_auto);
        waitFor(() -> editor.progressHud != null && !editor.progressHud.isShowing(), "auto stitch to end");
        List<float[]> joined = stitch(true, width, new int[]{2, 1, 3}, 1, 1, 1);
        for (int color : TALL) {
            joined.add(new float[]{color, 100f * width / 328});
        }
        bands(save(editor), true, width, joined);

        // Horizontal: every image scaled to the screen height, side by side, whole again.
        MainScreen.tap(editor, R.id.stitch_direction);
        int height = ScreenUtil.getScreenHeight();
        bands(save(editor), false, height, stitch(false, height, new int[]{2, 1, 3, 4, 5}, 1, 1, 1, 1, 1));
    }

    /** Auto joins two pictures of one text page, 500 rows then 300 with 150 in common. */
    @Test
    public void autoJoinsPicturesOfUnequalHeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MatisseActivity picker = stitchPicker(app);
        pick(picker, 6);
        pick(picker, 7);
        StitchEditActivity editor = editor(app, picker);
        waitFor(() -> editor.items.size() == 3, "two images and a divider");
        MainScreen.tap(editor, R.id.stitch_auto);
        waitFor(() -> editor.progressHud != null && !editor.progressHud.isShowing(), "auto stitch to end");
        Bitmap saved = save(editor);
        assertEquals(650, saved.getHeight(), 4);
        for (int y = 15; y < saved.getHeight(); y += 30) {
            assertColor("row " + y, page(60, y), saved.getPixel(60, y));
        }
    }

    /** The saved image: the toolbar's save, the save screen opened, the file the save reports. */
    static Bitmap save(StitchEditActivity editor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> saveUpdates = new ArrayList<>();
        // The save screen's side of the editor's progress broadcasts.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                saveUpdates.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("m_s_i"));
        MainScreen.tap(editor, R.id.edit_save);
        assertEquals("pro.capture.screenshot.activity.SaveActivity",
                started(app).getComponent().getClassName());
        // 110 saved, 101 failed; 102 is progress.
        waitFor(() -> !saveUpdates.isEmpty() && saveUpdates.get(saveUpdates.size() - 1).getIntExtra("m_s_i", 0) % 100 > 2,
                "the save to finish");
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        Intent result = saveUpdates.get(saveUpdates.size() - 1);
        assertEquals(110, result.getIntExtra("m_s_i", 0));
        Uri uri = result.getParcelableExtra("m_c_s_p");
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The bands (colour, length) that the images give, in that order, each scaled to the screen's
     * side (its width across a vertical stitch, its height across a horizontal one) and kept by the
     * given part of its length. Across a horizontal stitch an image's colour is that of its row at
     * a quarter of its height, where the image is sampled.
     */
    private static List<float[]> stitch(boolean vertical, int across, int[] ids, float... kept) {
        List<float[]> bands = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            int[] image = IMAGES[ids[i] - 1];
            float scale = (float) across / (vertical ? image[1] : image[2]);
            bands.add(new float[]{color(image, vertical ? 0 : image[2] / 4),
                    kept[i] * scale * (vertical ? image[2] : image[1])});
        }
        return bands;
    }

    /**
     * The image is as wide (vertical) or tall as the screen and holds the bands along its length
     * (within two pixels a band), sampled at each band's ends and middle.
     */
    static void bands(Bitmap image, boolean vertical, int across, List<float[]> bands) {
        assertNotNull(image);
        float total = 0;
        for (float[] band : bands) {
            total += band[1];
        }
        assertEquals(across, vertical ? image.getWidth() : image.getHeight());
        assertEquals(total, vertical ? image.getHeight() : image.getWidth(), bands.size() * 2);
        float start = 0;
        int line = vertical ? across / 2 : across / 4;
        for (int i = 0; i < bands.size(); i++) {
            float length = bands.get(i)[1];
            for (float at : new float[]{start + 3, start + length / 2, start + length - 4}) {
                int pixel = vertical ? image.getPixel(line, (int) at) : image.getPixel((int) at, line);
                assertColor("band " + i + " at " + (int) at, (int) bands.get(i)[0], pixel);
            }
            start += length;
        }
    }

    static void assertColor(String where, int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(where + ": " + Integer.toHexString(actual), diff < 24);
    }

    /** The next activity started, past the system's permission requests. */
    static Intent started(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private static Intent next(Application app, Class<?> expected) {
        Intent intent = started(app);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Tab 3's Stitch, tapped on the main screen: the picker that it opens. */
    private static MatisseActivity stitchPicker(Application app) throws Exception {
        MainActivity main = MainScreen.launch();
        MainScreen.tap(main, R.id.main_tab_tools);
        MainScreen.tap(main, R.id.func_stitch);
        return picker(next(app, MatisseActivity.class));
    }

    /** The picker's done, tapped: the stitch editor that it starts. */
    private static StitchEditActivity editor(Application app, MatisseActivity picker) {
        tap(done(picker.findViewById(android.R.id.content)));
        return Robolectric.buildActivity(StitchEditActivity.class, next(app, StitchEditActivity.class)).setup().get();
    }

    private static MatisseActivity picker(Intent open) throws Exception {
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        waitFor(() -> cells(picker.getWindow().getDecorView(), new ArrayList<>()).size() == IMAGES.length,
                "the gallery's images");
        return picker;
    }

    private static void pick(MatisseActivity picker, int id) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        for (MediaGrid cell : cells(picker.getWindow().getDecorView(), new ArrayList<>())) {
            if (cell.getMedia().getUri().equals(uri)) {
                tap(cell.thumbnail);
                return;
            }
        }
        throw new AssertionError("no cell for image " + id);
    }

    private static List<MediaGrid> cells(View v, List<MediaGrid> out) {
        if (v instanceof MediaGrid) {
            out.add((MediaGrid) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                cells(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The picker's Done button: its only MaterialButton. */
    private static View done(View v) {
        if (v instanceof com.google.android.material.button.MaterialButton) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = done(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at the position, scrolled to when it is not laid out. */
    private static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " laid out", holder);
        return holder.itemView;
    }

    /** Taps a view that is drawn: shown inside its window with a size, touched down and up. */
    private static void tap(View view) {
        assertNotNull(view);
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        Rect screen = new Rect();
        view.getRootView().getGlobalVisibleRect(screen);
        assertTrue(view + " shown", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty()
                && screen.contains(shown));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Drags in the activity's window from (x, y) inside the view by (dx, dy), in steps; a long
     * press first when asked.
     */
    private static void drag(Activity activity, View view, int x, int y, int dx, int dy, boolean longPress) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x0 = at[0] + x;
        float y0 = at[1] + y;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (longPress) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + dx * i / steps, y0 + dy * i / steps, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x0 + dx, y0 + dy, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }
}
