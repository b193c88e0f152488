/*
 * Consumer bound to a StitchEditPresenter, a CropState and an int. Each emitted value, cast to a
 * CropState, is passed after those three to a static handler, so the handler sees both the
 * captured state and the new one.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.model2.CropState;

public final class _$$Lambda$StitchEditPresenter$xAPQn9AIzVY5kY3MHKFzx_igrYw implements Consumer {
    private final StitchEditPresenter f$0;
    private final CropState f$1;
    private final int f$2;

    public _$$Lambda$StitchEditPresenter$xAPQn9AIzVY5kY3MHKFzx_igrYw(StitchEditPresenter presenter, CropState cropState, int i) {
        this.f$0 = presenter;
        this.f$1 = cropState;
        this.f$2 = i;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$xAPQn9AIzVY5kY3MHKFzx_igrYw(this.f$0, this.f$1, this.f$2, (CropState) obj);
    }
}
