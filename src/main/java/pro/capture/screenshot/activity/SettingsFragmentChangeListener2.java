/*
 * Preference change listener bound to one SettingsFragment that routes to
 * SettingsFragment.onOtherPreferenceChanged; its boolean result is returned as is, true keeping
 * the new value and false discarding it.
 */
package pro.capture.screenshot.activity;

import android.preference.Preference;

public final class SettingsFragmentChangeListener2 implements Preference.OnPreferenceChangeListener {
    private final SettingsActivity.SettingsFragment fragment;

    public SettingsFragmentChangeListener2(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return SettingsActivity.SettingsFragment.onOtherPreferenceChanged(this.fragment, preference, obj);
    }
}
