/*
 * Base for dialog fragments shown as a full-width window pinned to the bottom of the screen.
 * onStart applies the height from getPreferredHeight and the outside-tap rule from
 * isCancelableOnTouchOutside each time the fragment starts, so subclasses change those by
 * overriding the two methods.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.res.R;

import ui.host.DialogFragmentBase;

public abstract class BottomDialogFragment extends DialogFragmentBase {

    public int getPreferredHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the title-less BottomDialog
        // style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretch the dialog across the screen and pin it to the bottom
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = getPreferredHeight();
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        }
    }

}
