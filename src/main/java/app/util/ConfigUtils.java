/*
 * Reads typed values from the RemoteConfigApi found through ServiceLocator and returns the
 * caller's default when the key is absent. It can also ask that service to fetch config and then
 * run a callback.
 */
package app.util;

import android.text.TextUtils;

import api.RemoteConfigApi;
import service.ServiceLocator;

public class ConfigUtils {
    /**
     * 获取配置，然后运行runnable
     */
    public static void runWithConfig(boolean updated, boolean force, Runnable runnable) {
        // The flags and the runnable are passed through unchanged to RemoteConfigApi.fetchConfig.
        ServiceLocator.get(RemoteConfigApi.class).fetchConfig(updated, force, runnable);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // hasKey is checked first, so an absent key yields defaultValue rather than whatever the
        // typed getter returns for it. The service is looked up again on each call and nothing is
        // cached here.
        if (ServiceLocator.get(RemoteConfigApi.class).hasKey(key)) {
            return ServiceLocator.get(RemoteConfigApi.class).getBoolean(key);
        } else {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue) {
        if (ServiceLocator.get(RemoteConfigApi.class).hasKey(key)) {
            return ServiceLocator.get(RemoteConfigApi.class).getLong(key);
        } else {
            return defaultValue;
        }
    }

    public static String getString(String key) {
        // The one-argument getters fall back to false, 0 and the empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        if (ServiceLocator.get(RemoteConfigApi.class).hasKey(key)) {
            return ServiceLocator.get(RemoteConfigApi.class).getString(key);
        } else {
            return defaultValue;
        }
    }


    public static String[] getStringArray(String key, String[] defValue) {
        // The read uses an empty-string default, so a missing or empty key returns defValue.
        // Otherwise the value is cut at commas: "a,b" gives {"a","b"}, and "a," gives {"a"}
        // because split drops trailing empty strings.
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
