/*
 * Stateless shared Runnable whose run calls FileHelper.clearCacheFiles; use INSTANCE, because the
 * private constructor blocks other copies.
 */
package pro.capture.screenshot.activity;

import pro.capture.screenshot.util.FileHelper;

public final class ClearCacheRunnable implements Runnable {
    public static final ClearCacheRunnable INSTANCE = new ClearCacheRunnable();

    private ClearCacheRunnable() {
    }

    @Override
    public final void run() {
        FileHelper.clearCacheFiles();
    }
}
