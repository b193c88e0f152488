package pro.capture.screenshot.activity;

import a.b.d.e;

/**
 * Holds no state, so one shared instance serves; input must be a Boolean.
 */
public final class SaveResultConsumer implements e {
    public static final SaveResultConsumer INSTANCE = new SaveResultConsumer();

    private SaveResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        SaveActivity.onResult((Boolean) obj);
    }
}
