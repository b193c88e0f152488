/*
 * Maps each SaveParams in an RxJava stream through ScreenCaptureHandler.processWithFlag, passing
 * the handler and the boolean flag, both fixed at construction, and emits the result.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Function;

import pro.capture.screenshot.component.shot.SaveParams;

public final class BooleanSaveParamsFunction implements Function {
    private final ScreenCaptureHandler f$0;
    private final boolean f$1;

    public BooleanSaveParamsFunction(ScreenCaptureHandler handler, boolean z) {
        this.f$0 = handler;
        this.f$1 = z;
    }

    @Override
    public final Object apply(Object obj) {
        return ScreenCaptureHandler.processWithFlag(this.f$0, this.f$1, (SaveParams) obj);
    }
}
