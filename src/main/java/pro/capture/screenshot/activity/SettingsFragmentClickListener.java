/*
 * Preference click listener bound to one SettingsFragment; it passes the fragment and the clicked
 * preference to SettingsFragment.onPreferenceClicked and returns that result, true marking the
 * click handled.
 */
package pro.capture.screenshot.activity;

import android.preference.Preference;

public final class SettingsFragmentClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return SettingsActivity.SettingsFragment.onPreferenceClicked(this.fragment, preference);
    }
}
