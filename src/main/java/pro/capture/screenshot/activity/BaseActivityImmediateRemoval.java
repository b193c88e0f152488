/*
 * Runnable holding a parent ViewGroup and a View fixed at construction; each run passes that pair
 * unchanged to the static BaseActivity.removeViewImmediately.
 */
package pro.capture.screenshot.activity;

import android.view.View;
import android.view.ViewGroup;

public final class BaseActivityImmediateRemoval implements Runnable {
    private final ViewGroup parent;
    private final View view;

    public BaseActivityImmediateRemoval(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        BaseActivity.removeViewImmediately(parent, view);
    }
}
