package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.capture.screenshot.ScreenTaps.await;
import static pro.capture.screenshot.ScreenTaps.inked;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.capture4.ConfigUtil;
import app.screenshot.model.BitmapHolder;
import app.screenshot.model.LabeledId;
import app.util.FileUtils;
import app.util.MediaStoreUtil;
import app.util.ScreenUtil;
import image.ImageFormat;
import pro.capture.screenshot.activity.ImageEditActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.SaveActivity;
import pro.capture.screenshot.activity.StitchEditActivity;
import tasks.SaveBitmapTask;

/**
 * Tab 2, the screenshots the app saved: a tap opens one in the viewer, whose bar shares, edits and
 * deletes it; a long press starts a selection that is shared, stitched (and the stitch saved as PNG,
 * then, with its save screen left open, a photo shared to the editor saved as JPG) or deleted, down
 * to the empty list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /** The saved screenshots, newest first: a colour each, 360 wide, these heights. */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private static final int[] HEIGHTS = {400, 500, 300};

    private Application app;
    private RecyclerView list;
    /** The red screenshot, as published. */
    private Uri red;

    @Before
    public void screenshotsSavedEarlier() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConfigUtil.setAutoSave(true);
        // As on a device, the public Pictures folder lies in the external storage, where the media
        // store puts what it publishes (Robolectric keeps the two in separate folders).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Android creates the app's own providers when its process starts; Robolectric creates a
        // manifest provider on first use, and the share authority is set when ShareProvider is made.
        app.getContentResolver().acquireContentProviderClient("pro.capture.screenshot.share").close();
        long now = System.currentTimeMillis();
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap shot = Bitmap.createBitmap(360, HEIGHTS[i], Bitmap.Config.ARGB_8888);
            shot.eraseColor(COLORS[i]);
            // Published as the save screen publishes a capture.
            Uri temp = new SaveBitmapTask(new LabeledId(100, "PNG")).apply(new BitmapHolder(shot)).uri;
            Uri published = MediaStoreUtil.saveFileFromUri(app, temp,
                    Uri.fromFile(FileUtils.createTempFile(ImageFormat.PNG.getExtension())), ImageFormat.PNG);
            assertTrue(new File(published.getPath()).setLastModified(now - 60_000L * (i + 1)));
            red = i == 0 ? published : red;
        }
    }

    /** The main screen on tab 2, once the list shows the header and every screenshot. */
    private MainActivity gallery() throws Exception {
        MainActivity main = MainScreen.launch();
        MainScreen.tap(main, R.id.main_tab_screenshots);
        list = main.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == COLORS.length + 1
                && list.getChildCount() == COLORS.length + 1);
        return main;
    }

    /** The screenshot at this place in the list (after the date header). */
    private View shot(int index) {
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Touches the view's centre on its drawn window, held down for this long. */
    private static void press(View view, long holdMillis) {
        ShadowLooper.idleMainLooper();
        View root = view.getRootView();
        Rect shown = new Rect();
        Rect screen = new Rect();
        root.getGlobalVisibleRect(screen);
        assertTrue(view + " shown", view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty()
                && screen.contains(shown));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        press(view, 50);
    }

    private List<String> published(String column) {
        List<String> values = new ArrayList<>();
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.getContentUri("external"),
                new String[]{column}, null, null, MediaStore.MediaColumns._ID)) {
            while (rows.moveToNext()) {
                values.add(rows.getString(0));
            }
        }
        return values;
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The chooser that was started, and the content uris it shares. */
    private List<Uri> shared() {
        Intent chooser = StitchJobTest.started(app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    /** Confirms the delete dialog with its OK button. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(android.R.id.button1));
    }

    @Test
    public void viewerSharesEditsAndDeletesAndASelectionIsSharedAndDeleted() throws Exception {
        MainActivity main = gallery();

        // A tap opens the viewer on that screenshot, with its bar of actions.
        tap(shot(0));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        for (int id : new int[]{R.id.button_delete, R.id.button_edit, R.id.button_share}) {
            assertTrue(inked(viewer.findViewById(id)) > 100);
        }
        tap(viewer.findViewById(R.id.button_share));
        List<Uri> streams = shared();
        assertEquals(1, streams.size());
        assertEquals(Color.RED, decode(streams.get(0)).getPixel(180, 200));

        tap(viewer.findViewById(R.id.button_edit));
        Intent edit = StitchJobTest.started(app);
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        Uri edited = edit.getParcelableExtra("i_p");
        assertEquals(Color.RED, BitmapFactory.decodeFile(edited.getPath()).getPixel(180, 200));

        // Delete, confirmed: the red one leaves the media store and the list.
        tap(viewer.findViewById(R.id.button_delete));
        confirm();
        await(() -> list.getAdapter().getItemCount() == COLORS.length);
        List<String> left = published(MediaStore.MediaColumns.DATA);
        assertEquals(COLORS.length - 1, left.size());
        assertFalse(left.contains(edited.getPath()));
        viewer.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        viewer.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> !viewer.isShowing());

        // A long press selects the green one, a tap adds the blue one; the selection bar shows
        // over the toolbar with its count, and each selected thumbnail its checked box.
        press(shot(0), ViewConfiguration.getLongPressTimeout() + 200);
        tap(shot(1));
        Toolbar bar = main.findViewById(R.id.cab_toolbar);
        assertTrue(bar.isShown());
        int[] barAt = new int[2];
        int[] toolbarAt = new int[2];
        bar.getLocationInWindow(barAt);
        main.findViewById(R.id.toolbar).getLocationInWindow(toolbarAt);
        assertEquals(toolbarAt[1], barAt[1]);
        TextView title = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && !(bar.getChildAt(i) instanceof androidx.appcompat.view.menu.ActionMenuItemView)) {
                title = (TextView) bar.getChildAt(i);
            }
        }
        assertNotNull(title);
        assertEquals("2  " + main.getString(R.string.item_selected), title.getText().toString());
        assertTrue(inked(title) > 50);
        for (int i = 0; i < 2; i++) {
            CheckBox check = findCheckBox(shot(i));
            assertTrue(check.isShown() && check.isChecked());
            assertEquals("", check.getText().toString());
            assertTrue(inked(check) > 20);
        }

        MainScreen.tap(main, R.id.cab_share);
        streams = shared();
        assertEquals(2, streams.size());
        assertEquals(Color.GREEN, decode(streams.get(0)).getPixel(180, 250));
        assertEquals(Color.BLUE, decode(streams.get(1)).getPixel(180, 150));

        MainScreen.tap(main, R.id.cab_delete);
        confirm();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, published(MediaStore.MediaColumns.DATA).size());
        assertFalse(bar.isShown());

        // The empty list says so in the middle of the page.
        View empty = main.findViewById(R.id.state_view);
        TextView text = findText(empty, main.getString(R.string.kn_state_empty));
        assertTrue(text.isShown());
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        assertEquals(listAt[0] + list.getWidth() / 2f, at[0] + text.getWidth() / 2f, 2);
        assertEquals(listAt[1] + list.getHeight() / 2f, at[1] + text.getHeight() / 2f, list.getHeight() / 4f);
    }

    /**
     * Taps save (by this runnable); the save screen that opens publishes one new file, of this
     * type, where the screen says that it saved it, and is returned left open, stopped, as Home
     * leaves it.
     */
    private ActivityController<SaveActivity> savedAndLeftOpen(Runnable tapSave, String type) throws Exception {
        List<String> before = published(MediaStore.MediaColumns.DATA);
        tapSave.run();
        Intent save = StitchJobTest.started(app);
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        ActivityController<SaveActivity> screen = Robolectric.buildActivity(SaveActivity.class, save).setup();
        await(() -> screen.get().binding.getViewModel().state.get() == 111);
        screen.pause().stop();

        List<String> now = published(MediaStore.MediaColumns.DATA);
        assertEquals(before.size() + 1, now.size());
        now.removeAll(before);
        assertEquals(now.get(0), screen.get().savedPath);
        BitmapFactory.Options file = new BitmapFactory.Options();
        BitmapFactory.decodeFile(now.get(0), file);
        assertEquals(type, file.outMimeType);
        return screen;
    }

    @Test
    public void aStitchOfTheSelectionIsSavedAsPngAndThenASharedPhotoAsJpg() throws Exception {
        MainActivity main = gallery();
        press(shot(1), ViewConfiguration.getLongPressTimeout() + 200);
        tap(shot(2));
        MainScreen.tap(main, R.id.cab_stitch);
        Intent open = StitchJobTest.started(app);
        assertEquals(StitchEditActivity.class.getName(), open.getComponent().getClassName());
        StitchEditActivity editor = Robolectric.buildActivity(StitchEditActivity.class, open).setup().get();
        await(() -> editor.items.size() == 3);

        String format = ConfigUtil.getImageFormat();
        int width = ScreenUtil.getScreenWidth();
        float scale = width / 360f;
        try {
            // The format as chosen in the settings before the stitch's save.
            ConfigUtil.setImageFormat("PNG");
            ActivityController<SaveActivity> stitchScreen = savedAndLeftOpen(() -> MainScreen.tap(editor, R.id.edit_save), "image/png");
            Bitmap stitched = BitmapFactory.decodeFile(stitchScreen.get().savedPath);
            assertEquals(width, stitched.getWidth());
            assertEquals((HEIGHTS[1] + HEIGHTS[2]) * scale, stitched.getHeight(), 2);
            int green = (int) (HEIGHTS[1] * scale);
            for (int y : new int[]{3, green / 2, green - 4}) {
                StitchJobTest.assertColor("green at " + y, Color.GREEN, stitched.getPixel(width / 2, y));
            }
            for (int y : new int[]{green + 3, stitched.getHeight() - 4}) {
                StitchJobTest.assertColor("blue at " + y, Color.BLUE, stitched.getPixel(width / 2, y));
            }

            // With the stitch's save screen still open, the red screenshot is shared from another
            // app to the editor and saved as JPG: its own save screen publishes it, and only it.
            ImageEditActivity photo = Robolectric.buildActivity(ImageEditActivity.class, new Intent(Intent.ACTION_SEND)
                    .setType("image/png").putExtra(Intent.EXTRA_STREAM, red)).setup().get();
            await(() -> photo.imageData != null);
            ActivityController<SaveActivity> photoScreen = savedAndLeftOpen(() -> {
                MainScreen.tap(photo, R.id.edit_save);
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
                EditJobTest.choose(dialog, R.id.format_spinner_layout, 0);
                tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            }, "image/jpeg");
            Bitmap saved = BitmapFactory.decodeFile(photoScreen.get().savedPath);
            StitchJobTest.assertColor("red", Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

            // Back through Recents, the stitch's save screen still shows the stitch and shares it.
            SaveActivity back = stitchScreen.restart().resume().get();
            View image = back.binding.avatarImage;
            await(() -> back.binding.avatarImage.getDrawable() != null);
            Bitmap shown = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new android.graphics.Canvas(shown));
            StitchJobTest.assertColor("shown green", Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4));
            StitchJobTest.assertColor("shown blue", Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 9 / 10));
            tap(back.findViewById(R.id.save_share));
            Intent send = StitchJobTest.started(app).getParcelableExtra(Intent.EXTRA_INTENT);
            Bitmap sent = decode(send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(stitched.getHeight(), sent.getHeight());
            StitchJobTest.assertColor("sent green", Color.GREEN, sent.getPixel(width / 2, 3));
        } finally {
            ConfigUtil.setImageFormat(format);
        }
    }

    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
