/*
 * Dialog click listener bound to one StitchEditActivity; each click forwards the activity, the
 * dialog and the clicked button or item value to StitchEditActivity.onDialogClick.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class StitchEditClickListener implements DialogInterface.OnClickListener {
    private final StitchEditActivity activity;

    public StitchEditClickListener(StitchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StitchEditActivity.onDialogClick(this.activity, dialogInterface, i);
    }
}
