/*
 * Maps each SaveParams in an RxJava stream through ScreenCaptureHandler.applyDecorationToSave with
 * the handler given at construction and emits the result.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Function;

import pro.capture.screenshot.component.shot.SaveParams;

public final class SaveParamsFunction2 implements Function {
    private final ScreenCaptureHandler f$0;

    public SaveParamsFunction2(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final Object apply(Object obj) {
        return ScreenCaptureHandler.applyDecorationToSave(this.f$0, (SaveParams) obj);
    }
}
