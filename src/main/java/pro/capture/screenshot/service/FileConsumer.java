/*
 * Forwards each File emitted by an RxJava stream, cast from Object, to
 * ScreenCaptureHandler.onFileSaved along with the handler given at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class FileConsumer implements Consumer {
    private final ScreenCaptureHandler f$0;

    public FileConsumer(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final void accept(Object obj) {
        ScreenCaptureHandler.onFileSaved(this.f$0, (File) obj);
    }
}
