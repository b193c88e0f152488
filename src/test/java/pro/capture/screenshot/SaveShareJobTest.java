package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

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

import app.capture4.ConfigUtil;
import app.capture4.NavUtil;
import app.screenshot.model.BitmapHolder;
import app.screenshot.model.ImageSize;
import app.screenshot.model.LabeledId;
import pro.capture.screenshot.activity.SaveActivity;
import tasks.SaveBitmapTask;

/**
 * Saving and sharing an edited image: the editor's save task writes the image file, and the save
 * screen, opened on that file as NavUtil.openSave opens it, shares it through the ShareProvider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaveShareJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();


    /** The save task as the editor builds it, with the configured quality and format. */
    private Uri saveEdited(int width, int height) {
        SaveBitmapTask task = new SaveBitmapTask(
                new LabeledId(ConfigUtil.getImageQuality(), ConfigUtil.getImageFormat()));
        ImageSize saved = task.apply(new BitmapHolder(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        return saved.uri;
    }

    @Test
    public void editorSaveTaskWritesAnImageOfTheEditedSize() {
        Uri saved = saveEdited(120, 80);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals(120, bounds.outWidth);
        assertEquals(80, bounds.outHeight);
    }

    @Test
    public void saveScreenSharesTheFileThroughTheShareProvider() {
        // Android creates the app's own providers when its process starts; Robolectric creates a
        // manifest provider on first use, and the share authority is set when ShareProvider is made.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("pro.capture.screenshot.share").close();
        Uri saved = saveEdited(120, 80);
        // Opened from the screen that saved the image, as RenreLixFragment does.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavUtil.openSave(caller, saved);
        Intent open = shadowOf(caller).getNextStartedActivity();
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        // The share button of the save screen.
        save.onDialogClosed();

        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("pro.capture.screenshot.share", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/" + new File(saved.getPath()).getName()));
        // The content uri opens the very file that was saved.
        assertEquals(120, decodeWidth(stream));
    }

    private int decodeWidth(Uri uri) {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in).getWidth();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
