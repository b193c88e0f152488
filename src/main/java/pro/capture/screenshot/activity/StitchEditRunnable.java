/*
 * Runnable holding one StitchEditActivity fixed at construction; each run calls the static
 * StitchEditActivity.runTask with that activity.
 */
package pro.capture.screenshot.activity;

public final class StitchEditRunnable implements Runnable {
    private final StitchEditActivity activity;

    public StitchEditRunnable(StitchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StitchEditActivity.runTask(this.activity);
    }
}
