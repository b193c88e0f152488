package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bravolia.module.kernel.widget.LabeledSwitch;
import com.bravolia.module.kernel.widget.bottomview.BottomNavigationViewEx;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.capture4.ConfigUtil;
import app.editor.PurchaseDialog;
import app.util.AppInfo;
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

    @Test
    public void salePromptShowsItsPictureAndLeadsToPremium() throws Exception {
        // Remote config reports a sale that ends in a day: the main screen shows the sale's mark
        // beside the toolbar's "Premium" and the prompt with its picture. Cancel keeps the prompt
        // away at the next start.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(Collections.<String, Object>singletonMap("promo_act_time", System.currentTimeMillis() + 86_400_000L));
        try {
            MainActivity main = MainScreen.launch();
            View mark = main.findViewById(R.id.premium_promo);
            View label = ((ViewGroup) mark.getParent()).getChildAt(1);
            assertEquals(main.getString(R.string.premium), ((TextView) label).getText().toString());
            Rect markShown = new Rect();
            Rect labelShown = new Rect();
            assertTrue(mark.getGlobalVisibleRect(markShown) && label.getGlobalVisibleRect(labelShown));
            assertFalse(Rect.intersects(markShown, labelShown));
            assertTrue(ScreenTaps.inked(mark) > 100);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            List<View> pictures = new ArrayList<>();
            EditJobTest.collect(prompt.getWindow().getDecorView(), v -> v instanceof ImageView, pictures);
            View picture = pictures.get(0);
            assertTrue(ScreenTaps.inked(picture) > picture.getWidth() * picture.getHeight() / 2);
            EditJobTest.touch(prompt.findViewById(R.id.promo_cancel_btn));
            assertFalse(prompt.isShowing());

            ActivityController<MainActivity> next = MainScreen.start(splash -> { });
            main = next.get();
            assertTrue(main.findViewById(R.id.premium_promo).isShown());
            assertSame(prompt, ShadowDialog.getLatestDialog());

            // A new sale, back on the screen: its prompt's Premium opens the purchase dialog, unpaid.
            config.setDefaultsAsync(Collections.<String, Object>singletonMap("promo_act_time", System.currentTimeMillis() + 86_400_000L));
            next.pause().resume();
            prompt = ShadowDialog.getLatestDialog();
            EditJobTest.touch(prompt.findViewById(R.id.promo_premium_btn));
            assertFalse(prompt.isShowing());
            DialogFragment purchase = (DialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(PurchaseDialog.class.getName());
            assertTrue(purchase.getDialog().isShowing());
            assertFalse(AppInfo.isRooted());
        } finally {
            config.setDefaultsAsync(Collections.<String, Object>singletonMap("promo_act_time", 0));
        }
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
