/*
 * RxJava Action bound to one ImageEditActivity; it takes no input, and each run calls the static
 * ImageEditActivity.onSaved with that activity.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Action;

public final class ImageEditSaveAction implements Action {
    private final ImageEditActivity activity;

    public ImageEditSaveAction(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageEditActivity.onSaved(this.activity);
    }
}
