/*
 * Runs a started service that turns a once-a-minute background trigger on or off, based on boolean
 * extras in the start intent. On start, Lollipop and later schedule periodic job 10010 for
 * AppJobService; if scheduling throws, or on older releases, a repeating wake-up alarm starts
 * AlarmService instead. The static watchAlarmIntent keeps that alarm's PendingIntent so
 * cancelWatch can remove it after cancelling job 10010, and the service then stops itself.
 */
package pro.capture.screenshot.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.orhanobut.logger.Logger;

import pro.capture.screenshot.util.SystemUtils;

public class WatchService extends Service {
    /**
     * Static, so it outlives one service instance; it is set only where startWatch arms the alarm
     * and is read back by cancelWatch.
     */
    private static PendingIntent watchAlarmIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service itself, so nothing is
        // started or cancelled then.
        if (intent == null) {
            return super.onStartCommand(null,flags,startId);
        }
        // The start extra is checked first, so an intent carrying both extras only starts the
        // watch.
        if (intent.getBooleanExtra("w_s_s",false)) {//start
            startWatch(WatchService.this);
        } else if (intent.getBooleanExtra("w_c_s",false)) {//cancel
            cancelWatch(WatchService.this);
            stopSelf();
            // Not sticky, so the system does not recreate the service once watching is cancelled.
            return Service.START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Schedules a periodic job, falling back to a repeating alarm
    private void startWatch(Context context){
        if (SystemUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)){
            if (SystemUtils.isDebugMode())Logger.d("start watch - L");
            // Id 10010 must match the id cancelWatch passes to cancel, or the job keeps running.
            JobInfo jobInfo = new JobInfo.Builder(10010, new ComponentName(context,AppJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setPeriodic(60000L)
                    .build();
            if (jobInfo!=null){
                JobScheduler mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (mJobScheduler!=null){
                    try {
                        mJobScheduler.schedule(jobInfo);
                    }catch (Throwable throwable){
                        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (mAlarmManager!=null){
                            // Request code 10010 and the AlarmService target match the lookup in
                            // cancelWatch, so both resolve to the same PendingIntent.
                            watchAlarmIntent = PendingIntent.getService(context, 10010,new Intent(context,AlarmService.class),PendingIntent.FLAG_UPDATE_CURRENT);
                            // The first fire is 60000 ms from now, then every 60000 ms, waking the
                            // device.
                            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+ 60000L,60000L,watchAlarmIntent);
                        }
                    }
                }
            }
        }else {
            if (SystemUtils.isDebugMode())Logger.d("start watch - K");
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (mAlarmManager!=null){
                watchAlarmIntent = PendingIntent.getService(context, 10010,new Intent(context,AlarmService.class),PendingIntent.FLAG_UPDATE_CURRENT);
                mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+ 60000L,60000L,watchAlarmIntent);
            }
        }
    }

    public void cancelWatch(Context context) {
        if (SystemUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            if (SystemUtils.isDebugMode())Logger.d("cancel watch - L");
            JobScheduler mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            mJobScheduler.cancel(10010);
        } else{
            if (SystemUtils.isDebugMode())Logger.d("cancel watch - K");
        }
        // Both ways of startWatch may have set the repeating alarm. From S on a PendingIntent needs
        // a mutability flag, so startWatch can have set no alarm there.
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (watchAlarmIntent == null && !SystemUtils.isApiAtLeast(Build.VERSION_CODES.S)) {
            // FLAG_NO_CREATE returns the existing PendingIntent or null, which covers a new
            // process where the static field was lost.
            watchAlarmIntent = PendingIntent.getService(context, 10010, new Intent(context, AlarmService.class), PendingIntent.FLAG_NO_CREATE);
        }
        if (watchAlarmIntent != null) {
            mAlarmManager.cancel(watchAlarmIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
