/*
 * Runnable that captures a parent ViewGroup and a child View when built, and on each run hands
 * that same pair to BaseActivity.removeViewDelayed.
 */
package pro.capture.screenshot.activity;

import android.view.View;
import android.view.ViewGroup;

public final class BaseActivityDelayedRemoval implements Runnable {
    private final ViewGroup parent;
    private final View view;

    public BaseActivityDelayedRemoval(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        BaseActivity.removeViewDelayed(parent, view);
    }
}
