package pro.capture.screenshot.activity;

import a.b.d.e;

/**
 * Holds no state, so one instance is shared; input must be a Throwable.
 */
public final class SaveErrorConsumer implements e {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    private SaveErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        SaveActivity.onError((Throwable) obj);
    }
}
