/*
 * A dismiss listener wrapping another OnDismissListener; on dismissal it passes the wrapped
 * listener and the dismissed dialog to TutorialDialogs._lambda$9K8nKwhDUAV5IDxCzf8_A7_xE0I.
 */
package pro.capture.screenshot.util;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$p$9K8nKwhDUAV5IDxCzf8_A7_xE0I implements DialogInterface.OnDismissListener {
    private final /* synthetic */ DialogInterface.OnDismissListener f$0;

    public /* synthetic */ _$$Lambda$p$9K8nKwhDUAV5IDxCzf8_A7_xE0I(DialogInterface.OnDismissListener onDismissListener) {
        this.f$0 = onDismissListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        TutorialDialogs._lambda$9K8nKwhDUAV5IDxCzf8_A7_xE0I(this.f$0, dialogInterface);
    }
}
