/*
 * Forwards each Throwable reported by an RxJava stream to ScreenCaptureHandler.onProcessError
 * along with the handler given at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer1 implements Consumer {
    private final ScreenCaptureHandler f$0;

    public ThrowableConsumer1(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final void accept(Object obj) {
        ScreenCaptureHandler.onProcessError(this.f$0, (Throwable) obj);
    }
}
