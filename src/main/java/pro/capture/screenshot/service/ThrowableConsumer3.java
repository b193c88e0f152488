/*
 * Forwards each Throwable reported by an RxJava stream to ScreenCaptureHandler.onStitchError along
 * with the handler given at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer3 implements Consumer {
    private final ScreenCaptureHandler f$0;

    public ThrowableConsumer3(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final void accept(Object obj) {
        ScreenCaptureHandler.onStitchError(this.f$0, (Throwable) obj);
    }
}
