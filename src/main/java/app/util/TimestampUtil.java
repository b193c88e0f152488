/*
 * Formats epoch milliseconds as yyyyMMdd_HHmmss in the default locale and time zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    public static String formatTimestamp(long timestamp) {
        // SimpleDateFormat is not thread-safe, so the shared instance is locked for each call.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timestamp));
        }
    }
}
