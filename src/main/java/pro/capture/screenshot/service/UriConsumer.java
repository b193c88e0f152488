/*
 * Forwards each Uri emitted by an RxJava stream, cast from Object, to
 * ScreenCaptureHandler.onUriCaptured along with the handler given at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Consumer;

import android.net.Uri;

public final class UriConsumer implements Consumer {
    private final ScreenCaptureHandler f$0;

    public UriConsumer(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final void accept(Object obj) {
        ScreenCaptureHandler.onUriCaptured(this.f$0, (Uri) obj);
    }
}
