package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tasks.ImageStitcher;

/**
 * Stitching: StitchPresenter.saveStitch joins the loaded parts with ImageStitcher, built with the
 * editor's direction (a LinearLayoutManager orientation, as StitchEditActivity sets it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class StitchJobTest {

    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void verticalStacksPartsTopToBottom() throws Exception {
        Bitmap top = filled(40, 30, Color.RED);
        Bitmap bottom = filled(40, 50, Color.BLUE);
        Bitmap out = new ImageStitcher(LinearLayoutManager.VERTICAL).apply(Arrays.asList(top, bottom)).bitmap;
        assertEquals(40, out.getWidth());
        assertEquals(80, out.getHeight());
        assertEquals(Color.RED, out.getPixel(20, 0));
        assertEquals(Color.RED, out.getPixel(20, 29));
        assertEquals(Color.BLUE, out.getPixel(20, 30));
        assertEquals(Color.BLUE, out.getPixel(20, 79));
    }

    @Test
    public void horizontalPutsPartsLeftToRight() throws Exception {
        Bitmap left = filled(30, 40, Color.RED);
        Bitmap right = filled(50, 40, Color.BLUE);
        Bitmap out = new ImageStitcher(LinearLayoutManager.HORIZONTAL).apply(Arrays.asList(left, right)).bitmap;
        assertEquals(80, out.getWidth());
        assertEquals(40, out.getHeight());
        assertEquals(Color.RED, out.getPixel(0, 20));
        assertEquals(Color.RED, out.getPixel(29, 20));
        assertEquals(Color.BLUE, out.getPixel(30, 20));
        assertEquals(Color.BLUE, out.getPixel(79, 20));
    }
}
