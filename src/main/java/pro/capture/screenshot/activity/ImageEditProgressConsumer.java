/*
 * RxJava Consumer bound to one ImageEditActivity; each emitted item is cast to LoadProgress and
 * passed with the activity to ImageEditActivity.onProgress, and any other type throws
 * ClassCastException.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.model2.LoadProgress;

public final class ImageEditProgressConsumer implements Consumer {
    private final ImageEditActivity activity;

    public ImageEditProgressConsumer(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ImageEditActivity.onProgress(this.activity, (LoadProgress) obj);
    }
}
