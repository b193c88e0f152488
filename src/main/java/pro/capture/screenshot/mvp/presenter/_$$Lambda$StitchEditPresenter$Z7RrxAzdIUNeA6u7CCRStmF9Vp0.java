/*
 * Action bound only to a StitchEditPresenter. Each run calls a static handler with that presenter
 * and no other argument.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Action;

public final class _$$Lambda$StitchEditPresenter$Z7RrxAzdIUNeA6u7CCRStmF9Vp0 implements Action {
    private final StitchEditPresenter f$0;

    public _$$Lambda$StitchEditPresenter$Z7RrxAzdIUNeA6u7CCRStmF9Vp0(StitchEditPresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void run() {
        StitchEditPresenter._lambda$Z7RrxAzdIUNeA6u7CCRStmF9Vp0(this.f$0);
    }
}
