/*
 * Runs as a scheduled job that tries to start the screenshot capture service when it is enabled,
 * then finishes.
 */
package pro.capture.screenshot.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import pro.capture.screenshot.util.IntentLauncher;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppJobService extends JobService {
    private void startCaptureIfEnabled() {
        try {
            IntentLauncher.startScreenshotServiceIfEnabled(this, false, false);
        } catch (Throwable e) {
            // Any error while launching, including non-Exception throwables, stops this service
            // instead of propagating.
            stopSelf();
        }
    }

    // JobService methods
    @Override
    public boolean onStartJob(JobParameters params) {
        startCaptureIfEnabled();
        // Returning false tells the scheduler the work is already done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        startCaptureIfEnabled();
        // Returning false declines rescheduling after the system stops the job.
        return false;
    }
}
