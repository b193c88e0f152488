/*
 * RxJava Consumer holding one ImageEditActivity; it casts each received object to Throwable and
 * calls that activity's onSaveError instance method with it.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ImageEditSaveErrorConsumer implements Consumer {
    private final ImageEditActivity activity;

    public ImageEditSaveErrorConsumer(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onSaveError((Throwable) obj);
    }
}
