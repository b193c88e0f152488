/*
 * Shows short or long toasts on the application context, from either a string or a string resource
 * id.
 */
package pro.capture.screenshot.util;

import android.widget.Toast;

import pro.capture.screenshot.TheApplication;

public class Toaster {

    public static void showShortToast(String msg) {
        Toast.makeText(TheApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(TheApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void show(int strId) {
        // Resolves strId through TheApplication first, then shows it with the short duration.
        Toast.makeText(TheApplication.getAppContext(), TheApplication.getStringById(strId), Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastRes(int strId) {
        Toast.makeText(TheApplication.getAppContext(), TheApplication.getStringById(strId), Toast.LENGTH_LONG).show();
    }

}
