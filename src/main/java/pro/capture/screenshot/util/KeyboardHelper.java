/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager.
 */
package pro.capture.screenshot.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
	/**
	 * The view must be non-null here, unlike in hideKeyboard.
	 */
	public static void showKeyboard(View view) {
		Context context = view.getContext();
		InputMethodManager inputMethodManager =  (InputMethodManager) context
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.showSoftInput(view, 1);
		}
	}

	/**
	 * Returns false for a null view or a missing manager, and otherwise the manager's result for
	 * the view's window token.
	 */
	public static boolean hideKeyboard(View view) {
		boolean result = false;
		if (view != null) {
			Context context = view.getContext();
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				result = inputMethodManager.hideSoftInputFromWindow(
						view.getWindowToken(), 0);
			}
		}
		return result;
	}
}
