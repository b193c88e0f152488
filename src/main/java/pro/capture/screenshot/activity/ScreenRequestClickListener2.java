/*
 * Second dialog click listener for one ScreenRequestActivity; unlike ScreenRequestClickListener it
 * routes the activity, dialog and clicked value to ScreenRequestActivity.onSecondDialogClick
 * instead.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ScreenRequestClickListener2 implements DialogInterface.OnClickListener {
    private final ScreenRequestActivity activity;

    public ScreenRequestClickListener2(ScreenRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScreenRequestActivity.onSecondDialogClick(this.activity, dialogInterface, i);
    }
}
