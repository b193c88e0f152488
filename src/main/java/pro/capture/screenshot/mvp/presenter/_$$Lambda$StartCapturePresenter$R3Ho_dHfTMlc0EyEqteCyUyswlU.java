/*
 * Adapts a StartCapturePresenter to DialogInterface.OnClickListener: each dialog click is
 * forwarded, with the captured presenter, the dialog and the button index, to a static handler on
 * that presenter.
 */
package pro.capture.screenshot.mvp.presenter;

import android.content.DialogInterface;

public final class _$$Lambda$StartCapturePresenter$R3Ho_dHfTMlc0EyEqteCyUyswlU implements DialogInterface.OnClickListener {
    private final StartCapturePresenter f$0;

    public _$$Lambda$StartCapturePresenter$R3Ho_dHfTMlc0EyEqteCyUyswlU(StartCapturePresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StartCapturePresenter._lambda$R3Ho_dHfTMlc0EyEqteCyUyswlU(this.f$0, dialogInterface, i);
    }
}
