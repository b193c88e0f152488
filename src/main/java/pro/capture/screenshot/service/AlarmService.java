package pro.capture.screenshot.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import pro.capture.screenshot.util.IntentLauncher;

/**
 * Target of WatchService's repeating alarm (used where the periodic job cannot be scheduled).
 * Each alarm starts the capture service again when it is enabled, as AppJobService does, and
 * then this service stops itself.
 */
public class AlarmService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any failure while starting is swallowed, so the alarm never crashes the process.
        try {
            IntentLauncher.startScreenshotServiceIfEnabled(this, false, false);
        } catch (Throwable e) {
            // ignored: the next alarm tries again
        }
        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
