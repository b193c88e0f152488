/*
 * Stateless shared Runnable, reached through INSTANCE, whose run calls MainActivity.runStaticTask
 * with no arguments.
 */
package pro.capture.screenshot.activity;

public final class MainStaticRunnable implements Runnable {
    public static final MainStaticRunnable INSTANCE = new MainStaticRunnable();

    private MainStaticRunnable() {
    }

    @Override
    public final void run() {
        MainActivity.runStaticTask();
    }
}
