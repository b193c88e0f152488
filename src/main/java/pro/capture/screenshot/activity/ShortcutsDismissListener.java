/*
 * Dismiss listener bound to one ShortcutsActivity; when its dialog is dismissed it forwards the
 * activity and that dialog to ShortcutsActivity.onDialogDismiss.
 */
package pro.capture.screenshot.activity;

import android.content.DialogInterface;

public final class ShortcutsDismissListener implements DialogInterface.OnDismissListener {
    private final ShortcutsActivity activity;

    public ShortcutsDismissListener(ShortcutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ShortcutsActivity.onDialogDismiss(this.activity, dialogInterface);
    }
}
