/*
 * Checks under Robolectric that resources named in code resolve and behave as their readers need
 * them to. MosaicModel.setMosaicType is fed three type keys, and each must yield a decodable
 * drawable whose centre pixel differs from the others'. Two format strings must also change once
 * they are given the arguments their callers pass.
 */
package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pro.capture.screenshot.mvp.model.MosaicModel;

/** The resources the code names are linked and serve the code that reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Fetched from the application Robolectric builds for this class's Config; JUnit makes a new
     * instance, and so a new field, for each test.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void eachMosaicTypeShowsItsOwnIcon() {
        MosaicModel model = new MosaicModel();
        // Centre-pixel colours, used to tell the icons apart: three distinct icons give size 3,
        // while two types sharing a drawable would give 2.
        Set<Integer> colours = new HashSet<>();
        for (String type : new String[]{"m_s_bl", "m_s_pi", "m_s_po"}) {
            // setMosaicType returns the model itself, so the chain reads the drawable id it just
            // stored; decodeResource returns null for an id that is not a decodable bitmap.
            Bitmap icon = BitmapFactory.decodeResource(res, model.setMosaicType(type).mosaicDrawable.get());
            assertNotNull(type, icon);
            colours.add(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
        assertEquals(3, colours.size());
        // An unknown type keeps the last icon.
        int last = model.mosaicDrawable.get();
        assertEquals(last, model.setMosaicType("other").mosaicDrawable.get());
    }

    @Test
    public void formatStringsTakeTheArgumentsTheirCallersPass() {
        // MainPageFragment fills tap_to with the action's label; StitchEditActivity fills
        // error_over_count with the maximum image count.
        String label = res.getString(R.string.turn_on_capture);
        // getString without arguments returns the raw template, so a difference proves tap_to has
        // a placeholder that the label fills.
        assertNotEquals(res.getString(R.string.tap_to), res.getString(R.string.tap_to, label));
        assertEquals(true, res.getString(R.string.tap_to, label).contains(label));
        // The count is passed as an Integer; finding "9" in the result shows error_over_count
        // formats a number argument.
        assertEquals(true, res.getString(R.string.error_over_count, 9).contains("9"));
    }
}
