package app.startup;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayDeque;

import api.AppTracker;

/**
 * The AppTracker that TheApplication hands to XLogger.init. It writes events and reports to
 * logcat and keeps the last lines for feedback mails; there is no log file.
 */
public class AppTrackerImpl implements AppTracker {
    private static final String TAG = "AppTracker";
    private static final int MAX_LINES = 100;
    private final ArrayDeque<String> lines = new ArrayDeque<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // Callers reuse one Bundle, so it is read here, not kept.
        track(name + " " + (params != null ? params.toString() : ""));
    }

    @Override
    public void track(String message) {
        Log.i(TAG, message);
        add(message);
    }

    @Override
    public void trackError(String message, Throwable error) {
        Log.e(TAG, message, error);
        add(message);
    }

    @Override
    public synchronized String getLogInfo() {
        return String.join("\n", lines);
    }

    @Override
    public Uri getLogUri() {
        return null;
    }

    private synchronized void add(String line) {
        if (lines.size() >= MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(line);
    }
}
