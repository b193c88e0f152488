/*
 * Finds the current process name by matching this pid against ActivityManager's running processes.
 * It uses that name to tell the main process from others, in debug builds only.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import api.AppConfig;
import service.ServiceLocator;

/**
 * 进程工具类
 */
public class ProcessUtils {

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either lookup can yield null. In that case, and when no entry matches, the result is the
        // empty string, never null.
        if (null == mActivityManager) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = mActivityManager.getRunningAppProcesses();
        if (null == runningAppProcessInfos) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 判断是不是主进程 DEBUG版本特殊判断一下 RELEASE版本直接返回true
     */
    public static boolean isMainProcess() {
        boolean ret = true;
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        // Outside debug builds this returns true with no lookup. In debug, any name that differs
        // from the package name, including the empty fallback, gives false.
        if (appConfig.isDebug()) {
            String processName = ProcessUtils.getCurrentProcessName(appConfig.getContext());
            String mainProcessName = AppInfo.getPackageName();
            if (null != processName && !processName.equals(mainProcessName)) {
                ret = false;
            }
        }
        return ret;
    }
}
