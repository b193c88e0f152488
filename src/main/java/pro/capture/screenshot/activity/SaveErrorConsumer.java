/*
 * Singleton RxJava Consumer with no state; it casts each received object to Throwable and passes
 * it to the static SaveActivity.onError.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    private SaveErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        SaveActivity.onError((Throwable) obj);
    }
}
