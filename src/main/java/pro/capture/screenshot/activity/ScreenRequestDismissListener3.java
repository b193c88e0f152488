/*
 * Dismiss listener for one ScreenRequestActivity that differs from the other dismiss listeners
 * only in its target, forwarding the activity and dismissed dialog to
 * ScreenRequestActivity.onThirdDialogDismiss.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ScreenRequestDismissListener3 implements DialogInterface.OnDismissListener {
    private final ScreenRequestActivity activity;

    public ScreenRequestDismissListener3(ScreenRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ScreenRequestActivity.onThirdDialogDismiss(this.activity, dialogInterface);
    }
}
