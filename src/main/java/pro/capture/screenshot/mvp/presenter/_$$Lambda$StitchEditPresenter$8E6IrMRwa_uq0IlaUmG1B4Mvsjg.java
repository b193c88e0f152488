/*
 * Consumer holding a StitchEditPresenter and a BaseActivity, both fixed at construction. Each
 * emitted value is cast to LoadProgress and passed, after those two, to a static presenter
 * handler.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.activity.BaseActivity;
import pro.capture.screenshot.model2.LoadProgress;

public final class _$$Lambda$StitchEditPresenter$8E6IrMRwa_uq0IlaUmG1B4Mvsjg implements Consumer {
    private final StitchEditPresenter f$0;
    private final BaseActivity f$1;

    public _$$Lambda$StitchEditPresenter$8E6IrMRwa_uq0IlaUmG1B4Mvsjg(StitchEditPresenter presenter, BaseActivity activity) {
        this.f$0 = presenter;
        this.f$1 = activity;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$8E6IrMRwa_uq0IlaUmG1B4Mvsjg(this.f$0, this.f$1, (LoadProgress) obj);
    }
}
