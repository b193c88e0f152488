/*
 * Cancel listener bound to one StitchEditActivity; Android calls it when its dialog is cancelled,
 * and it forwards the activity and that dialog to StitchEditActivity.onDialogCancel.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class StitchEditCancelListener implements DialogInterface.OnCancelListener {
    private final StitchEditActivity activity;

    public StitchEditCancelListener(StitchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        StitchEditActivity.onDialogCancel(this.activity, dialogInterface);
    }
}
