/*
 * Static access to key-value settings through one lazily created SharedPreferences. getPrefs
 * builds it on first use, picking the default preferences in the main process and
 * ProviderPreferences in any other. Every getter and putter goes through getPrefs. Writes use
 * apply, so they show up in memory at once and reach storage later.
 */
package pro.capture.screenshot.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import pro.capture.screenshot.TheApplication;
import pro.capture.screenshot.provider.ProviderPreferences;

public class Preferences {


    /**
     * volatile so that a thread seeing a non-null value also sees a fully built instance under the
     * double-checked lock.
     */
    private static volatile SharedPreferences sp;


    /**
     * Like the other putters, the boxed value is unboxed, so passing null throws
     * NullPointerException.
     */
    public static void putBoolean(String key, Boolean b) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putBoolean(key, b);
        e.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putString(key, value);
        e.apply();
    }

    public static void putFloat(String key, Float value) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putFloat(key, value);
        e.apply();
    }

    public static void putInt(String key, Integer value) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putInt(key, value);
        e.apply();
    }

    public static SharedPreferences getPrefs() {
        if (sp == null) {
            synchronized (Preferences.class) {
                // The second check stops two threads that both saw null from each building an
                // instance.
                if (sp == null) {
                    boolean isMainProcess = SystemUtils.isMainProcess();
                    // outside the main process the provider-backed preferences are used
                    sp = isMainProcess ? PreferenceManager.getDefaultSharedPreferences(TheApplication.getAppContext())
                            : new ProviderPreferences(TheApplication.getAppContext());
                    if (SystemUtils.isDebugMode()) {
                        com.orhanobut.logger.Logger.w("getSp == null, isMainProcess %s", isMainProcess);
                    }
                }
            }
        }
        return sp;
    }

    public static void putLong(String key, Long value) {
        SharedPreferences.Editor e = getPrefs().edit();
        e.putLong(key, value);
        e.apply();
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }
}
