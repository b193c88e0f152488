package pro.capture.screenshot.activity;

import app.editor.PurchaseDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.c_2;

import app.ads4.AdConsentService;
import app.capture4.Analytics;
import app.capture4.AppStopGuard;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.FeatureConfig;
import app.capture4.NavUtil;
import app.ui3.BindingActivity;
import app.util.ActivityUtil;
import util.AppInfo;
import app.util.ConfigUtils;
import app.util.DialogUtil;
import app.util.LanguageUtil;
import app.util.PrefsUtil;
import app.util.ShareUtil;
import app.util.StorageUtil;
import app.util.SdkVersion;
import app.util.TextUtil;
import app.util.ToastUtil;
import app.util.XLogger;

import com.bravolia.module.filepicker.FilePickerActivity;
import com.bravolia.module.purchase.receiver.PurChangeReceiver;

import stream.StreamUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ImageFormat;
import model.LanguageType;

import picker.PickerUtils;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivitySettingsBinding;
import pro.capture.screenshot.widget.FilePrefixNameEditTextPreference;

import service.ServiceLocator;

import config.DeviceInfo;

import y1.j0_2;
import y1.p_2;

/**
 * Hosts SettingsFragment inside R.id.settings_container, below the toolbar that is set as the
 * action bar.
 */
public class SettingsActivity extends BindingActivity<ActivitySettingsBinding> {

    /**
     * The fragment is the change listener (D1) for theme, language, image format, image quality
     * and file prefix. It is also the click handler (A2) for action entries. Auto-save and
     * landscape use their own listeners. debugTapCount counts taps on the version entry.
     */
    public static class SettingsFragment extends c_2 implements Preference.d_2, PurChangeReceiver.PurChangeListener {
        public int debugTapCount = 0;

        /**
         * newValue is the Boolean from the switch. Returning true lets the switch keep the new
         * state.
         */
        public final boolean onLandscapeChanged(Preference preference, Object newValue) {
            Boolean landscape = (Boolean) newValue;
            ConfigUtil.setLandscape(landscape);
            ActivityUtil.applyLandscape(this.M3(), landscape);
            return true;
        }

        public final boolean onAutoSaveChanged(Preference preference, Object newValue) {
            this.setAutoSave((Boolean) newValue);
            return true;
        }

        @Override
        public void C6(Bundle savedInstanceState, final String rootKey) {

            this.K6(R.xml.preferences, rootKey);

            // Entries that do not apply are removed from this group rather than hidden.
            final PreferenceGroup generalGroup = j0(this.t4(R.string.key_setting_general));

            Preference ratePreference = j0(this.t4(R.string.key_setting_rate));
            if (!ConfigUtil.isRateEnabled()) {
                generalGroup.D(ratePreference);
            }

            Preference premium = j0(t4(R.string.key_setting_member));
            // Rooted devices show the premium summary at once. onPurUpdate overwrites the summary
            // whenever the purchase state changes.
            if (AppInfo.isRooted()) {
                premium.setSummary(t4(R.string.premium));
            }
            // Theme
            final ListPreference listPreference = (ListPreference) j0(t4(R.string.key_theme));
            if (listPreference != null) {
                // Entries and values are paired by index, so both arrays must keep the same order.
                final String[] entries = new String[]{
                        TextUtil.getResString(R.string.auto), // system default
                        TextUtil.getResString(R.string.theme_light),
                        TextUtil.getResString(R.string.theme_dark),
                };
                // night modes: follow system, light, dark
                final String[] values = new String[]{
                        String.valueOf(-1),
                        String.valueOf(1),
                        String.valueOf(2),
                };
                listPreference.G(entries);
                listPreference.H(values);
                listPreference.I(String.valueOf(ServiceLocator.get(DeviceInfo.class).getThemeMode()));
                listPreference.setOnPreferenceChangeListener(this);
            }

            Preference preference = j0(t4(R.string.key_setting_share));
            preference.setSummary(this.u4(R.string.setting_share_desc, t4(R.string.app_name)));

            Preference setting_save_path = j0(t4(R.string.key_setting_save_path));
            // From Android 11 (R) the save path entry is removed, so pickSavePath and request code
            // 17 are reached only below R.
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.R)) {
                generalGroup.D(setting_save_path);
            } else {
                setting_save_path.setSummary(ServiceLocator.get(DeviceInfo.class).getSavePath(ImageFormat.JPEG.getExtension()));
            }

            Preference setting_versions = j0(t4(R.string.key_setting_version));
            setting_versions.setSummary(AppInfo.getVersionName());

            preference = j0(t4(R.string.key_setting_translation));
            if (null != preference) {
                preference.setSummary(this.u4(R.string.setting_translate_summary, t4(R.string.app_name)));
            }

            // Language
            final ListPreference languageListPreference = (ListPreference) j0(t4(R.string.key_setting_language));
            if (languageListPreference != null) {

                // Both lists are built from LanguageType.values() in the same order, and both get
                // a system-default item at index 0. An index into one list is therefore valid for
                // the other. With three language types, each list holds four items.
                final List<String> languageEntries = StreamUtil.map(Arrays.asList(LanguageType.values()), LanguageType::getDisplayName);
                languageEntries.add(0, TextUtil.getResString(R.string.auto));
                languageListPreference.G(languageEntries.toArray(new CharSequence[0]));
                final List<String> languageValues = StreamUtil.map(Arrays.asList(LanguageType.values()), LanguageType::getCode);
                languageValues.add(0, ""); // "" system default
                languageListPreference.H(languageValues.toArray(new CharSequence[0]));

                // indexOf returns -1 for a stored code that is not in the list, and Math.max turns
                // that into 0, which selects the system default. A stored code at position 2
                // selects item 2 in both lists.
                final int defaultIndex = languageValues.indexOf(ServiceLocator.get(DeviceInfo.class).getLanguage());
                languageListPreference.setSummary(languageEntries.get(Math.max(0, defaultIndex)));
                languageListPreference.I(languageValues.get(Math.max(0, defaultIndex)));
                languageListPreference.setOnPreferenceChangeListener(this);
            }
            // Image Format
            final ListPreference imageFormatPreference = (ListPreference) j0(t4(R.string.key_setting_image_format));
            if (imageFormatPreference != null) {
                final String imageFormat = ConfigUtil.getImageFormat();
                // The summary shows the stored format in upper case, so "png" displays as "PNG".
                imageFormatPreference.setSummary(imageFormat.toUpperCase());
                imageFormatPreference.I(imageFormat);
                imageFormatPreference.setOnPreferenceChangeListener(this);
            }
            // Image Quality
            final ListPreference imageQualityPreference = (ListPreference) j0(t4(R.string.key_setting_image_quality));
            if (imageQualityPreference != null) {
                final int imageQuality = ConfigUtil.getImageQuality();
                imageQualityPreference.setSummary(imageQuality + "%%");
                imageQualityPreference.I(String.valueOf(imageQuality));
                imageQualityPreference.setOnPreferenceChangeListener(this);
            }

            SwitchPreference switchPreference = (SwitchPreference) j0(t4(R.string.key_setting_auto_save));
            if (switchPreference != null) {
                switchPreference.k(ConfigUtil.isAutoSave());
                switchPreference.setOnPreferenceChangeListener(this::onAutoSaveChanged);
            }
            FilePrefixNameEditTextPreference filePrefixNameEditTextPreference = (FilePrefixNameEditTextPreference) j0(t4(R.string.key_setting_file_prefix));
            if (filePrefixNameEditTextPreference != null) {
                filePrefixNameEditTextPreference.setSummary(ConfigUtil.getSavePrefix());
                filePrefixNameEditTextPreference.C(ConfigUtil.getSavePrefix());
                filePrefixNameEditTextPreference.setOnPreferenceChangeListener(this);
            }
            switchPreference = (SwitchPreference) j0(t4(R.string.key_setting_landscape));
            if (switchPreference != null) {
                switchPreference.k(ConfigUtil.isLandscape());
                switchPreference.setOnPreferenceChangeListener(this::onLandscapeChanged);
            }

            // ConsentForm
            Preference requestConsentFormPreference = j0(t4(R.string.key_setting_privacy_option));
            if (requestConsentFormPreference != null) {
                requestConsentFormPreference.setVisible(ServiceLocator.get(AdConsentService.class).isPrivacyOptionsRequired());
            }
        }

        /**
         * Always returns true, so the preference stores every new value. For PNG, ConfigUtil and
         * the summary change only when the confirm dialog's callback runs. Other formats apply at
         * once, and the choice is logged either way.
         */
        @Override
        public boolean D1(final Preference preference, final Object newValue) {
            final String key = preference.getKey();
            if (this.t4(R.string.key_setting_image_format).equals(key)) {
                final String format = (String) newValue;
                if ("PNG".equalsIgnoreCase(format)) {
                    DialogUtil.showConfirmDialog(this.M3(),
                            TextUtil.getResString(R.string.kn_hint),
                            TextUtil.getResString(R.string.png_tip),
                            (dialog, which) -> applyImageFormat(preference, format, dialog, which));
                } else {
                    preference.setSummary((String) newValue);
                    ConfigUtil.setImageFormat((String) newValue);
                }
                Analytics.logClick("Setting", String.format("%s: %s", key, newValue));
            } else if (this.t4(R.string.key_setting_image_quality).equals(key)) {
                final String newFormat = (String) newValue;

                // List values must be integer strings; Integer.parseInt throws
                // NumberFormatException on anything else.
                ConfigUtil.setImageQuality(Integer.parseInt(newFormat));
                preference.setSummary(newFormat + "%%");
                Analytics.logClick("Setting", String.format("%s: %s", key, newValue));
            } else if (this.t4(R.string.key_setting_file_prefix).equals(key)) {
                String prefix = (String) newValue;
                // A null or empty prefix is replaced by Constants.defaultFolder, so ConfigUtil
                // never receives an empty prefix.
                if (TextUtils.isEmpty(prefix)) {
                    prefix = Constants.defaultFolder;
                }
                preference.setSummary(prefix);
                ConfigUtil.setSavePrefix(prefix);
            } else if (TextUtil.getResString(R.string.key_theme).equals(key)) {
                // Theme values are "-1", "1" or "2", as set in C6. Each is stored and applied
                // immediately.
                final int newThemeType = Integer.parseInt((String) newValue);
                ServiceLocator.get(DeviceInfo.class).setThemeMode(newThemeType);
                ActivityUtil.applyNightMode(newThemeType);
            }

            // Kept outside the chain above. The language key matches none of those branches, so at
            // most one handler runs.
            if (this.t4(R.string.key_setting_language).equals(key)) {
                final String language = (String) newValue;
                this.applyLanguage(language);
            }
            return true;
        }

        /**
         * dialog and which are unused. The signature matches DialogInterface.OnClickListener so
         * the method can serve as the confirm action.
         */
        public static void applyImageFormat(final Preference preference, final String format, final DialogInterface dialog, final int which) {
            preference.setSummary(format);
            ConfigUtil.setImageFormat(format);
        }

        public static SettingsFragment newInstance() {
            return new SettingsFragment();
        }

        public final void setAutoSave(boolean on) {
            ConfigUtil.setAutoSave(on);
            Analytics.logClick("Setting", "autoSave: " + on);
        }

        /**
         * Handles the folder chosen in pickSavePath. A failed conversion is logged, and the
         * previous path and summary stay as they were.
         */
        @Override
        public void Q4(int requestCode, int resultCode, Intent data) {

            if (requestCode == 17) { // Select Save Path
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        final File filePath = PickerUtils.toFile(data.getData());
                        final String realPath = filePath.getPath();
                        ServiceLocator.get(DeviceInfo.class).setSavePath(realPath);
                        j0(this.t4(R.string.key_setting_save_path)).setSummary(realPath);
                    } catch (Exception e) {
                        XLogger.error(e, "file picker");
                    }
                }
            }
        }

        /**
         * The code is stored before the locale update, then NavUtil.openMarkup is called with the
         * host activity.
         */
        public final void applyLanguage(final String language) {
            ServiceLocator.get(DeviceInfo.class).setLanguage(language);
            LanguageUtil.updateLocale(this.S3(), language);
            NavUtil.openMarkup(this.M3());
            Analytics.logClick("Setting", "language: " + language);
        }

        public final void enableDisappear() {

            Analytics.logClick("Setting", "disappear");
            AppStopGuard.showStopGuard(this.M3(), true);
        }

        public final void sendFeedback() {
            ShareUtil.showFeedbackDialog(this.M3());
            Analytics.logClick("Setting", "feedback");
        }

        /**
         * Only non-persistent entries act as buttons. Persistent ones go straight to super, which
         * runs in every case.
         */
        @Override
        public boolean A2(final Preference preference) {
            if (!preference.isPersistent()) {

                String key = preference.getKey();

                if (this.t4(R.string.key_setting_save_path).equals(key)) {
                    this.pickSavePath();
                } else if (this.t4(R.string.key_setting_feedback).equals(key)) {
                    this.sendFeedback();
                } else if (this.t4(R.string.key_setting_share).equals(key)) {
                    this.shareApp();
                } else if (this.t4(R.string.key_setting_rate).equals(key)) {
                    this.rateApp();
                } else if (this.t4(R.string.key_setting_translation).equals(key)) {
                    this.openTranslation();
                } else if (this.t4(R.string.key_setting_thanks).equals(key)) {
                    this.openThanks();
                } else if (this.t4(R.string.key_setting_privacy).equals(key)) {
                    this.openPrivacyPolicy();
                } else if (this.t4(R.string.key_setting_disappear).equals(key)) {
                    this.enableDisappear();
                } else if (this.t4(R.string.key_setting_version).equals(key)) {
                    this.onVersionClicked();
                } else if (this.t4(R.string.key_setting_member).equals(key)) {
                    this.showPurchaseDialog();
                } else if (this.t4(R.string.key_setting_privacy_option).equals(key)) {
                    ServiceLocator.get(AdConsentService.class).showPrivacyOptionsForm(this.M3());
                }
            }
            return super.A2(preference);
        }

        @Override
        public void onPurUpdate(boolean isPremium) {
            if (!this.E4()) {
                return;
            }
            Preference upgradePreference = j0(this.t4(R.string.key_setting_member));

            if (upgradePreference != null) {
                if (isPremium) {
                    upgradePreference.setSummary(this.t4(R.string.premium));
                } else {
                    upgradePreference.setSummary(this.t4(R.string.basic));
                }
            }
        }

        @Override
        public void onPurFailed() {
        }

        @Override
        public void onPurCancel() {
        }

        /**
         * A PurchaseDialog already registered under the tag is shown again instead of adding a
         * second one. A new dialog is created only when the tag finds nothing or finds another
         * type.
         */
        private void showPurchaseDialog() {

            final j0_2 fragmentManager = this.M3().h4();
            final p_2 oldFragment = fragmentManager.k0("PurchaseDialog");

            if (oldFragment instanceof PurchaseDialog) {
                if (!oldFragment.M4()) {
                    ((PurchaseDialog) oldFragment).L6(fragmentManager, "PurchaseDialog");
                }
            } else {
                final PurchaseDialog dialog = PurchaseDialog.newInstance("Setting", null);
                dialog.L6(fragmentManager, "PurchaseDialog");
            }
        }

        /**
         * Opens the file picker for a single existing folder, with folder creation disabled,
         * starting at the storage volumes.
         */
        public final void pickSavePath() {

            final Intent intent = new Intent(this.M3(), FilePickerActivity.class);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
            intent.putExtra("nononsense.intent.MODE", 1);

            // When external SD cards are disabled, only the primary external storage path is
            // offered.
            final List<String> volumePaths = FeatureConfig.isExternalSdCardEnabled() ? StorageUtil.getVolumePaths(this.M3()) : Arrays.asList(Environment.getExternalStorageDirectory().getAbsolutePath());

            final ArrayList<String> validVolumePaths = new ArrayList<>();
            for (String volumePath : volumePaths) {
                final File volume = new File(volumePath);
                // Directories that cannot be entered (no execute permission) are dropped. Paths
                // that are not directories are kept as they are.
                if (volume.isDirectory() && !volume.canExecute()) {
                    continue;
                }
                validVolumePaths.add(volumePath);
            }

            intent.putStringArrayListExtra("nononsense.intent.START_PATH", validVolumePaths);

            this.startActivityForResult(intent, 17);
            this.M3().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            Analytics.logClick("Setting", "pickPath");
        }

        public final void openPrivacyPolicy() {
            WebviewActivity.start(M3(), "https://studio.example/privacy.html", t4(R.string.setting_privacy));
            Analytics.logClick("Setting", "privacy");
        }

        public final void rateApp() {
            ShareUtil.rateApp(this.M3());
            Analytics.logClick("Setting", "rate");
        }

        public final void shareApp() {
            ShareUtil.shareText(this.M3(), TextUtil.getResString(R.string.share_content));
            Analytics.logClick("Setting", "share");
        }

        public final void openThanks() {
            WebviewActivity.start(M3(), "https://studio.example/thanks.html", t4(R.string.setting_thanks));
            Analytics.logClick("Setting", "thanks");
        }

        public final void openTranslation() {
            NavUtil.openUrl(M3(), ConfigUtils.getString("translate_url"));
            Analytics.logClick("Setting", "translation");
        }

        /**
         * The count must exceed 20, so the 21st tap flips "d_m" and resets the count. The next
         * flip needs 21 more taps, 42 in total.
         */
        public final void onVersionClicked() {
            this.debugTapCount++;
            if (this.debugTapCount > 20) {
                boolean debugMode = !PrefsUtil.readBoolean("d_m", false);
                PrefsUtil.writeBoolean("d_m", debugMode);
                ToastUtil.showShortToast(debugMode ? "Debug On" : "Debug Off");
                this.debugTapCount = 0;
            }
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. A non-activity
     * context makes startActivity throw.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.D4(this.binding.toolbar);

        final j.a_2 actionBar = this.t4();
        if (actionBar != null) {
            actionBar.r(true);
        }

        // A new fragment instance replaces the container's content on every onCreate.
        this.replaceFragment(R.id.settings_container, SettingsFragment.newInstance());
    }

    public final void replaceFragment(final int container, final p_2 fragment) {
        this.h4().p().q(container, fragment).j();
    }
}
