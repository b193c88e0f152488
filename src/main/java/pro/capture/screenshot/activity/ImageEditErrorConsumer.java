/*
 * Stateless singleton RxJava Consumer that casts each received object to Throwable and passes it
 * to ImageEditActivity.onError; a non-Throwable throws ClassCastException.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ImageEditErrorConsumer implements Consumer {
    public static final ImageEditErrorConsumer INSTANCE = new ImageEditErrorConsumer();

    private ImageEditErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ImageEditActivity.onError((Throwable) obj);
    }
}
