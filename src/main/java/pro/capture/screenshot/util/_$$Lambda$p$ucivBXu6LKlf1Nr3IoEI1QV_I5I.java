/*
 * A stateless dismiss listener shared as one INSTANCE; each dismissal passes the dialog to
 * TutorialDialogs._lambda$ucivBXu6LKlf1Nr3IoEI1QV_I5I.
 */
package pro.capture.screenshot.util;

import android.content.DialogInterface;

public final class _$$Lambda$p$ucivBXu6LKlf1Nr3IoEI1QV_I5I implements DialogInterface.OnDismissListener {
    public static final _$$Lambda$p$ucivBXu6LKlf1Nr3IoEI1QV_I5I INSTANCE = new _$$Lambda$p$ucivBXu6LKlf1Nr3IoEI1QV_I5I();

    private _$$Lambda$p$ucivBXu6LKlf1Nr3IoEI1QV_I5I() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        TutorialDialogs._lambda$ucivBXu6LKlf1Nr3IoEI1QV_I5I(dialogInterface);
    }
}
