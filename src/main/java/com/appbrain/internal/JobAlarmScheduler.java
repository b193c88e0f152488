/*
 * Schedules the background run either as a one-shot AlarmManager alarm that starts AppBrainService
 * or as a JobScheduler job that starts AppBrainJobService. schedule and ensureScheduled choose the
 * path through shouldUseAlarm, which picks alarms below API 24 or when the forcealm preference
 * equals 1. On the job path, rescheduleJob cancels the pending jobs and then calls tryScheduleJob
 * with weaker settings until one works, logging rather than throwing if none does. A negative
 * interval on either path only cancels what is pending.
 */
package com.appbrain.internal;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.text.TextUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;
import com.appbrain.core.AppContext;
import com.appbrain.core.AppEnvironment;

/**
 * Code for scheduling the AppBrainService with either JobScheduler or AlarmManager.
 */
public final class JobAlarmScheduler {
    /**
     * Used when Settings2 gives no job ID or zero. Because the ID stays the same, each new
     * schedule with it replaces the earlier job.
     */
    private static final int DEFAULT_JOB_ID = "AppBrain".hashCode();
    private static final String TAG = "bg";

    private JobAlarmScheduler() {
    }

    /**
     * Tries to schedule the job and returns the exception on failure, or null on success.
     */
    @TargetApi(21)
    private static Exception tryScheduleJob(JobScheduler js, long interval, boolean persisted) {
        Context context = AppContext.get();
        try {
            JobInfo.Builder builder = new JobInfo.Builder(getJobId(),
                    new ComponentName(context, AppBrainJobService.class));
            builder.setPersisted(persisted);
            builder.setMinimumLatency(interval);
            // The deadline is 10% past the minimum latency plus one second. For example, 60000 ms
            // gives a window from 60000 to 67000 ms, and 0 gives a window from 0 to 1000 ms.
            builder.setOverrideDeadline((long) (interval * 1.1 + 1000));
            int result = js.schedule(builder.build());
            // A non-success result becomes an exception, so callers handle every failure the same
            // way and can retry with other settings.
            if (result != JobScheduler.RESULT_SUCCESS) {
                throw new IllegalStateException("JobScheduler failed: " + result);
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Ensure that the job is scheduled without changing the periodicity.
     */
    static void ensureScheduled() {
        AppEnvironment.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                if (shouldUseAlarm()) {
                    // On the alarm path, an interval of 0 replaces any pending alarm with one that
                    // is due at once, because scheduleAlarm cancels first.
                    scheduleAlarm(0);
                } else {
                    // Only reschedule if not already scheduled.
                    JobScheduler js = (JobScheduler) AppContext.get()
                            .getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    boolean alreadyScheduled = false;
                    // Jobs are matched by service class name, so any pending job for
                    // AppBrainJobService counts, whatever its ID.
                    for (JobInfo pendingJob : js.getAllPendingJobs()) {
                        if (TextUtils.equals(pendingJob.getService().getClassName(),
                                AppBrainJobService.class.getName())) {
                            alreadyScheduled = true;
                            break;
                        }
                    }
                    if (!alreadyScheduled) {
                        rescheduleJob(0);
                    }
                }
            }
        });
    }

    private static void scheduleAlarm(long interval) {
        Context context = AppContext.get();
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                new Intent(context, AppBrainService.class), 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The pending alarm is cancelled first, so a negative interval leaves no alarm set.
        am.cancel(pendingIntent);
        if (interval >= 0) {
            am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                    pendingIntent);
        }
    }

    private static boolean shouldUseAlarm() {
        return Build.VERSION.SDK_INT < 24 || Preferences.getInstance().getInt("forcealm", 0) == 1;
    }

    public static void schedule(long interval) {
        if (shouldUseAlarm()) {
            scheduleAlarm(interval);
        } else {
            rescheduleJob(interval);
        }
    }

    @TargetApi(21)
    private static void rescheduleJob(long interval) {
        Context context = AppContext.get();
        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo pendingJob : js.getAllPendingJobs()) {
            if (TextUtils.equals(pendingJob.getService().getClassName(),
                    AppBrainJobService.class.getName())) {
                // Every pending job for the service is cancelled before the new one is added, so a
                // negative interval simply stops the runs.
                js.cancel(pendingJob.getId());
            }
        }
        if (interval < 0) {
            return;
        }
        // A job persisted across reboots needs RECEIVE_BOOT_COMPLETED, so persistence is requested
        // only when the app holds that permission.
        boolean persisted = context.getPackageManager().checkPermission(
                "android.permission.RECEIVE_BOOT_COMPLETED", context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
        Exception error = tryScheduleJob(js, interval, persisted);
        if (error == null) {
            return;
        }
        if (persisted) {
            error = tryScheduleJob(js, interval, false);
            if (error == null) {
                return;
            }
        }
        // One week is 604,800,000 ms. An interval of 0 is retried as 1 ms, and an interval above a
        // week is retried as exactly one week. Each retry tries the original persistence first and
        // then none, and a success is logged as a warning.
        long maxTime = 7 * 24 * 3_600_000L;  // 1 week
        if (interval == 0 || interval > maxTime) {
            // Retry with an interval of 1 ms or one week instead.
            long newInterval = interval == 0 ? 1L : maxTime;
            if (tryScheduleJob(js, newInterval, persisted) == null) {
                Log.w(TAG, new IllegalStateException("Scheduling job succeeded, but interval had to be changed to "
                    + newInterval));
                return;
            } else if (persisted) {
                if (tryScheduleJob(js, newInterval, false) == null) {
                    Log.w(TAG, new IllegalStateException("Scheduling job succeeded, but interval had to be changed to "
                        + newInterval));
                    return;
                }
            }
        }
        // error still holds the failure for the original interval, not the failure from the
        // changed-interval retries.
        Log.e(TAG, "Scheduling job failed", error);
    }

    private static int getJobId() {
        Integer jobId = Settings2.getInstance().getJobId();
        if (jobId == null || jobId == 0) {
            return DEFAULT_JOB_ID;
        }
        return jobId;
    }
}
