/*
 * Static facade over one process-wide SharedPreferences instance, built on first use by getPrefs.
 * Reads return the caller's default when a key is absent. Writes use apply, so each change is
 * visible in memory at once and persisted asynchronously.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import service.ServiceLocator;
import pro.capture.screenshot.provider.ProviderPreferences;
import api.AppConfig;

public class PrefsUtil {

    /**
     * Volatile so that the double-checked locking in getPrefs publishes a fully built instance to
     * other threads; null until first use.
     */
    public static volatile SharedPreferences prefs;

    public static void removeKey(String key) {
        // Each write opens its own editor, so separate calls are not batched into one transaction.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean contains2(String key) {
        return getPrefs().contains(key);
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static float readFloat(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int readInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long readLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String readString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * The boxed parameters here and in the other write methods are unboxed by the put call, so
     * passing null throws NullPointerException.
     */
    public static void writeBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void writeFloat(String key, Float value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void writeInt(String key, Integer value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void writeLong(String key, Long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void writeString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Lazily creates the shared instance once, under the class lock. The main process gets the
     * default SharedPreferences; any other process gets ProviderPreferences. Every read and write below
     * goes through here.
     */
    public static SharedPreferences getPrefs() {
        // The first, unlocked check skips the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from building two instances.
        if (prefs == null) {
            synchronized (PrefsUtil.class) {
                if (prefs == null) {
                    // The backing store is chosen from the process type at the first call and then
                    // stays fixed for the life of the process.
                    boolean isMainProcess = ProcessUtils.isMainProcess();
                    prefs = isMainProcess
                            ? PreferenceManager.getDefaultSharedPreferences(ServiceLocator.get(AppConfig.class).getContext())
                            : new ProviderPreferences(ServiceLocator.get(AppConfig.class).getContext());
                    XLogger.info("getSp == null, isMainProcess %s", isMainProcess);
                }
            }
        }
        return prefs;
    }
}
