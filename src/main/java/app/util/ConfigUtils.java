package app.util;

import android.text.TextUtils;

import api.Preferences;
import service.ServiceLocator;

public class ConfigUtils {
    /**
     * 获取配置，然后运行runnable
     */
    public static void runWithConfig(boolean updated, boolean force, Runnable runnable) {
        // The flags and the runnable are passed through unchanged to Preferences.sync.
        ServiceLocator.get(Preferences.class).sync(updated, force, runnable);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * The default applies only when the key is absent. A stored false is returned as false.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        if (ServiceLocator.get(Preferences.class).contains(key)) {
            return ServiceLocator.get(Preferences.class).getBoolean(key);
        } else {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        if (ServiceLocator.get(Preferences.class).contains(key)) {
            return ServiceLocator.get(Preferences.class).getLong(key);
        } else {
            return defaultValue;
        }
    }

    /**
     * A missing key gives "" rather than null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        if (ServiceLocator.get(Preferences.class).contains(key)) {
            return ServiceLocator.get(Preferences.class).getString(key);
        } else {
            return defaultValue;
        }
    }


    /**
     * The split does no trimming. "a, b" gives "a" and " b", and "a,b," gives two items because
     * trailing empty strings are dropped. An empty or missing value gives defValue.
     */
    public static String[] getStringArray(String key, String[] defValue) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return value.split(",");
        } catch (Exception ignored) {
            // ignore
        }
        return defValue;
    }


}
