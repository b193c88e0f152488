package api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Event and log sink, registered by XLogger.init and read through ServiceLocator.
 */
public interface AppTracker {

    void init(Context context);

    void logEvent(String name, Bundle params);

    void track(String message);

    void trackError(String message, Throwable error);

    /**
     * Recent log lines, appended to feedback mails.
     */
    String getLogInfo();

    /**
     * A shareable log file, or null when there is none.
     */
    Uri getLogUri();
}
