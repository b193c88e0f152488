/*
 * Function that maps each Long to the result of a static handler, called with an int captured at
 * construction. That same int is used for every value.
 */
package pro.capture.screenshot.mvp.presenter;

import io.reactivex.functions.Function;

public final class _$$Lambda$StitchEditPresenter$kBmEHT1RFCknUmG3yQ6i2URNRaQ implements Function {
    private final int f$0;

    public _$$Lambda$StitchEditPresenter$kBmEHT1RFCknUmG3yQ6i2URNRaQ(int i) {
        this.f$0 = i;
    }

    @Override
    public final Object apply(Object obj) {
        return StitchEditPresenter._lambda$kBmEHT1RFCknUmG3yQ6i2URNRaQ(this.f$0, (Long) obj);
    }
}
