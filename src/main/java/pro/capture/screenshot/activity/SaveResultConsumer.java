/*
 * Stateless singleton RxJava Consumer that casts each received value to Boolean and forwards it to
 * the static SaveActivity.onResult.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class SaveResultConsumer implements Consumer {
    public static final SaveResultConsumer INSTANCE = new SaveResultConsumer();

    private SaveResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        SaveActivity.onResult((Boolean) obj);
    }
}
