/*
 * Static logger that writes to logcat only above a configurable level and forwards selected
 * messages to the AppTracker registered in ServiceLocator. init must run before infoAndReport or
 * reportError, since both look up AppTracker on every call, and it also hooks ServiceLocator's log
 * proxy to the same tracker. The tagless overloads use the tag XLogger.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import api.AppTracker;
import service.ServiceLocator;

public class XLogger {
    /**
     * A level is logged only when strictly greater than this value, so the default MAX_VALUE keeps
     * logcat silent until setLogLevel lowers it. Example: with Log.INFO (4) set, WARN and ERROR
     * print, INFO and DEBUG do not.
     */
    public static int logLevel = Integer.MAX_VALUE;
    public static boolean isLoggable(int level) {
        return level > logLevel;
    }
    public static String format(String msg, Object... params) {
        // With no params the message is returned untouched, so a literal percent sign in it is not
        // parsed as a format specifier.
        return params == null || params.length == 0 ? msg : String.format(msg, params);
    }
    public static void debug(String tag, String msg, Object... params) {
        if (!isLoggable(Log.DEBUG)) return;
        // Debug output uses the tag as given; the other levels prefix it with XLogger-.
        Log.d(tag, format(msg, params));
    }

    public static void error(String tag, Throwable error, String msg, Object... params) {
        if (!isLoggable(Log.ERROR)) return;
        Log.e("XLogger-" + tag, format(msg, params), error);
    }

    public static void info(String tag, String msg, Object... params) {
        if (!isLoggable(Log.INFO)) return;
        Log.i("XLogger-" + tag, format(msg, params));
    }

    public static void warn(String tag, String msg, Object... params) {
        if (!isLoggable(Log.WARN)) return;
        Log.w("XLogger-" + tag, format(msg, params));
    }

    public static void info(String msg, Object... params) {
        info("XLogger", msg, params);
    }
    public static void infoAndReport(String tag, String msg, Object... params) {
        if (isLoggable(Log.INFO)) {
            Log.i("XLogger-" + tag, format(msg, params));
        }
        // The tracker receives the message whatever the log level, prefixed with the tag in
        // brackets.
        ServiceLocator.get(AppTracker.class).track(XLogger.format("[" + tag + "]" + msg, params));
    }

    public static void error(String msg, Object... params) {
        error("XLogger", null, msg, params);
    }

    public static void error(Throwable error, String msg, Object... params) {
        error("XLogger", error, msg, params);
    }

    public static void debug(String msg, Object... params) {
        debug("XLogger", msg, params);
    }

    public static void warn(String msg, Object... params) {
        warn("XLogger", msg, params);
    }

    public static void reportError(String tag, Throwable error, String msg, Object... params) {
        if (isLoggable(Log.ERROR)) {
            Log.e("XLogger-" + tag, format(msg, params), error);
        }
        // Tracking ignores logLevel; with a throwable the stack trace is appended and the message
        // goes through trackError instead of track.
        msg = format("[" + tag + "]" + msg, params);
        AppTracker appTracker = ServiceLocator.get(AppTracker.class);
        if (error != null) {
            appTracker.trackError(msg + " : " + Log.getStackTraceString(error), error);
        } else {
            appTracker.track(msg);
        }
    }

    /**
     * synchronized serialises concurrent init calls; the tracker is initialised before it is
     * registered and hooked in.
     */
    public static synchronized void init(Context context, AppTracker tracker) {
        tracker.init(context);
        ServiceLocator.register(AppTracker.class, tracker);
        ServiceLocator.addLogProxy((level, message) -> {
            // Proxy messages at level 5 and above go to the tracker, prefixed with "CCProxy -> ".
            if (level >= 5) {
                tracker.track(format("CCProxy -> " + message));
            }
        });
    }

    public static void setLogLevel(int newLogLevel) {
        logLevel = newLogLevel;
    }

}
