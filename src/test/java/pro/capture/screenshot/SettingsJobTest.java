package pro.capture.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.capture4.ConfigUtil;
import pro.capture.screenshot.activity.FaqActivity;
import pro.capture.screenshot.activity.FloatingStyleActivity;
import pro.capture.screenshot.activity.MainActivity;
import pro.capture.screenshot.activity.SettingsActivity;

/**
 * The floating-style, FAQ and settings rows of the main page, tapped on the screen that the launcher
 * leads to, open their screens. The settings screen shows the preference list with
 * the save format and quality entries, and a changed choice is written to what ConfigUtil reads
 * (PNG only after its confirm dialog).
 */
@RunWith(RobolectricTestRunner.class)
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

        // The list dialog hands the chosen entry to the change listener.
        assertTrue(quality.callChangeListener("60"));
        assertEquals(60, ConfigUtil.getImageQuality());

        // PNG is applied only once its confirm dialog is accepted.
        assertTrue(format.callChangeListener("PNG"));
        ShadowLooper.idleMainLooper();
        assertEquals("JPG", ConfigUtil.getImageFormat());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PNG", ConfigUtil.getImageFormat());
    }
}
