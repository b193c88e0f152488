package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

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

import app.capture4.NavUtil;
import pro.capture.screenshot.activity.ImageEditActivity;

/**
 * Editing an image: the editor opened as NavUtil.openImageEdit opens it, on a PNG in the app's
 * files dir, loads that image into its frame and leaves its loading state without failing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Test
    public void openImageEditLoadsTheImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File png = new File(app.getFilesDir(), "edit.png");
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        NavUtil.openImageEdit(app, Uri.fromFile(png));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), started.getComponent().getClassName());

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, started).setup().get();
        // The image is read on an io thread once the frame has its first layout.
        long end = System.currentTimeMillis() + 20_000;
        while (editor.imageData == null && !editor.binding.getViewModel().failed.get()
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertFalse(editor.binding.getViewModel().failed.get());
        assertTrue(editor.binding.getViewModel().imageLoaded.get());
        assertNotNull(editor.imageData);
        assertEquals(300, editor.imageData.width);
        assertEquals(200, editor.imageData.height);
        assertEquals(300, editor.sourceBitmap.getWidth() * editor.imageData.sampleSize);
        assertEquals(Color.RED, editor.sourceBitmap.getPixel(10, 10));
        assertTrue(editor.binding.stateView.getVisibility() != View.VISIBLE);
        assertNotNull(editor.cropTool);
    }
}
