/*
 * Dialog click listener tied to one ScreenRequestActivity; each click sends the activity, the
 * dialog and the clicked button or item value to ScreenRequestActivity.onDialogClick.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ScreenRequestClickListener implements DialogInterface.OnClickListener {
    private final ScreenRequestActivity activity;

    public ScreenRequestClickListener(ScreenRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScreenRequestActivity.onDialogClick(this.activity, dialogInterface, i);
    }
}
