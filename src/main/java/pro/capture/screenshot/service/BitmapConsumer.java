/*
 * Forwards each Bitmap emitted by an RxJava stream, cast from Object, to
 * ScreenCaptureHandler.onBitmapEdited along with the handler given at construction.
 */
package pro.capture.screenshot.service;

import io.reactivex.functions.Consumer;

import android.graphics.Bitmap;

public final class BitmapConsumer implements Consumer {
    private final ScreenCaptureHandler f$0;

    public BitmapConsumer(ScreenCaptureHandler handler) {
        this.f$0 = handler;
    }

    @Override
    public final void accept(Object obj) {
        ScreenCaptureHandler.onBitmapEdited(this.f$0, (Bitmap) obj);
    }
}
