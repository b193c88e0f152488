package pro.capture.screenshot.mvp.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Casts each emitted value to Disposable and passes it, with the presenter, to a static handler.
 */
public final class _$$Lambda$StitchEditPresenter$LBSmOlX40gFYHEB8vkGuG6rezEU implements Consumer {
    private final StitchEditPresenter f$0;

    public _$$Lambda$StitchEditPresenter$LBSmOlX40gFYHEB8vkGuG6rezEU(StitchEditPresenter presenter) {
        this.f$0 = presenter;
    }

    @Override
    public final void accept(Object obj) {
        StitchEditPresenter._lambda$LBSmOlX40gFYHEB8vkGuG6rezEU(this.f$0, (Disposable) obj);
    }
}
