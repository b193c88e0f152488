/*
 * Formats millisecond timestamps as year, month and day, an underscore, then hours, minutes and
 * seconds, in the default locale.
 */
package pro.capture.screenshot.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

    public static String formatTime(long timestamp){
        // SimpleDateFormat keeps mutable state, so the shared instance is locked for each call.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timestamp));
        }
    }
}
