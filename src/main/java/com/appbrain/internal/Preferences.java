/*
 * Reads and writes three SharedPreferences stores reached through AppEnvironment. The string
 * store's values are parsed on read. The remote store is read through a SettingsReader. The
 * general store holds counters, the referrer and the last remote-update time. applyUpdate writes a
 * Protocol.SettingsUpdate into the remote and string stores, records the update time when asked,
 * and then queues a background Controller refresh.
 */
package com.appbrain.internal;

import android.content.SharedPreferences;

import com.appbrain.SettingsReader;
import com.appbrain.proto.Protocol;
import com.appbrain.core.AppContext;
import com.appbrain.core.AppEnvironment;
import com.appbrain.core.RefreshScheduler;

import java.util.List;
import java.util.Set;

/**
 * Central place to access preferences.
 */
public final class Preferences {
    /**
     * Although getStringReader returns it, this reader reads the remote store, not the string
     * store.
     */
    private final SettingsReader stringGetter = new SettingsReader() {
        @Override
        public String get(String key, String defValue) {
            return AppEnvironment.getInstance().getRemotePrefs().getString(key, defValue);
        }
    };
    /**
     * Starts from the stored remsetlut value. When none is stored, it is 1 if the string store has
     * any entry and 0 otherwise, so it is nonzero whenever string settings already exist.
     */
    private volatile long remoteSetTime =
            AppEnvironment.getInstance().getPrefs().getLong("remsetlut",
                    AppEnvironment.getInstance().getStringPrefs().getAll().size() > 0 ? 1 : 0);
    /**
     * When this is null, applyEntries writes every key; otherwise it writes only keys in the set.
     */
    private static volatile Set allowedKeys;

    private Preferences() {
    }

    /**
     * The holder class delays creating the instance, and reading its stored fields, until
     * getInstance is first called.
     */
    private static final class InstanceHolder {
        private static final Preferences INSTANCE = new Preferences();
    }

    public static Preferences getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getString2(String key, String defValue) {
        return AppEnvironment.getInstance().getStringPrefs().getString(key, defValue);
    }

    /**
     * Values in the string store are strings, and a missing or unparsable value returns defValue.
     * For example, "abc" or "1.5x" gives the default.
     */
    public static double getDouble(String key, double defValue) {
        String str = AppEnvironment.getInstance().getStringPrefs().getString(key, null);
        if (str == null) {
            return defValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception ex) {
            return defValue;
        }
    }

    public static long getLong2(String key, long defValue) {
        String str = AppEnvironment.getInstance().getStringPrefs().getString(key, null);
        if (str == null) {
            return defValue;
        }
        try {
            return Long.parseLong(str);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    /**
     * Integer.parseInt also rejects values out of int range or with a decimal part, so
     * "3000000000" or "2.0" returns defValue.
     */
    public static int getInt(String key, int defValue) {
        String str = AppEnvironment.getInstance().getStringPrefs().getString(key, null);
        if (str == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public static String getReferrer() {
        return AppEnvironment.getInstance().getPrefs().getString("ref", null);
    }

    /**
     * Counters are ints in the general store and start from 0 when absent. The write is applied
     * asynchronously.
     */
    private static void incrementCounter(String key) {
        SharedPreferences prefs = AppEnvironment.getInstance().getPrefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    static void incrementInitCalled() {
        incrementCounter("init_called2");
    }

    static void incrementOwImpression() {
        incrementCounter("ow_imp");
    }

    static void incrementOwClick() {
        incrementCounter("ow_click");
    }

    static void incrementOwInstall() {
        incrementCounter("ow_inst");
    }

    static void incrementPingCount() {
        incrementCounter("pingcount");
    }

    private static void applyEntries(List list, SharedPreferences.Editor edit) {
        Set allowed = allowedKeys;
        for (Protocol.Setting setting : (List<Protocol.Setting>) list) {
            if (allowed == null || allowed.contains(setting.getKey())) {
                // A set delete flag removes the key and ignores the value. Otherwise the value is
                // stored as a string.
                if (setting.hasDelete() && setting.getDelete()) {
                    edit.remove(setting.getKey());
                } else {
                    edit.putString(setting.getKey(), setting.getValue());
                }
            }
        }
    }

    final void applyUpdate(Protocol.SettingsUpdate update) {
        // Each store is touched only if the update clears it or carries entries for it.
        if ((update.hasClearRemote() && update.getClearRemote()) || update.getRemoteCount() > 0) {
            SharedPreferences remotePrefs = AppEnvironment.getInstance().getRemotePrefs();
            SharedPreferences.Editor edit = remotePrefs.edit();
            if (update.hasClearRemote() && update.getClearRemote()) {
                // Keys are removed on the same editor before the entries are applied. An entry in
                // this update therefore replaces the pending removal of its key and survives the
                // clear.
                for (String key : remotePrefs.getAll().keySet()) {
                    edit.remove(key);
                }
            }
            applyEntries(update.getRemoteList(), edit);
            edit.apply();
        }
        if ((update.hasClearSettings() && update.getClearSettings()) || update.getSettingsCount() > 0) {
            SharedPreferences prefs = AppEnvironment.getInstance().getStringPrefs();
            SharedPreferences.Editor edit = prefs.edit();
            if (update.hasClearSettings() && update.getClearSettings()) {
                for (String key : prefs.getAll().keySet()) {
                    edit.remove(key);
                }
            }
            applyEntries(update.getSettingsList(), edit);
            edit.apply();
        }

        // The time is wall-clock milliseconds. It is kept in the volatile field for readers and in
        // the general store for the next start.
        if (update.getMarkUpdated()) {
            remoteSetTime = System.currentTimeMillis();
            AppEnvironment.getInstance().getPrefs().edit().putLong("remsetlut", remoteSetTime).apply();
        }
        // The refresh is queued on every call, even when the update changed nothing.
        RefreshScheduler.runInBackground(new Runnable() {
            @Override
            public void run() {
                Controller.getInstance().refresh(AppContext.get(), false);
            }
        });
    }

    public final long getRemoteSetTime() {
        return remoteSetTime;
    }

    public final SettingsReader getStringReader() {
        return stringGetter;
    }
}
