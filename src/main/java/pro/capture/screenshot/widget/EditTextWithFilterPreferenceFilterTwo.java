/*
 * Stateless InputFilter, shared through INSTANCE, that hands every argument of filter to
 * EditTextWithFilterPreference._lambda$uloFOyNgTfPFJ0Zc1nH_BSZ0lTk and returns its result.
 */
package pro.capture.screenshot.widget;

import android.text.InputFilter;
import android.text.Spanned;

public final class EditTextWithFilterPreferenceFilterTwo implements InputFilter {
    public static final EditTextWithFilterPreferenceFilterTwo INSTANCE = new EditTextWithFilterPreferenceFilterTwo();

    private EditTextWithFilterPreferenceFilterTwo() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract, a null result keeps the typed text and any other value
        // replaces the source range.
        return EditTextWithFilterPreference._lambda$uloFOyNgTfPFJ0Zc1nH_BSZ0lTk(source, start, end, dest, dstart, dend);
    }
}
