/*
 * RxJava Consumer bound to one ImageEditActivity; each emitted object must be a LoadedBitmap,
 * which it passes with the activity to the static ImageEditActivity.onLoaded, else the cast
 * throws.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

import pro.capture.screenshot.model.LoadedBitmap;

public final class ImageEditLoadedConsumer implements Consumer {
    private final ImageEditActivity activity;

    public ImageEditLoadedConsumer(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ImageEditActivity.onLoaded(this.activity, (LoadedBitmap) obj);
    }
}
