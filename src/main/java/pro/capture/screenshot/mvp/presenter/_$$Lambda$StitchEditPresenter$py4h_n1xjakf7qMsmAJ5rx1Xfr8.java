/*
 * Action carrying a StitchEditPresenter and an AtomicBoolean, and run hands both to a static
 * handler. The flag is shared by reference, so its creator sees any change the handler makes.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicBoolean;

public final class _$$Lambda$StitchEditPresenter$py4h_n1xjakf7qMsmAJ5rx1Xfr8 implements Action {
    private final StitchEditPresenter f$0;
    private final AtomicBoolean f$1;

    public _$$Lambda$StitchEditPresenter$py4h_n1xjakf7qMsmAJ5rx1Xfr8(StitchEditPresenter presenter, AtomicBoolean flag) {
        this.f$0 = presenter;
        this.f$1 = flag;
    }

    @Override
    public final void run() {
        StitchEditPresenter._lambda$py4h_n1xjakf7qMsmAJ5rx1Xfr8(this.f$0, this.f$1);
    }
}
