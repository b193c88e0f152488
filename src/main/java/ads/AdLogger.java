/*
 * Every level method sends the formatted message to XLogger.infoAndReport under the same tag, so
 * the level chosen does not change where a message goes.
 */
package ads;

import app.util.XLogger;

public class AdLogger {
    public AdLogger() {
    }

    /**
     * String.format is applied only when args are given, so a format with "%s" and no args is
     * passed on unchanged.
     */
    public static String format(String format, Object... args) {
        return args != null && args.length != 0 ? String.format(format, args) : format;
    }

    public static void logDebug(String format, Object... args) {
        XLogger.infoAndReport("AdLogger", format(format, args));
    }

    public static void logInfo(String format, Object... args) {
        XLogger.infoAndReport("AdLogger", format(format, args));
    }

    public static void logWarning(String format, Object... args) {
        XLogger.infoAndReport("AdLogger", format(format, args));
    }

    public static void logError(String format, Object... args) {
        XLogger.infoAndReport("AdLogger", format(format, args));
    }
}
