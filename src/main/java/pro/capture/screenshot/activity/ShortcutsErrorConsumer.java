package pro.capture.screenshot.activity;

import a.b.d.e;

/**
 * Holds no state, so one instance is shared; input must be a Throwable.
 */
public final class ShortcutsErrorConsumer implements e {
    public static final ShortcutsErrorConsumer INSTANCE = new ShortcutsErrorConsumer();

    private ShortcutsErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ShortcutsActivity.onError((Throwable) obj);
    }
}
