/*
 * Error consumer that pairs a StitchEditPresenter with a BaseActivity. Each value is cast to
 * Throwable and sent with both to a static handler, unlike the presenter-only error consumers.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.activity.BaseActivity;

public final class _$$Lambda$StitchEditPresenter$hZoWX9r8GSt44REbD73Nx9_wVL4 implements Consumer {
    private final StitchEditPresenter f$0;
    private final BaseActivity f$1;

    public _$$Lambda$StitchEditPresenter$hZoWX9r8GSt44REbD73Nx9_wVL4(StitchEditPresenter presenter, BaseActivity activity) {
        this.f$0 = presenter;
        this.f$1 = activity;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$hZoWX9r8GSt44REbD73Nx9_wVL4(this.f$0, this.f$1, (Throwable) obj);
    }
}
