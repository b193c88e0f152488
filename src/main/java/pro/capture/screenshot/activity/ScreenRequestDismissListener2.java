/*
 * Dismiss listener for one ScreenRequestActivity that differs from the other dismiss listeners
 * only in its target, forwarding the activity and dismissed dialog to
 * ScreenRequestActivity.onSecondDialogDismiss.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ScreenRequestDismissListener2 implements DialogInterface.OnDismissListener {
    private final ScreenRequestActivity activity;

    public ScreenRequestDismissListener2(ScreenRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScreenRequestActivity.onSecondDialogDismiss(this.activity, dialogInterface);
    }
}
