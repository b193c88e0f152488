/*
 * Preference change listener bound to one SettingsFragment; it forwards the fragment, preference
 * and proposed value to SettingsFragment.onPreferenceChanged and returns its result, where true
 * lets Android store the new value and false rejects it.
 */
package pro.capture.screenshot.activity;

import android.preference.Preference;

public final class SettingsFragmentChangeListener implements Preference.OnPreferenceChangeListener {
    private final SettingsActivity.SettingsFragment fragment;

    public SettingsFragmentChangeListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return SettingsActivity.SettingsFragment.onPreferenceChanged(this.fragment, preference, obj);
    }
}
