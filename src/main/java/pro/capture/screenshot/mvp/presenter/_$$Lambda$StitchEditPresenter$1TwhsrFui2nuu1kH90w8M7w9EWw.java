/*
 * Consumer that casts each value to Throwable and hands it, with the captured StitchEditPresenter,
 * to a static handler. Any value that is not a Throwable fails the cast with ClassCastException.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$StitchEditPresenter$1TwhsrFui2nuu1kH90w8M7w9EWw implements Consumer {
    private final StitchEditPresenter f$0;

    public _$$Lambda$StitchEditPresenter$1TwhsrFui2nuu1kH90w8M7w9EWw(StitchEditPresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$1TwhsrFui2nuu1kH90w8M7w9EWw(this.f$0, (Throwable) obj);
    }
}
