/*
 * Action binding a StitchEditPresenter and a List, and run passes both to a static handler. The
 * list reference is kept rather than copied, so changes made to it before run are seen.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Action;

import java.util.List;

public final class _$$Lambda$StitchEditPresenter$XHVzM4rHR9uCyrUJdUcyuVvpSXI implements Action {
    private final StitchEditPresenter f$0;
    private final List f$1;

    public _$$Lambda$StitchEditPresenter$XHVzM4rHR9uCyrUJdUcyuVvpSXI(StitchEditPresenter presenter, List list) {
        this.f$0 = presenter;
        this.f$1 = list;
    }

    @Override
    public final void run() {
        StitchEditPresenter._lambda$XHVzM4rHR9uCyrUJdUcyuVvpSXI(this.f$0, this.f$1);
    }
}
