/*
 * Runnable holding one MainActivity fixed at construction; each run calls the static
 * MainActivity.runTask with that activity.
 */
package pro.capture.screenshot.activity;

public final class MainRunnable implements Runnable {
    private final MainActivity activity;

    public MainRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.runTask(this.activity);
    }
}
