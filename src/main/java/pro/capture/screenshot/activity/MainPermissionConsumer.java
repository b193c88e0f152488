/*
 * RxJava Consumer bound to one MainActivity; each emitted value is cast to Boolean and passed
 * together with the activity to MainActivity.onPermissionResult.
 */
package pro.capture.screenshot.activity;

import io.reactivex.functions.Consumer;

public final class MainPermissionConsumer implements Consumer {
    private final MainActivity activity;

    public MainPermissionConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity.onPermissionResult(this.activity, (Boolean) obj);
    }
}
