package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.bravolia.module.kernel.widget.colorpicker.ColorPickDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.capture.projection.ProjectionManager;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.NavUtil;
import app.event.ReflectionHelper;
import app.util.FileUtils;
import app.util.PrefsUtil;
import badge.Badge;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.ScreenRequestActivity;
import pro.capture.screenshot.activity.SettingsActivity;
import pro.capture.screenshot.service.ScreenshotService;
import pro.capture.screenshot.widget.BubbleSeekBar;

/**
 * The floating-button style screen and the settings screen, opened by tapping their rows on the
 * first tab of the main screen that the launcher reaches: taps on their controls change what the
 * bubble and the save code read, and a language picked in settings holds after a restart. Screens
 * go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StyleSettingsJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Test
    public void styleScreenTapsChangeWhatTheBubbleReads() throws Exception {
        MainScreen.tap(MainScreen.launch(), R.id.floating_style);
        FloatingStyleActivity style = next(FloatingStyleActivity.class);
        StartTest.shot(style, "floating-style");
        // Landscape is off by default on a phone, so the screen keeps to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, style.getRequestedOrientation());

        // The opacity bar holds the stored alpha byte (170 by default) and reaches 255 at its end.
        BubbleSeekBar alpha = shown(style.findViewById(R.id.floating_alpha_seek));
        assertEquals(170, alpha.getProgress());
        tap(alpha, 0.99f, 0.5f);
        assertEquals(255, ConfigUtil.getFloatAlpha());

        shown(style.findViewById(R.id.floating_auto_hide)).performClick();
        assertFalse(ConfigUtil.isAutoHideFloatButton());
        // The lock row's "new" dot goes once the row is used.
        assertEquals(1, badges(style.getWindow().getDecorView()));
        shown(style.findViewById(R.id.floating_lock_switch)).performClick();
        assertTrue(ConfigUtil.isLargeFloatButton());
        assertEquals(0, badges(style.getWindow().getDecorView()));

        shown(style.findViewById(R.id.floating_color)).performClick();
        ShadowLooper.idleMainLooper();
        ColorPickDialog picker = (ColorPickDialog) style.getSupportFragmentManager().getFragments().get(0);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        View square = ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        tap(shown(square), 0.2f, 0.1f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(0xff000000, ConfigUtil.getFloatColor());
        assertEquals(picker.getColor(), ConfigUtil.getFloatColor());
        StartTest.shot(style, "floating-style-changed");
    }

    @Test
    public void lowestSizeDrawsABubbleThatIsSeenAndTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // Granted when the app was installed, and by the user on an earlier start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowSettings.setCanDrawOverlays(true);
        // A new process holds no consent and has posted no service state yet.
        ProjectionManager.instance.clear();
        ReflectionHelper.get(Constants.actionServiceChange, Boolean.class).setValue(null);
        ReflectionHelper.get("g_acc_sta_k", Boolean.class).setValue(null);
        // The app keeps its preferences in a static field: this test reads this application's.
        PrefsUtil.prefs = null;
        // The size bar's lowest end.
        MainScreen.tap(MainScreen.launch(), R.id.floating_style);
        FloatingStyleActivity style = next(FloatingStyleActivity.class);
        tap(shown(style.findViewById(R.id.floating_size_seek)), 0f, 0.5f);
        assertEquals(32, ConfigUtil.getFloatSize());

        // Capture turned on, with consent, as the main page's switch turns it on: its bubble.
        NavUtil.startScreenshotService(app, false);
        ScreenRequestActivity consent = next(ScreenRequestActivity.class);
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!"st_c_ser".equals(start.getAction()));
        ServiceController<ScreenshotService> service =
                Robolectric.buildService(ScreenshotService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        View bubble = null;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                bubble = window;
            }
        }
        // 32 dp at this screen's 2 px a dp.
        assertTrue(bubble.isShown());
        assertEquals(64, bubble.getWidth());
        assertEquals(64, bubble.getHeight());

        // Tapped without a consent held, the bubble asks for one.
        ProjectionManager.instance.clear();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now + 50, action, 32, 32, 0);
            bubble.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(ScreenRequestActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void prefixDialogDropsWhatNoFileNameHolds() throws Exception {
        MainScreen.tap(MainScreen.launch(), R.id.shot_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        tapPreference(settings, R.string.key_setting_file_prefix);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = shown(dialog.findViewById(android.R.id.edit));
        edit.getText().clear();
        // Typed one key at a time, as a keyboard commits them.
        for (char c : "a/b".toCharArray()) {
            edit.getText().insert(edit.getSelectionEnd(), String.valueOf(c));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ab", ConfigUtil.getSavePrefix());
        assertTrue(FileUtils.generateFileName("JPG").startsWith("ab_"));
        StartTest.shot(settings, "settings-prefix");
    }

    @Test
    public void themePickedInSettingsHoldsAtNextStart() throws Exception {
        // Dark on a light phone, then Light on a dark one (rows: auto, light, dark).
        RuntimeEnvironment.setQualifiers("+notnight");
        MainActivity main = MainScreen.launch();
        for (int row : new int[]{2, 1}) {
            pickTheme(main, row);
            // The next start is a new process: AppCompat's default mode unset and no activities,
            // the application created again, the phone in the other mode.
            Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            mode.setAccessible(true);
            mode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            FreshApplication.freshDelegates();
            RuntimeEnvironment.getApplication().onCreate();
            boolean dark = row == 2;
            RuntimeEnvironment.setQualifiers(dark ? "+notnight" : "+night");
            main = MainScreen.launch();
            assertEquals(dark, (main.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            Bitmap screen = StartTest.shot(main, dark ? "main-dark" : "main-light");
            long sum = 0;
            for (int y = 0; y < screen.getHeight(); y += 8) {
                for (int x = 0; x < screen.getWidth(); x += 8) {
                    int c = screen.getPixel(x, y);
                    sum += (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
                }
            }
            long mean = sum / ((screen.getHeight() / 8) * (screen.getWidth() / 8));
            assertTrue("mean brightness " + mean, dark ? mean < 80 : mean > 175);
            // In Dark, each tab, selected at the start or tapped, is seen on the bar and told from
            // the others (StartTest sees Light's); the first one is tapped again last, for the
            // settings row of the next pick.
            int[] tabs = dark ? new int[]{0, 1, 2, 0} : new int[0];
            for (int i = 0; i < tabs.length; i++) {
                int tab = tabs[i];
                if (i > 0) {
                    MainScreen.tap(main, main.binding.mainBottom.getMenu().getItem(tab).getItemId());
                    screen = StartTest.shot(main, "main-dark-" + tab);
                }
                assertTrue("tab " + tab, StartTest.standsOut(screen, main.binding.mainBottom, tab, (tab + 1) % 3) > 100);
            }
        }
    }

    /** Picks a row of the theme's list dialog in settings, opened from the main screen. */
    private static void pickTheme(MainActivity main, int row) throws Exception {
        MainScreen.tap(main, R.id.shot_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        tapPreference(settings, R.string.key_theme);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        tap(shown(list.getChildAt(row - list.getFirstVisiblePosition())), 0.5f, 0.5f);
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void tapPreference(SettingsActivity settings, int key) throws Exception {
        RecyclerView list = ((SettingsActivity.SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container)).getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(settings.getString(key));
        list.scrollToPosition(position);
        StartTest.shot(settings, "settings");
        tap(shown(list.findViewHolderForAdapterPosition(position).itemView), 0.5f, 0.5f);
    }

    /** The "new" dots shown in this window. */
    private static int badges(View view) {
        int count = view instanceof Badge && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += badges(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /** The view is drawn with a size, inside the screen. */
    static <V extends View> V shown(V view) {
        Rect visible = new Rect();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view.getGlobalVisibleRect(visible) && visible.intersect(0, 0, 720, 1280));
        return view;
    }

    /** A touch down and up at a point of the view, given as fractions of its size. */
    static void tap(View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + fx * view.getWidth();
        float y = at[1] + fy * view.getHeight();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
