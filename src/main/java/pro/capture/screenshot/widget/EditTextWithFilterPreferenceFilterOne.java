/*
 * Stateless InputFilter, shared through INSTANCE, that hands every argument of filter to
 * EditTextWithFilterPreference._lambda$nO2Ij9nHleZay4HzjxEUfHSjYTg and returns its result.
 */
package pro.capture.screenshot.widget;

import android.text.InputFilter;
import android.text.Spanned;

public final class EditTextWithFilterPreferenceFilterOne implements InputFilter {
    public static final EditTextWithFilterPreferenceFilterOne INSTANCE = new EditTextWithFilterPreferenceFilterOne();

    private EditTextWithFilterPreferenceFilterOne() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract, a null result keeps the typed text and any other value
        // replaces the source range.
        return EditTextWithFilterPreference._lambda$nO2Ij9nHleZay4HzjxEUfHSjYTg(source, start, end, dest, dstart, dend);
    }
}
