package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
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
            MainScreen.tap(main, bottom.getMenu().getItem(tab).getItemId());
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(names[tab], standsOut(shot(main, names[tab]), bottom, tab, (tab + 1) % 3) > 100);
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
        // The scrolling mode's arrow, scrolled into the screen, is drawn.
        View arrow = page.findViewById(R.id.auto_scroll_mode_arrow);
        arrow.requestRectangleOnScreen(new Rect(0, 0, arrow.getWidth(), arrow.getHeight()), true);
        shot(main, "2-main-page-arrow");
        assertTrue(ScreenTaps.inked(arrow) > 100);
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

    /**
     * The pixels of the tab's icon, on the drawn screen, that differ clearly both from the bar behind
     * it and from the same pixel of another tab's icon: the selected tab is seen and told apart.
     */
    static int standsOut(Bitmap screen, BottomNavigationViewEx bottom, int tab, int other) {
        View icon = bottom.getIconAt(tab);
        int[] at = new int[2];
        int[] from = new int[2];
        icon.getLocationInWindow(at);
        bottom.getIconAt(other).getLocationInWindow(from);
        int bar = screen.getPixel(at[0], at[1]);
        int count = 0;
        for (int y = 0; y < icon.getHeight(); y++) {
            for (int x = 0; x < icon.getWidth(); x++) {
                int c = screen.getPixel(at[0] + x, at[1] + y);
                if (differ(c, bar) && differ(c, screen.getPixel(from[0] + x, from[1] + y))) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean differ(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) > 96;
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
