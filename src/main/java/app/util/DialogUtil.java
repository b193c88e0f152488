/*
 * Builds and shows AppCompat alert dialogs in one call each, using the platform OK and Cancel
 * labels; every method shows the dialog at once and returns nothing, so callers react only through
 * the click listeners they pass.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;


public class DialogUtil {

    public static void showConfirmDialog(Context context, String title, CharSequence msg, DialogInterface.OnClickListener listener) {
        // Cancel has no listener, so it only dismisses; the caller's listener runs just for OK.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void showDialogWithResId(Context context, int titleResId, int msgResId, DialogInterface.OnClickListener listener) {
        // Resolves the message resource to a string, then shows it through showAlertDialog with an
        // OK button only.
        showAlertDialog(context, titleResId, context.getString(msgResId), listener);
    }

    public static void showAlertDialog(Context context, int titleResId, CharSequence msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(titleResId).setMessage(msg).setPositiveButton(android.R.string.ok, listener).show();
    }

    public static void showNonCancelableDialog(Context context, CharSequence title, CharSequence msg, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // setCancelable(false) stops the back key and outside taps from closing it, so the user
        // must press OK or Cancel.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, positive).setNegativeButton(android.R.string.cancel, negative).setCancelable(false).show();
    }

    public static void showSingleChoiceDialog(Context context, CharSequence title, CharSequence[] items, int selectedItem, DialogInterface.OnClickListener listener) {
        // The listener receives the tapped item's index; there are no buttons, so the dialog stays
        // open after a tap unless the listener dismisses it.
        new AlertDialog.Builder(context).setSingleChoiceItems(items, selectedItem, listener).setTitle(title).show();
    }
}
