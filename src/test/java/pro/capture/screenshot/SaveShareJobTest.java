/*
 * Drives the save screen end to end with native graphics on a 720 x 1280 px window, the xhdpi
 * rendering of the configured w360dp-h640dp qualifiers. Setup writes a 120 x 80 red PNG through
 * SaveBitmapTask and opens SaveActivity from the intent NavUtil.openSave starts. Each test then
 * taps through ScreenTaps, which lays out the window and refuses views that are hidden or off
 * screen. Background work is awaited by polling the view model's state or a view, with the main
 * looper idled between polls. Results are read from MediaStore rows, the written file, toasts,
 * started intents and pixels drawn on the window.
 */
package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.capture.screenshot.ScreenTaps.await;
import static pro.capture.screenshot.ScreenTaps.inked;
import static pro.capture.screenshot.ScreenTaps.tap;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;

import org.junit.After;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.capture4.ConfigUtil;
import app.capture4.NavUtil;
import app.screenshot.model.BitmapHolder;
import app.screenshot.model.LabeledId;
import pro.capture.screenshot.activity.PreviewImageActivity;
import pro.capture.screenshot.activity.SaveActivity;
import tasks.SaveBitmapTask;

/**
 * The save screen, opened as the editor and web capture open it (NavUtil.openSave) on a PNG that
 * the editor's save task wrote, with auto-save off: each of its buttons, tapped on the drawn
 * screen, does its job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaveShareJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    /**
     * The uri SaveBitmapTask returned; its path is used as a file path both for deletion and to
     * name the shared file.
     */
    private Uri image;
    private SaveActivity save;
    /**
     * Kept so a test can recreate the same activity, as the rotation test does.
     */
    private ActivityController<SaveActivity> controller;

    @Before
    public void openSaveScreenOnAnEditedPng() {
        // Android creates the app's own providers when its process starts; Robolectric creates a
        // manifest provider on first use, and the share authority is set when ShareProvider is made.
        resolver().acquireContentProviderClient("pro.capture.screenshot.share").close();
        // Set before the activity is built below; autoSaveBackOn sets it back after every test.
        ConfigUtil.setAutoSave(false);
        // 120 x 80 and solid red, so later checks can match the width 120 and the red centre pixel
        // at (60, 40).
        Bitmap edited = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        edited.eraseColor(Color.RED);
        // The LabeledId carries "PNG", which is why the MediaStore row and the decoded file are
        // both expected to be image/png.
        image = new SaveBitmapTask(new LabeledId(100, "PNG")).apply(new BitmapHolder(edited)).uri;

        // A plain activity acts as the caller, so the intent openSave starts can be read from its
        // shadow and fed to SaveActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavUtil.openSave(caller, image);
        controller = Robolectric.buildActivity(SaveActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        save = controller.get();
    }

    @After
    public void autoSaveBackOn() {
        // The app keeps its preferences in a static field, which outlives this test's application.
        ConfigUtil.setAutoSave(true);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Reads through the content resolver, so both the saved uri and the share provider's content
     * uri decode the same way; decodeStream returns null on unreadable data, which makes a later
     * getWidth throw.
     */
    private static Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = resolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveWritesOneMediaRowAtTheShownPath() throws Exception {
        tap(save, R.id.save_save);
        // Polls for up to 60 s until the view model's state becomes 111; the checks below all read
        // what exists once it has.
        await(() -> save.binding.getViewModel().state.get() == 111);
        String prefix = save.getString(R.string.save_success_hint);
        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.startsWith(prefix + "/"));
        assertTrue(prefix.endsWith(" "));
        // The toast is the hint followed directly by the path; because the hint ends in a space
        // and the text has "/" right after it, the substring starts at that "/", giving the
        // absolute path.
        String path = shown.substring(prefix.length());
        assertEquals(save.getString(R.string.saved), ((TextView) save.findViewById(R.id.save_save)).getText().toString());
        // The buttons' icons are drawn above their words.
        for (int id : new int[]{R.id.save_save, R.id.save_share}) {
            TextView button = save.findViewById(id);
            // Counts only the band above the text (0 to total top padding), where a top drawable
            // sits; more than 100 clearly differing pixels there means an icon was drawn.
            assertTrue(inked(button, 0, button.getTotalPaddingTop()) > 100);
        }

        // A second tap repeats where the image is and writes nothing more.
        tap(save, R.id.save_save);
        // No selection, so the cursor holds every external image row; a count of 1 after two taps
        // shows the second wrote nothing.
        try (Cursor row = resolver().query(MediaStore.Images.Media.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                        MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(path, row.getString(0));
            // The file's own type: the editor wrote a PNG.
            assertEquals("image/png", row.getString(1));
            assertEquals(0, row.getInt(2));
        }
        BitmapFactory.Options published = new BitmapFactory.Options();
        // The DATA column's path is opened directly as a file; decodeFile fills outMimeType from
        // the bytes themselves.
        Bitmap file = BitmapFactory.decodeFile(path, published);
        assertEquals("image/png", published.outMimeType);
        assertEquals(120, file.getWidth());
        assertEquals(Color.RED, file.getPixel(60, 40));
    }

    @Test
    public void aSavedImageStaysSavedWhenThePhoneIsTurned() throws Exception {
        tap(save, R.id.save_save);
        await(() -> save.binding.getViewModel().state.get() == 111);
        // Turning the phone makes the screen anew from the state it saved.
        save = controller.recreate().get();
        // Lets posted restore and binding work run before the state and label are read.
        ShadowLooper.idleMainLooper();
        assertEquals(111, save.binding.getViewModel().state.get());
        assertEquals(save.getString(R.string.saved), ((TextView) save.findViewById(R.id.save_save)).getText().toString());
    }

    @Test
    public void aMissingImageShowsTheViewerItsBrokenImageAndTheSaveItsFailure() throws Exception {
        // The image is gone (deleted in another app) before it is looked at and saved.
        assertTrue(new File(image.getPath()).delete());
        tap(save, R.id.save_image_layout);
        PreviewImageActivity viewer = Robolectric.buildActivity(PreviewImageActivity.class,
                shadowOf(save).getNextStartedActivity()).setup().get();
        View broken = viewer.binding.previewImageBroken;
        await(() -> broken.getVisibility() == View.VISIBLE);
        // The viewer's window was never laid out by a tap, so it is laid out here before positions
        // are read.
        ScreenTaps.layOut(viewer);
        assertEquals(View.GONE, viewer.binding.previewImageProgress.getVisibility());
        assertTrue(inked(broken) > 200);
        // In the middle of the screen, where the image would be.
        int[] at = new int[2];
        broken.getLocationInWindow(at);
        // Centre of the broken-image view must be within 1 px of (360, 640), the window's centre.
        assertEquals(ScreenTaps.WIDTH / 2f, at[0] + broken.getWidth() / 2f, 1);
        assertEquals(ScreenTaps.HEIGHT / 2f, at[1] + broken.getHeight() / 2f, 1);

        tap(save, R.id.save_save);
        // After the failed save, the state is awaited at 101 instead of 111.
        await(() -> save.binding.getViewModel().state.get() == 101);
        ScreenTaps.layOut(save);
        // iconView is reached through the generated binding implementation class.
        TextView failed = ((pro.capture.screenshot.databinding.ActivitySaveBindingImpl) save.binding).iconView;
        assertTrue(failed.isShown());
        assertTrue(inked(failed, 0, failed.getTotalPaddingTop()) > 200);
    }

    @Test
    public void shareSendsTheImageAsAContentUri() throws Exception {
        tap(save, R.id.save_share);

        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // fresh one.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("pro.capture.screenshot.share", stream.getAuthority());
        // The content uri's path ends in the saved file's name, tying the shared stream to that
        // file.
        assertTrue(stream.getPath().endsWith("/" + new File(image.getPath()).getName()));
        // The content uri opens the very file that was saved.
        assertEquals(120, decode(stream).getWidth());
    }

    @Test
    public void eachAppButtonTargetsItsAppOrSaysItIsNotInstalled() throws Exception {
        // Each row: button id, the name shown in the not-installed toast, and the package the send
        // intent must target.
        Object[][] apps = {
                {R.id.save_fb, "Facebook", "com.facebook.katana"},
                {R.id.save_ig, "Instagram", "com.instagram.android"},
                {R.id.save_mg, "Messenger", "com.facebook.orca"},
                {R.id.save_telegram, "Telegram", "org.telegram.messenger"},
                {R.id.save_whatsapp, "WhatsApp", "com.whatsapp"},
                {R.id.save_wc, "Wechat", "com.tencent.mm"},
        };
        // No package is installed yet, so every tap must only toast and start nothing.
        for (Object[] app : apps) {
            tap(save, (int) app[0]);
            assertEquals(save.getString(R.string.tip_not_install, app[1]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(save).getNextStartedActivity());
        }
        // Packages are installed one per round and stay installed, so each tap must still set its
        // own package rather than pick any installed one.
        for (Object[] app : apps) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = (String) app[2];
            shadowOf(save.getPackageManager()).installPackage(installed);
            tap(save, (int) app[0]);
            Intent send = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(app[2], send.getPackage());
            assertEquals(120, decode(send.getParcelableExtra(Intent.EXTRA_STREAM)).getWidth());
        }
    }

    @Test
    public void previewOpensTheViewerWhichShowsTheImage() throws Exception {
        tap(save, R.id.save_image_layout);
        Intent view = shadowOf(save).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), view.getComponent().getClassName());
        // The viewer's intent carries the same uri under the extra key m_c_s_p.
        assertEquals(image, view.getParcelableExtra("m_c_s_p"));

        PreviewImageActivity viewer = Robolectric.buildActivity(PreviewImageActivity.class, view).setup().get();
        // The viewer decodes on a background thread and shows the image once it is drawn.
        Bitmap screen = Bitmap.createBitmap(ScreenTaps.WIDTH, ScreenTaps.HEIGHT, Bitmap.Config.ARGB_8888);
        // Each poll lays out and draws the window, so the viewer gets the draw passes it needs
        // while it loads.
        await(() -> {
            ScreenTaps.layOut(viewer);
            viewer.getWindow().getDecorView().draw(new Canvas(screen));
            return viewer.binding.previewImage.isImageLoaded();
        });
        assertEquals(View.GONE, viewer.binding.previewImageProgress.getVisibility());
        assertEquals(View.GONE, viewer.binding.previewImageBroken.getVisibility());
        View shown = viewer.binding.previewImage;
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        // Drawn once more after loading so the bitmap holds the final frame; the view's centre
        // pixel must be the image's red.
        viewer.getWindow().getDecorView().draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(at[0] + shown.getWidth() / 2, at[1] + shown.getHeight() / 2));
    }
}
