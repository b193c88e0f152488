/*
 * Drives the stitching picker against a fake MediaStore provider holding three images. The setup
 * registers the provider, grants the read permissions, adds FuncFragment to a bare host activity
 * and lets it ask for the picker. It then builds that picker from the captured intent and waits
 * until the grid shows all three cells. pick looks a cell up by its image Uri and clicks its
 * thumbnail, and done clicks the Done button. Each test then reads the activity the picker
 * started, or the latest toast.
 */
package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.editor.FuncFragment;
import app.share.MatisseLauncher;
import pro.capture.screenshot.activity.StitchEditActivity;
import pro.capture.screenshot.component.matisse.ui.MatisseActivity;
import pro.capture.screenshot.component.matisse.widget.MediaGrid;

/**
 * The image picker as the tools tab opens it for stitching (FuncFragment.openStitchPhoto: countable,
 * at least two images): the MediaStore images are listed, picks are taken in order, and Done hands
 * them to StitchEditActivity under the extra its callers read (MatisseLauncher.obtainResult).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /** Three images in one bucket, as MediaStore would list them. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, selection, args and sort are ignored, so every query returns the same three
         * rows. Only the projected columns it knows are filled; any other column is null, so
         * whatever projection the loaders ask for still gets a cursor of the right width. For
         * example, [_id, mime_type] yields (3, image/png), (2, image/png), (1, image/png).
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows come out with ids 3, 2, 1. pick finds cells by Uri, so the tests do not depend
            // on this order.
            for (long id = 3; id >= 1; id--) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media._ID: row[i] = id; break;
                        // Every row shares bucket "7", so all three images fall in one album.
                        case MediaStore.Images.Media.BUCKET_ID: row[i] = "7"; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[i] = "Screenshots"; break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[i] = "shot" + id + ".png"; break;
                        case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/png"; break;
                        case MediaStore.Images.Media.SIZE: row[i] = 1000L; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes change nothing; the picker only needs query.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private MatisseActivity picker;

    @Before
    public void openPickerFromToolsTab() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Both the newer and the older read permission are granted, so the picker's check passes
        // whichever one the running SDK level asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FuncFragment tools = new FuncFragment();
        host.getSupportFragmentManager().beginTransaction().add(tools, "tools").commitNow();
        // The shadow records the picker's start instead of launching it, so the activity is built
        // by hand from that intent below.
        tools.openStitchPhoto();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), open.getComponent().getClassName());
        picker = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        // The loaders query on their own threads.
        long end = System.currentTimeMillis() + 10_000;
        // Each pass idles the main looper so that results posted from the loader threads reach the
        // grid. The loop polls for up to ten seconds; the assert after it fails if fewer than
        // three cells appeared.
        while (cells().size() < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(3, cells().size());
    }

    /**
     * The whole window is walked on every call, so the list always reflects the grid as currently
     * bound.
     */
    private List<MediaGrid> cells() {
        List<MediaGrid> out = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Recursion stops at a MediaGrid and does not descend into its children.
     */
    private static void collect(View v, List<MediaGrid> out) {
        if (v instanceof MediaGrid) {
            out.add((MediaGrid) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static Uri image(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    private void pick(long id) {
        for (MediaGrid cell : cells()) {
            // Matches the Uri built by image(), so id 3 finds the cell for EXTERNAL_CONTENT_URI/3.
            if (cell.getMedia().getUri().equals(image(id))) {
                cell.thumbnail.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no cell for image " + id);
    }

    private void done() {
        // The Done button is the picker's only MaterialButton.
        findDone(picker.findViewById(android.R.id.content)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order that returns the first MaterialButton found, or null if
     * there is none.
     */
    private static View findDone(View v) {
        if (v instanceof com.google.android.material.button.MaterialButton) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findDone(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twoPicksGoToTheStitchEditorInPickOrder() {
        // Images 1 and 3 are picked in an order unlike the grid's 3, 2, 1, so the expected list
        // [image(1), image(3)] proves that pick order is kept.
        pick(1);
        pick(3);
        done();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(StitchEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(image(1), image(3)), MatisseLauncher.obtainResult(next));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void onePickIsRefusedBelowTheMinimum() {
        // A single pick is below the minimum of two, so no activity starts and the toast shows
        // error_under_count formatted with 2.
        pick(2);
        done();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.error_under_count, 2), ShadowToast.getTextOfLatestToast());
    }
}
