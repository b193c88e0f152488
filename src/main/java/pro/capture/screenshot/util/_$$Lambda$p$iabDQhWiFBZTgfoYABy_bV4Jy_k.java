/*
 * A stateless dialog click listener kept as a single INSTANCE behind a private constructor; each
 * click passes the dialog and button index to TutorialDialogs._lambda$iabDQhWiFBZTgfoYABy_bV4Jy_k.
 */
package pro.capture.screenshot.util;

import android.content.DialogInterface;

public final /* synthetic */ class _$$Lambda$p$iabDQhWiFBZTgfoYABy_bV4Jy_k implements DialogInterface.OnClickListener {
    public static final /* synthetic */ _$$Lambda$p$iabDQhWiFBZTgfoYABy_bV4Jy_k INSTANCE = new _$$Lambda$p$iabDQhWiFBZTgfoYABy_bV4Jy_k();

    private /* synthetic */ _$$Lambda$p$iabDQhWiFBZTgfoYABy_bV4Jy_k() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TutorialDialogs._lambda$iabDQhWiFBZTgfoYABy_bV4Jy_k(dialogInterface, i);
    }
}
