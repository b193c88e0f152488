/*
 * Consumer that casts each value to LoadProgress and passes it with the captured
 * StitchEditPresenter to a static handler. Unlike the BaseActivity-bound progress consumer, it
 * passes no activity.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.model2.LoadProgress;

public final class _$$Lambda$StitchEditPresenter$tKIS2Ro4fbSkHPUzDxoy8CK_jBw implements Consumer {
    private final StitchEditPresenter f$0;

    public _$$Lambda$StitchEditPresenter$tKIS2Ro4fbSkHPUzDxoy8CK_jBw(StitchEditPresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$tKIS2Ro4fbSkHPUzDxoy8CK_jBw(this.f$0, (LoadProgress) obj);
    }
}
