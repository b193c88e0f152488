/*
 * RxJava Function that keeps an int fixed at construction and, for each Long it receives, returns
 * ImageEditActivity.mapProgress applied to that int and the Long.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Function;

public final class ImageEditProgressFunction implements Function {
    private final int progress;

    public ImageEditProgressFunction(int progress) {
        this.progress = progress;
    }

    @Override
    public final Object apply(Object obj) {
        return ImageEditActivity.mapProgress(this.progress, (Long) obj);
    }
}
