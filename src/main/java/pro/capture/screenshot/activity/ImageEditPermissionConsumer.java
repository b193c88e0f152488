/*
 * Shared stateless RxJava Consumer that casts each value to Boolean and hands it to the static
 * ImageEditActivity.onPermissionResult, so it needs no activity reference.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class ImageEditPermissionConsumer implements Consumer {
    public static final ImageEditPermissionConsumer INSTANCE = new ImageEditPermissionConsumer();

    private ImageEditPermissionConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ImageEditActivity.onPermissionResult((Boolean) obj);
    }
}
