/*
 * Maps each SaveParams in an RxJava stream through ScreenCaptureHandler.saveToUri with the handler
 * given at construction; an IOException thrown there reaches the stream as an error.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Function;

import java.io.IOException;

import pro.capture.screenshot.component.shot.SaveParams;

public final class SaveParamsFunction1 implements Function {
    private final ScreenCaptureHandler f$0;

    public SaveParamsFunction1(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        return ScreenCaptureHandler.saveToUri(this.f$0, (SaveParams) obj);
    }
}
