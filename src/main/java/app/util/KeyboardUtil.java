/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, doing nothing when the
 * view or the service is missing.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * 隐藏键盘
     *
     * @return true 隐藏 false 已隐藏
     */
    public static boolean hideKeyboard(View v) {
        // Hiding uses the view's window token; a null view also returns false.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return false;
    }

    public static void showKeyboard(View v) {
        // The keyboard is requested only when the view takes focus.
        boolean success = v.requestFocus();
        if (success) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
