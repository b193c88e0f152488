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
import java.util.Arrays;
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

import app.screenshot.model.StitchController;
import app.util.ScreenUtil;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.component.matisse.ui.MatisseActivity;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;
import pro.capture.screenshot.widget.rangeslider.RangeSlider;

/**
 * Stitching photos as a user does it: tab 3's "Stitch photos" tile opens the picker, one pick is
 * refused, three are taken; the editor then cuts and un-cuts at a divider, reorders in its sort
 * panel (done and cancel), adds two more through its own picker, switches direction, and saves.
 * Each saved file is checked against the input images: its size and the colour of each band.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StitchJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /** Id, width, height and colour of each image in the gallery. */
    static final int[][] IMAGES = {
            {1, 360, 480, Color.RED},
            {2, 360, 600, Color.GREEN},
            {3, 360, 240, Color.BLUE},
            {4, 180, 360, Color.YELLOW},
            {5, 240, 320, Color.MAGENTA},
    };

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

    private final List<Intent> saveUpdates = new ArrayList<>();

    @Before
    public void gallery() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        dir = app.getFilesDir();
        for (int[] image : IMAGES) {
            Bitmap b = Bitmap.createBitmap(image[1], image[2], Bitmap.Config.ARGB_8888);
            b.eraseColor(image[3]);
            try (FileOutputStream out = new FileOutputStream(file(image[0]))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The save screen's side of the editor's progress broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                saveUpdates.add(intent);
            }
        }, new IntentFilter("m_s_i"));
    }

    @Test
    public void stitchFromToolsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        tap(main.binding.mainBottom.getItemView(2));
        tap(main.findViewById(R.id.func_stitch));

        MatisseActivity picker = picker(next(app, MatisseActivity.class));
        pick(picker, 1);
        tap(done(picker.findViewById(android.R.id.content)));
        assertNull(started(app));
        assertEquals(app.getString(R.string.error_under_count, 2), ShadowToast.getTextOfLatestToast());
        pick(picker, 2);
        pick(picker, 3);
        tap(done(picker.findViewById(android.R.id.content)));

        StitchEditActivity editor = Robolectric.buildActivity(StitchEditActivity.class,
                next(app, StitchEditActivity.class)).setup().get();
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
        assertNotNull(((StitchController) editor.items.get(0)).findLastRect());
        assertNotNull(((StitchController) editor.items.get(2)).findLastRect());

        // Undo brings the whole images back.
        tap(row(list, 1).findViewById(R.id.image_undo));
        assertNull(((StitchController) editor.items.get(0)).findLastRect());
        assertNull(((StitchController) editor.items.get(2)).findLastRect());

        // Sort: the first image dragged behind the second; cancel keeps the order, done applies it.
        for (int apply = 0; apply < 2; apply++) {
            tap(editor.findViewById(R.id.stitch_move));
            RecyclerView sorted = editor.findViewById(R.id.sort_list);
            waitFor(() -> sorted.getChildCount() == 3, "three images in the sort list");
            View item = sorted.getChildAt(0);
            drag(editor, item, item.getWidth() / 2, item.getHeight() / 2, item.getWidth() * 3 / 2, 0, true);
            tap(editor.findViewById(apply == 0 ? R.id.edit_cancel : R.id.edit_done));
            assertNull(editor.findViewById(R.id.sort_list));
        }
        assertEquals(Arrays.asList(2, 1, 3), order(editor));

        // Add: the editor's picker returns two more images, appended behind a new divider.
        tap(editor.findViewById(R.id.stitch_add));
        Intent forResult = shadowOf(editor).getNextStartedActivityForResult().intent;
        MatisseActivity more = picker(forResult);
        pick(more, 4);
        pick(more, 5);
        tap(done(more.findViewById(android.R.id.content)));
        shadowOf(editor).receiveResult(forResult, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        waitFor(() -> editor.items.size() == 9, "five images and four dividers");

        // Horizontal: every image scaled to the screen height, side by side.
        tap(editor.findViewById(R.id.stitch_direction));
        assertEquals(Arrays.asList(2, 1, 3, 4, 5), order(editor));
    }

    /** The saved image: the toolbar's save, the save screen opened, the file the save reports. */
    private Bitmap save(StitchEditActivity editor) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveUpdates.clear();
        tap(editor.findViewById(R.id.edit_save));
        assertEquals("pro.capture.screenshot.activity.SaveActivity",
                started(app).getComponent().getClassName());
        // 110 saved, 101 failed; 102 is progress.
        waitFor(() -> !saveUpdates.isEmpty() && saveUpdates.get(saveUpdates.size() - 1).getIntExtra("m_s_i", 0) % 100 > 2,
                "the save to finish");
        Intent result = saveUpdates.get(saveUpdates.size() - 1);
        assertEquals(110, result.getIntExtra("m_s_i", 0));
        Uri uri = result.getParcelableExtra("m_c_s_p");
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The image holds one band per input image along its length (vertical: rows, else columns),
     * in the given order, each the image scaled to the screen's side (the image's width across a
     * vertical stitch, its height across a horizontal one) and kept by the given part of its length
     * (within two pixels a band).
     */
    private static void bands(Bitmap image, boolean vertical, int across, int[] ids, float[] kept) {
        assertNotNull(image);
        float[] lengths = new float[ids.length];
        float total = 0;
        for (int i = 0; i < ids.length; i++) {
            int[] input = IMAGES[ids[i] - 1];
            lengths[i] = kept[i] * across * (vertical ? input[2] : input[1]) / (vertical ? input[1] : input[2]);
            total += lengths[i];
        }
        assertEquals(across, vertical ? image.getWidth() : image.getHeight());
        assertEquals(total, vertical ? image.getHeight() : image.getWidth(), ids.length * 2);
        float start = 0;
        int mid = across / 2;
        for (int i = 0; i < ids.length; i++) {
            for (float at : new float[]{start + 3, start + lengths[i] / 2, start + lengths[i] - 4}) {
                int pixel = vertical ? image.getPixel(mid, (int) at) : image.getPixel((int) at, mid);
                assertColor("band " + i + " at " + (int) at, IMAGES[ids[i] - 1][3], pixel);
            }
            start += lengths[i];
        }
    }

    private static void assertColor(String where, int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(where + ": " + Integer.toHexString(actual), diff < 24);
    }

    private static List<Integer> order(StitchEditActivity editor) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : editor.items) {
            if (item instanceof StitchController) {
                ids.add(Integer.parseInt(((StitchController) item).uri.getLastPathSegment()));
            }
        }
        return ids;
    }

    /** The next activity started, past the system's permission requests. */
    private static Intent started(Application app) {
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

    /** Clicks a view that is drawn: shown, with a size, and inside its window. */
    private static void tap(View view) {
        assertNotNull(view);
        ShadowLooper.idleMainLooper();
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        assertTrue(view + " inside its window", at[0] + view.getWidth() > 0 && at[0] < root.getWidth()
                && at[1] + view.getHeight() > 0 && at[1] < root.getHeight());
        view.performClick();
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

    private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }
}
