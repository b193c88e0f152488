/*
 * Runnable bound to one MainActivity that, on each run, calls the static MainActivity.runAdTask
 * with that activity.
 */
package pro.capture.screenshot.activity;

public final class MainAdRunnable implements Runnable {
    private final MainActivity activity;

    public MainAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.runAdTask(this.activity);
    }
}
