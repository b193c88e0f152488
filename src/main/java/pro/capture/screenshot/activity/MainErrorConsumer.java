/*
 * Stateless singleton RxJava Consumer that casts each received object to Throwable and hands it to
 * the static MainActivity.onError.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class MainErrorConsumer implements Consumer {
    public static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

    private MainErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        MainActivity.onError((Throwable) obj);
    }
}
