/*
 * Shows the app's settings screen. onCreate installs the toolbar and places SettingsFragment in
 * the settings container. The fragment fills list entries, values and summaries from stored config
 * (ConfigUtil and DeviceInfo) in onCreatePreferences. onPreferenceChange and two switch method
 * references write edits back. Non-persistent rows act as buttons, dispatched by key in
 * onPreferenceTreeClick. The save-path picker returns through onActivityResult with code 17, and
 * purchase-state callbacks relabel the member row.
 */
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
import androidx.preference.PreferenceFragmentCompat;

import app.ads4.AdConsentService;
import app.capture4.Analytics;
import app.capture4.AppStopGuard;
import app.capture4.ConfigUtil;
import app.capture4.Constants;
import app.capture4.FeatureConfig;
import app.capture4.NavUtil;
import app.ui3.BindingActivity;
import app.util.ActivityUtil;
import app.util.AppInfo;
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

import image.ImageFormat;
import model.LanguageType;

import filepicker.PathUtil;

import pro.capture.screenshot.R;
import pro.capture.screenshot.databinding.ActivitySettingsBinding;
import pro.capture.screenshot.widget.FilePrefixNameEditTextPreference;

import service.ServiceLocator;

import config.DeviceInfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public class SettingsActivity extends BindingActivity<ActivitySettingsBinding> {

    /**
     * It is the change listener for the theme, language, image-format, image-quality and
     * file-prefix rows. The two switches use their own method references instead. It also receives
     * purchase-state callbacks.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, PurChangeReceiver.PurChangeListener {
        /**
         * Counts taps on the version row. It lives only as long as this fragment instance, so
         * recreating the fragment starts the count again at 0.
         */
        public int debugTapCount = 0;

        /**
         * Stores the flag and locks the host activity's orientation at once. Returning true lets
         * the switch keep its new checked state.
         */
        public final boolean onLandscapeChanged(Preference preference, Object newValue) {
            Boolean landscape = (Boolean) newValue;
            ConfigUtil.setLandscape(landscape);
            ActivityUtil.lockScreenOrientation(this.requireActivity(), landscape);
            return true;
        }

        /**
         * Returning true lets the switch update. ConfigUtil keeps the copy that the rest of the
         * app reads.
         */
        public final boolean onAutoSaveChanged(Preference preference, Object newValue) {
            this.setAutoSave((Boolean) newValue);
            return true;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, final String rootKey) {

            // Every findPreference below depends on keys defined in this XML. The general group,
            // rate, member, share, save-path and version rows are used without a null check, so
            // they must exist in it.
            this.setPreferencesFromResource(R.xml.preferences, rootKey);

            final PreferenceGroup generalGroup = findPreference(this.getString(R.string.key_setting_general));

            Preference ratePreference = findPreference(this.getString(R.string.key_setting_rate));
            // The rate row is removed from the group, not just hidden, so it cannot be tapped.
            if (FeatureConfig.isRatingDisabled()) {
                generalGroup.removePreference(ratePreference);
            }

            Preference premium = findPreference(getString(R.string.key_setting_member));
            // When AppInfo.isRooted() is true the member row shows the premium label at once.
            // onPurUpdate may overwrite it later.
            if (AppInfo.isRooted()) {
                premium.setSummary(getString(R.string.premium));
            }
            // Theme
            final ListPreference listPreference = (ListPreference) findPreference(getString(R.string.key_theme));
            if (listPreference != null) {
                // Entries and values are parallel arrays: picking the third label stores "2",
                // which onPreferenceChange parses and applies.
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
                listPreference.setEntries(entries);
                listPreference.setEntryValues(values);
                // Selects the stored mode by its string form, so the row shows the current choice.
                listPreference.setValue(String.valueOf(ServiceLocator.get(DeviceInfo.class).getThemeMode()));
                listPreference.setOnPreferenceChangeListener(this);
            }

            Preference preference = findPreference(getString(R.string.key_setting_share));
            preference.setSummary(this.getString(R.string.setting_share_desc, getString(R.string.app_name)));

            Preference setting_save_path = findPreference(getString(R.string.key_setting_save_path));
            // On API 30+ the save-path row is removed. Below that, it shows the JPEG save path
            // from DeviceInfo.
            if (SdkVersion.isSdkAtLeast(Build.VERSION_CODES.R)) {
                generalGroup.removePreference(setting_save_path);
            } else {
                setting_save_path.setSummary(ServiceLocator.get(DeviceInfo.class).getSavePath(ImageFormat.JPEG.getExtension()));
            }

            Preference setting_versions = findPreference(getString(R.string.key_setting_version));
            setting_versions.setSummary(AppInfo.getVersionName());

            preference = findPreference(getString(R.string.key_setting_translation));
            if (null != preference) {
                preference.setSummary(this.getString(R.string.setting_translate_summary, getString(R.string.app_name)));
            }

            // Language
            final ListPreference languageListPreference = (ListPreference) findPreference(getString(R.string.key_setting_language));
            if (languageListPreference != null) {

                // Labels and codes come from LanguageType in the same order. Each list then gets
                // the automatic entry inserted at index 0, so a label and its code keep the same
                // index.
                final List<String> languageEntries = StreamUtil.map(Arrays.asList(LanguageType.values()), LanguageType::getDisplayName);
                languageEntries.add(0, TextUtil.getResString(R.string.auto));
                languageListPreference.setEntries(languageEntries.toArray(new CharSequence[0]));
                final List<String> languageValues = StreamUtil.map(Arrays.asList(LanguageType.values()), LanguageType::getCode);
                languageValues.add(0, ""); // "" system default
                languageListPreference.setEntryValues(languageValues.toArray(new CharSequence[0]));

                // indexOf returns -1 for a stored language not in the list, and Math.max turns
                // that into 0. For example, an unknown stored code gives -1, then 0, so the
                // automatic label and an empty value are shown.
                final int defaultIndex = languageValues.indexOf(ServiceLocator.get(DeviceInfo.class).getLanguage());
                languageListPreference.setSummary(languageEntries.get(Math.max(0, defaultIndex)));
                languageListPreference.setValue(languageValues.get(Math.max(0, defaultIndex)));
                languageListPreference.setOnPreferenceChangeListener(this);
            }
            // Image Format
            final ListPreference imageFormatPreference = (ListPreference) findPreference(getString(R.string.key_setting_image_format));
            if (imageFormatPreference != null) {
                final String imageFormat = ConfigUtil.getImageFormat();
                // The summary shows the format upper-cased, while the list value keeps the stored
                // text.
                imageFormatPreference.setSummary(imageFormat.toUpperCase());
                imageFormatPreference.setValue(imageFormat);
                imageFormatPreference.setOnPreferenceChangeListener(this);
            }
            // Image Quality
            final ListPreference imageQualityPreference = (ListPreference) findPreference(getString(R.string.key_setting_image_quality));
            if (imageQualityPreference != null) {
                final int imageQuality = ConfigUtil.getImageQuality();
                imageQualityPreference.setSummary(imageQuality + "%%");
                // The quality is stored as an int but set as a string, so it can match the list's
                // string entry values.
                imageQualityPreference.setValue(String.valueOf(imageQuality));
                imageQualityPreference.setOnPreferenceChangeListener(this);
            }

            SwitchPreference switchPreference = (SwitchPreference) findPreference(getString(R.string.key_setting_auto_save));
            if (switchPreference != null) {
                switchPreference.setChecked(ConfigUtil.isAutoSave());
                // This listener replaces the fragment as the change listener, so auto-save changes
                // never reach onPreferenceChange.
                switchPreference.setOnPreferenceChangeListener(this::onAutoSaveChanged);
            }
            FilePrefixNameEditTextPreference filePrefixNameEditTextPreference = (FilePrefixNameEditTextPreference) findPreference(getString(R.string.key_setting_file_prefix));
            if (filePrefixNameEditTextPreference != null) {
                filePrefixNameEditTextPreference.setSummary(ConfigUtil.getSavePrefix());
                filePrefixNameEditTextPreference.setText(ConfigUtil.getSavePrefix());
                filePrefixNameEditTextPreference.setOnPreferenceChangeListener(this);
            }
            switchPreference = (SwitchPreference) findPreference(getString(R.string.key_setting_landscape));
            if (switchPreference != null) {
                switchPreference.setChecked(ConfigUtil.isLandscape());
                switchPreference.setOnPreferenceChangeListener(this::onLandscapeChanged);
            }

            // ConsentForm
            Preference requestConsentFormPreference = findPreference(getString(R.string.key_setting_privacy_option));
            if (requestConsentFormPreference != null) {
                // The privacy-options row is shown only when the consent service says privacy
                // options are required.
                requestConsentFormPreference.setVisible(ServiceLocator.get(AdConsentService.class).isPrivacyOptionsRequired());
            }
        }

        /**
         * Always returns true, so each preference stores the new value at once. For PNG, though,
         * ConfigUtil and the summary change only when the confirm dialog's callback runs.
         */
        @Override
        public boolean onPreferenceChange(final Preference preference, final Object newValue) {
            final String key = preference.getKey();
            if (this.getString(R.string.key_setting_image_format).equals(key)) {
                final String format = (String) newValue;
                // The PNG check ignores case. Any other format is applied and summarised straight
                // away.
                if ("PNG".equalsIgnoreCase(format)) {
                    DialogUtil.showConfirmDialog(this.requireActivity(),
                            TextUtil.getResString(R.string.kn_hint),
                            TextUtil.getResString(R.string.png_tip),
                            (dialog, which) -> applyImageFormat(preference, format, dialog, which));
                } else {
                    preference.setSummary((String) newValue);
                    ConfigUtil.setImageFormat((String) newValue);
                }
                Analytics.logClick("Setting", String.format("%s: %s", key, newValue));
            } else if (this.getString(R.string.key_setting_image_quality).equals(key)) {
                final String newFormat = (String) newValue;

                // Entry values must be numeric strings, or Integer.parseInt throws
                // NumberFormatException.
                ConfigUtil.setImageQuality(Integer.parseInt(newFormat));
                preference.setSummary(newFormat + "%%");
                Analytics.logClick("Setting", String.format("%s: %s", key, newValue));
            } else if (this.getString(R.string.key_setting_file_prefix).equals(key)) {
                String prefix = (String) newValue;
                // A null or empty prefix is replaced by Constants.defaultFolder, so the stored
                // prefix is never empty.
                if (TextUtils.isEmpty(prefix)) {
                    prefix = Constants.defaultFolder;
                }
                preference.setSummary(prefix);
                ConfigUtil.setSavePrefix(prefix);
            } else if (TextUtil.getResString(R.string.key_theme).equals(key)) {
                // Theme values are "-1", "1" or "2", as set in onCreatePreferences. Each is stored and applied
                // immediately.
                final int newThemeType = Integer.parseInt((String) newValue);
                ServiceLocator.get(DeviceInfo.class).setThemeMode(newThemeType);
                ActivityUtil.setNightMode(newThemeType);
            }

            // This check is separate from the chain above. The keys differ, so at most one branch
            // does work per change.
            if (this.getString(R.string.key_setting_language).equals(key)) {
                final String language = (String) newValue;
                this.applyLanguage(language);
            }
            return true;
        }

        /**
         * Callback for the PNG confirm dialog. dialog and which are not used; it only sets the
         * summary and stores the format.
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

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Only code 17 from pickSavePath is handled. A cancelled pick, or one with no data or
            // URI, leaves everything unchanged.
            if (requestCode == 17) { // Select Save Path
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        // If PathUtil cannot turn the picker URI into a File, the error is logged
                        // and neither the stored path nor the summary changes.
                        final File filePath = PathUtil.toFile(data.getData());
                        final String realPath = filePath.getPath();
                        ServiceLocator.get(DeviceInfo.class).setSavePath(realPath);
                        findPreference(this.getString(R.string.key_setting_save_path)).setSummary(realPath);
                    } catch (Exception e) {
                        XLogger.error(e, "file picker");
                    }
                }
            }
        }

        /**
         * Stores the code in DeviceInfo before applying it to the context, then calls
         * NavUtil.openMarkup on the activity. An empty string selects the automatic entry.
         */
        public final void applyLanguage(final String language) {
            ServiceLocator.get(DeviceInfo.class).setLanguage(language);
            LanguageUtil.applyLanguage(this.requireContext(), language);
            NavUtil.openMarkup(this.requireActivity());
            Analytics.logClick("Setting", "language: " + language);
        }

        public final void enableDisappear() {

            Analytics.logClick("Setting", "disappear");
            AppStopGuard.showStopGuard(this.requireActivity(), true);
        }

        public final void sendFeedback() {
            ShareUtil.showFeedbackDialog(this.requireActivity());
            Analytics.logClick("Setting", "feedback");
        }

        @Override
        public boolean onPreferenceTreeClick(final Preference preference) {
            // Only non-persistent rows act as buttons here. Persistent rows are handled by change
            // listeners. super is always called, so default handling still runs for every row.
            if (!preference.isPersistent()) {

                String key = preference.getKey();

                if (this.getString(R.string.key_setting_save_path).equals(key)) {
                    this.pickSavePath();
                } else if (this.getString(R.string.key_setting_feedback).equals(key)) {
                    this.sendFeedback();
                } else if (this.getString(R.string.key_setting_share).equals(key)) {
                    this.shareApp();
                } else if (this.getString(R.string.key_setting_rate).equals(key)) {
                    this.rateApp();
                } else if (this.getString(R.string.key_setting_translation).equals(key)) {
                    this.openTranslation();
                } else if (this.getString(R.string.key_setting_thanks).equals(key)) {
                    this.openThanks();
                } else if (this.getString(R.string.key_setting_privacy).equals(key)) {
                    this.openPrivacyPolicy();
                } else if (this.getString(R.string.key_setting_disappear).equals(key)) {
                    this.enableDisappear();
                } else if (this.getString(R.string.key_setting_version).equals(key)) {
                    this.onVersionClicked();
                } else if (this.getString(R.string.key_setting_member).equals(key)) {
                    this.showPurchaseDialog();
                } else if (this.getString(R.string.key_setting_privacy_option).equals(key)) {
                    ServiceLocator.get(AdConsentService.class).showPrivacyOptionsForm(this.requireActivity());
                }
            }
            return super.onPreferenceTreeClick(preference);
        }

        @Override
        public void onPurUpdate(boolean isPremium) {
            // The purchase callback can arrive after the fragment is detached. getString needs an
            // attached fragment, so it returns early in that case.
            if (!this.isAdded()) {
                return;
            }
            Preference upgradePreference = findPreference(this.getString(R.string.key_setting_member));

            if (upgradePreference != null) {
                if (isPremium) {
                    upgradePreference.setSummary(this.getString(R.string.premium));
                } else {
                    upgradePreference.setSummary(this.getString(R.string.basic));
                }
            }
        }

        /**
         * Purchase failure and cancel leave the settings screen unchanged.
         */
        @Override
        public void onPurFailed() {
        }

        @Override
        public void onPurCancel() {
        }

        /**
         * Reuses a PurchaseDialog already registered under the same tag and shows it again only
         * when it is not visible. Otherwise it creates one tagged with "Setting", so two copies
         * are not stacked.
         */
        private void showPurchaseDialog() {

            final FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            final Fragment oldFragment = fragmentManager.findFragmentByTag("PurchaseDialog");

            if (oldFragment instanceof PurchaseDialog) {
                if (!oldFragment.isVisible()) {
                    ((PurchaseDialog) oldFragment).show(fragmentManager, "PurchaseDialog");
                }
            } else {
                final PurchaseDialog dialog = PurchaseDialog.newInstance("Setting", null);
                dialog.show(fragmentManager, "PurchaseDialog");
            }
        }

        /**
         * Opens FilePickerActivity for a single selection, mode 1, with directory creation off.
         * The start paths are all volumes when external SD cards are enabled, or only the primary
         * external storage otherwise.
         */
        public final void pickSavePath() {

            final Intent intent = new Intent(this.requireActivity(), FilePickerActivity.class);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
            intent.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
            intent.putExtra("nononsense.intent.MODE", 1);

            final List<String> volumePaths = FeatureConfig.isExternalSdCardEnabled() ? StorageUtil.getVolumePaths(this.requireActivity()) : Arrays.asList(Environment.getExternalStorageDirectory().getAbsolutePath());

            final ArrayList<String> validVolumePaths = new ArrayList<>();
            for (String volumePath : volumePaths) {
                final File volume = new File(volumePath);
                // Directories without execute permission cannot be traversed and are skipped.
                // Paths that are not directories are kept. For example, a missing path fails
                // isDirectory and stays in the list.
                if (volume.isDirectory() && !volume.canExecute()) {
                    continue;
                }
                validVolumePaths.add(volumePath);
            }

            intent.putStringArrayListExtra("nononsense.intent.START_PATH", validVolumePaths);

            this.startActivityForResult(intent, 17);
            // The slide transition applies to the picker launch just started.
            this.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            Analytics.logClick("Setting", "pickPath");
        }

        public final void openPrivacyPolicy() {
            WebviewActivity.start(requireActivity(), "https://studio.example/privacy.html", getString(R.string.setting_privacy));
            Analytics.logClick("Setting", "privacy");
        }

        public final void rateApp() {
            ShareUtil.rateApp(this.requireActivity());
            Analytics.logClick("Setting", "rate");
        }

        public final void shareApp() {
            ShareUtil.shareText(this.requireActivity(), TextUtil.getResString(R.string.share_content));
            Analytics.logClick("Setting", "share");
        }

        public final void openThanks() {
            WebviewActivity.start(requireActivity(), "https://studio.example/thanks.html", getString(R.string.setting_thanks));
            Analytics.logClick("Setting", "thanks");
        }

        public final void openTranslation() {
            // The translation link comes from the "translate_url" config value rather than a
            // constant.
            NavUtil.openUrl(requireActivity(), ConfigUtils.getString("translate_url"));
            Analytics.logClick("Setting", "translation");
        }

        public final void onVersionClicked() {
            // The 21st tap flips the stored "d_m" flag, shows its new state and resets the count.
            // The next flip needs 21 more taps.
            this.debugTapCount++;
            if (this.debugTapCount > 20) {
                boolean debugMode = !PrefsUtil.readBoolean("d_m", false);
                PrefsUtil.writeBoolean("d_m", debugMode);
                ToastUtil.showShortToast(debugMode ? "Debug On" : "Debug Off");
                this.debugTapCount = 0;
            }
        }
    }

    public static void start(final Context context) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the toolbar the action bar with an up arrow, then puts a new settings fragment in the
     * container.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setSupportActionBar(this.binding.toolbar);

        final androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // This runs on every creation, including recreation, so a fresh fragment replaces any
        // restored one.
        this.replaceFragment(R.id.settings_container, SettingsFragment.newInstance());
    }

    public final void replaceFragment(final int container, final Fragment fragment) {
        // commit() is asynchronous, so the fragment is attached after the current main-thread work
        // finishes.
        this.getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();
    }
}
