/*
 * Stateless singleton RxJava Consumer that casts each received object to Throwable and hands it to
 * the static ShortcutsActivity.onError.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ShortcutsErrorConsumer implements Consumer {
    public static final ShortcutsErrorConsumer INSTANCE = new ShortcutsErrorConsumer();

    private ShortcutsErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ShortcutsActivity.onError((Throwable) obj);
    }
}
