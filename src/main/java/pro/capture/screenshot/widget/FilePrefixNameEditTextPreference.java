/*
 * An EditText preference for a file-name prefix. On bind, it moves the cursor after the stored
 * text and installs two input filters. One strips characters listed as invalid, and the other
 * rejects any insertion that contains surrogate or other-symbol characters. The filters are
 * static, so every instance shares the same two objects.
 */
package pro.capture.screenshot.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

public class FilePrefixNameEditTextPreference extends EditTextPreference implements EditTextPreference.OnBindEditTextListener {
	public static final InputFilter	invalidCharFilter	= (source, start, end, dest, dstart, dend) -> filterInvalidChars(source, start, end, dest, dstart, dend);
	public static final InputFilter	controlCharFilter	= (source, start, end, dest, dstart, dend) -> filterControlChars(source, start, end, dest, dstart, dend);

	public FilePrefixNameEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnBindEditTextListener(this);
	}

	// Drops typed characters that are not allowed in a file name.
	public static CharSequence filterInvalidChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// An empty source, such as a deletion, is left as is.
		if (source.length() < 1) {
			return null;
		}
		// Every character of the inserted range is checked: "a:" and ":b" both lose the ':'.
		StringBuilder kept = new StringBuilder(end - start);
		boolean changed = false;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if ("|\\?*<\":>+[]/'".indexOf(c) > -1) {
				changed = true;
			} else {
				kept.append(c);
			}
		}
		// Returning null keeps the inserted text unchanged, while a returned builder replaces the
		// inserted range. Example: pasting "a*b" inserts "ab".
		return changed ? kept : null;
	}

	// Rejects input containing surrogate or other-symbol characters (e.g. emoji).
	public static CharSequence filterControlChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int type = Character.getType(source.charAt(i));
			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
				// The whole inserted range is dropped, including any plain characters typed with
				// it.
				return "";
			}
		}
		return null;
	}

	public static void applyFilters(EditText editText) {
		if (editText == null) {
			return;
		}

		// setFilters replaces every filter the EditText already had. The invalid-character filter
		// runs first, then the symbol check.
		editText.setFilters(new InputFilter[] {
				invalidCharFilter, controlCharFilter
		});
	}

	@Override
	public void onBindEditText(EditText editText) {
		if (getText() != null) {
			// Places the cursor at the stored text's length.
			editText.setSelection(getText().length());
		}
		applyFilters(editText);
	}
}
