package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravolia.module.kernel.widget.LabeledSwitch;
import com.bravolia.module.kernel.widget.bottomview.BottomNavigationViewEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.capture4.ConfigUtil;
import model.CaptureSettingsModel;
import pro.capture.screenshot.activity.MainActivity;

/**
 * The program's start, as a user meets it: the launcher's activity through the real TheApplication,
 * the splash, then the main screen with its three tabs, each picked from the bottom bar. Each screen
 * is written as a PNG to target/screens/; tab 1's rows show their real labels and values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherReachesMainScreenAndBottomBarSwitchesTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheApplication);
        MainActivity main = MainScreen.launch(splash -> shot(splash, "1-splash"));
        ViewPager pager = main.binding.viewPager;
        BottomNavigationViewEx bottom = main.binding.mainBottom;
        assertEquals(3, pager.getAdapter().getCount());
        String[] names = {"2-main-page", "3-screenshots", "4-tools"};
        for (int tab : new int[]{1, 2, 0}) {
            bottom.getItemView(tab).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(tab, pager.getCurrentItem());
            shot(main, names[tab]);
        }

        // Tab 1's rows show what their bindings set: the service's state on its switch, the
        // stored shake sensitivity and save format beside their labels.
        View page = main.getWindow().getDecorView();
        assertEquals(main.getString(R.string.toggle_capture_service),
                ((TextView) page.findViewById(R.id.turn_capture_service_text)).getText().toString());
        assertFalse(((LabeledSwitch) page.findViewById(R.id.turn_capture_service_switch)).isOn());
        String[] levels = main.getResources().getStringArray(R.array.shake_sensitivity_arr);
        assertTrue(texts(page.findViewById(R.id.shake_sens)).contains(
                levels[new CaptureSettingsModel().setShakeSensitivity(ConfigUtil.getShakeSensitivity())
                        .getShakeSensitivity()]));
        assertTrue(texts(page.findViewById(R.id.shot_format)).contains(ConfigUtil.getDefaultImageFormat()));
    }

    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }

    static Bitmap shot(Activity activity, String name) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        return bitmap;
    }
}
