package pro.capture.screenshot.activity;

import a.b.d.e;

public final class MainErrorConsumer implements e {
    /**
     * Holds no state, so one instance serves; non-Throwable input makes the cast throw.
     */
    public static final MainErrorConsumer INSTANCE = new MainErrorConsumer();

    private MainErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        MainActivity.onError((Throwable) obj);
    }
}
