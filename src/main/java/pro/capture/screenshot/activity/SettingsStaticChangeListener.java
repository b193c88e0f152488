/*
 * Stateless singleton preference change listener; it needs no fragment, passing only the
 * preference and proposed value to SettingsFragment.onStaticPreferenceChanged and returning
 * whether the change is accepted.
 */
package pro.capture.screenshot.activity;

import android.preference.Preference;

public final class SettingsStaticChangeListener implements Preference.OnPreferenceChangeListener {
    public static final SettingsStaticChangeListener INSTANCE = new SettingsStaticChangeListener();

    private SettingsStaticChangeListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        return SettingsActivity.SettingsFragment.onStaticPreferenceChanged(preference, obj);
    }
}
