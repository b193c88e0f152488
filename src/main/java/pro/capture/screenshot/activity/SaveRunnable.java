/*
 * Runnable bound to one SaveActivity; each run calls the static SaveActivity.runTask with that
 * activity.
 */
package pro.capture.screenshot.activity;

public final class SaveRunnable implements Runnable {
    private final SaveActivity activity;

    public SaveRunnable(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SaveActivity.runTask(this.activity);
    }
}
