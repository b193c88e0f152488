/*
 * RxJava Consumer tied to one ImageEditActivity; it casts each received error to Throwable and
 * calls that activity's own onLoadError instance method with it.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ImageEditLoadErrorConsumer implements Consumer {
    private final ImageEditActivity activity;

    public ImageEditLoadErrorConsumer(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onLoadError((Throwable) obj);
    }
}
