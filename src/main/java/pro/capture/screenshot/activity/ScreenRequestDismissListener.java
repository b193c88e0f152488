/*
 * Dismiss listener tied to one ScreenRequestActivity; when the dialog it is set on is dismissed,
 * it passes the activity and that dialog to ScreenRequestActivity.onDialogDismiss.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ScreenRequestDismissListener implements DialogInterface.OnDismissListener {
    private final ScreenRequestActivity activity;

    public ScreenRequestDismissListener(ScreenRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScreenRequestActivity.onDialogDismiss(this.activity, dialogInterface);
    }
}
