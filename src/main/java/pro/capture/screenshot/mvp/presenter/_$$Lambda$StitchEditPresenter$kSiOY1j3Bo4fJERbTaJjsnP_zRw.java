/*
 * Stateless Predicate shared through the single INSTANCE, and the private constructor blocks other
 * instances. Each value is cast to LoadProgress, and the static handler's boolean decides whether
 * it passes.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Predicate;

import pro.capture.screenshot.model2.LoadProgress;

public final class _$$Lambda$StitchEditPresenter$kSiOY1j3Bo4fJERbTaJjsnP_zRw implements Predicate {
    public static final _$$Lambda$StitchEditPresenter$kSiOY1j3Bo4fJERbTaJjsnP_zRw INSTANCE = new _$$Lambda$StitchEditPresenter$kSiOY1j3Bo4fJERbTaJjsnP_zRw();

    private _$$Lambda$StitchEditPresenter$kSiOY1j3Bo4fJERbTaJjsnP_zRw() {
    }

    @Override
    public final boolean test(Object obj) {
        return StitchEditPresenter._lambda$kSiOY1j3Bo4fJERbTaJjsnP_zRw((LoadProgress) obj);
    }
}
