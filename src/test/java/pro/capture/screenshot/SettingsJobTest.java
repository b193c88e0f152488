package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.capture4.ConfigUtil;
import model.LanguageType;
import pro.capture.screenshot.activity.FaqActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.SettingsActivity;

/**
 * The floating-style, FAQ and settings rows of the main page, tapped on the screen that the launcher
 * leads to, open their screens. The settings screen shows the preference list with
 * the save format and quality entries, and a changed choice is written to what ConfigUtil reads
 * (PNG only after its confirm dialog). A language picked in settings restarts the main screen with
 * the program's own labels in that language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobTest {

    @Rule
    public final FreshApplication application = new FreshApplication();

    @Test
    public void styleAndFaqRowsOpenTheirScreens() throws Exception {
        MainActivity main = MainScreen.launch();
        MainScreen.tap(main, R.id.floating_style);
        Intent style = shadowOf(main).getNextStartedActivity();
        assertEquals(FloatingStyleActivity.class.getName(), style.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(FloatingStyleActivity.class, style).setup().get());

        MainScreen.tap(main, R.id.shot_faq);
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(FaqActivity.class, faq).setup().get());
    }

    @Test
    public void recorderPromptShowsItsAppAndOpensItsStorePage() throws Exception {
        MainActivity main = MainScreen.launch();
        MainScreen.tap(main, R.id.main_tab_tools);
        MainScreen.tap(main, R.id.func_record);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ImageView icon = prompt.findViewById(R.id.app_icon);
        TextView text = (TextView) ((ViewGroup) icon.getParent()).getChildAt(1);
        assertEquals(main.getString(R.string.recorder_install_tip), text.getText().toString());
        Button install = prompt.findViewById(R.id.app_install);
        assertEquals(main.getString(R.string.install), install.getText().toString());
        // The icon, the tip and Install are drawn on the prompt's window; Install is tapped there.
        for (View view : new View[]{icon, text, install}) {
            assertTrue(view.toString(), ScreenTaps.inked(StyleSettingsJobTest.shown(view)) > 100);
        }
        StyleSettingsJobTest.tap(install, 0.5f, 0.5f);
        assertEquals("market://details?id=com.example.screenrecorder",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsShowsSaveOptionsAndWritesChanges() throws Exception {
        MainActivity main = MainScreen.launch();
        MainScreen.tap(main, R.id.shot_settings);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull(fragment);
        assertNotNull(fragment.getListView());
        assertTrue(fragment.getListView().getAdapter().getItemCount() > 0);
        ListPreference format = fragment.findPreference(activity.getString(R.string.key_setting_image_format));
        ListPreference quality = fragment.findPreference(activity.getString(R.string.key_setting_image_quality));
        assertNotNull(format);
        assertNotNull(quality);
        assertEquals(ConfigUtil.getImageFormat(), format.getValue());
        assertEquals(String.valueOf(ConfigUtil.getImageQuality()), quality.getValue());

        // A row tapped in the list dialog is what ConfigUtil reads.
        choose(activity, R.string.key_setting_image_quality, quality.findIndexOfValue("60"));
        assertEquals(60, ConfigUtil.getImageQuality());

        // PNG is applied only once its confirm dialog is accepted.
        choose(activity, R.string.key_setting_image_format, format.findIndexOfValue("PNG"));
        assertEquals("JPG", ConfigUtil.getImageFormat());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PNG", ConfigUtil.getImageFormat());
    }

    @Test
    public void languagePickedInSettingsShowsTheLabelsInIt() throws Exception {
        // Each pick's labels, as drawn on the restarted main screen: the first row of tab 1, the
        // toolbar's title and the ad badge of tab 3's Record-screen tile (a layout's word).
        LanguageType[] picks = {LanguageType.ZH_TW, LanguageType.EN, LanguageType.ZH_CN};
        String[][] labels = {{"懸浮截圖按鈕", "螢幕截圖", "廣告"}, {"Floating capture button", "Screenshot Capture", "Ad"},
                {"悬浮截屏按钮", "屏幕截图", "广告"}};
        MainActivity main = MainScreen.launch();
        for (int i = 0; i < picks.length; i++) {
            main = pickLanguage(main, picks[i]);
            assertEquals(labels[i][0], firstRowLabel(main));
            assertShown(labels[i][1], main.findViewById(R.id.toolbar));
            MainScreen.tap(main, R.id.main_tab_tools);
            assertShown(labels[i][2], main.findViewById(R.id.func_record));
            MainScreen.tap(main, R.id.main_tab_capture);
        }
        // The pick holds at the next start, a new process with the system's configuration.
        RuntimeEnvironment.setQualifiers("+en-rUS");
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        main = MainScreen.launch();
        assertEquals("悬浮截屏按钮", firstRowLabel(main));
        assertShown("屏幕截图", main.findViewById(R.id.toolbar));
    }

    private static String firstRowLabel(MainActivity main) {
        TextView label = (TextView) ((ViewGroup) main.findViewById(R.id.show_floating)).getChildAt(0);
        return StyleSettingsJobTest.shown(label).getText().toString();
    }

    private static void assertShown(String text, View view) {
        assertTrue(shownTexts(view).toString(), shownTexts(view).contains(text));
    }

    /** The texts of the text views in the view's tree that are drawn on the screen. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Settings' language row, from the main screen: the main screen that the pick restarts. */
    static MainActivity pickLanguage(MainActivity main, LanguageType language) throws Exception {
        MainScreen.tap(main, R.id.shot_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Entry 0 follows the system; the languages follow in LanguageType's order.
        choose(settings, R.string.key_setting_language, language.ordinal() + 1);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the preference's row, then the given row of its list dialog. */
    private static void choose(SettingsActivity activity, int key, int row) throws Exception {
        StyleSettingsJobTest.tapPreference(activity, key);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View item = StyleSettingsJobTest.shown(list.getChildAt(row - list.getFirstVisiblePosition()));
        list.performItemClick(item, row, list.getItemIdAtPosition(row));
        ShadowLooper.idleMainLooper();
    }
}
