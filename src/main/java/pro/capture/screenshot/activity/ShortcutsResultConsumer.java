/*
 * RxJava Consumer bound to one ShortcutsActivity; each emitted value is cast to Boolean and passed
 * together with the activity to ShortcutsActivity.onResult.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ShortcutsResultConsumer implements Consumer {
    private final ShortcutsActivity activity;

    public ShortcutsResultConsumer(ShortcutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ShortcutsActivity.onResult(this.activity, (Boolean) obj);
    }
}
