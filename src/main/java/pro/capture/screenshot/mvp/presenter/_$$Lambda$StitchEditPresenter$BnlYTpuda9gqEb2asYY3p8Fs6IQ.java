/*
 * Error consumer bound to a StitchEditPresenter. It differs from the other presenter-only
 * Throwable consumer only in which static handler receives the cast error.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$StitchEditPresenter$BnlYTpuda9gqEb2asYY3p8Fs6IQ implements Consumer {
    private final StitchEditPresenter f$0;

    public _$$Lambda$StitchEditPresenter$BnlYTpuda9gqEb2asYY3p8Fs6IQ(StitchEditPresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$BnlYTpuda9gqEb2asYY3p8Fs6IQ(this.f$0, (Throwable) obj);
    }
}
