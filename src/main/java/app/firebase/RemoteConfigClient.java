/*
 * Wraps FirebaseRemoteConfig behind RemoteConfigApi and tracks whether a push message has marked
 * the config stale. applyDefaults subscribes to the PUSH_TOPIC topic, installs the defaults and
 * then calls ConfigUtils.runWithConfig. fetchConfig picks a fetch interval from the stored
 * CONFIG_STATE flag, can activate the result and then runs a callback. StaleConfigListener sets
 * that same flag when a message carrying the key arrives, which links incoming messages to the
 * next fetch. The getters read straight from the FirebaseRemoteConfig singleton.
 */
package app.firebase;

import api.RemoteConfigApi;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.util.ConfigUtils;
import app.util.PrefsUtil;
import app.util.XLogger;

/**
 * 远程配置
 * <p>
 * 加载方式：当发现配置的Key对应的Value有更新时就会抓取新配置文件覆盖本地配置文件。
 * <p>
 */

public final class RemoteConfigClient implements RemoteConfigApi {

    private static final String TAG = "FbRemoteConfig";

    private static final String STATE_KEY = "CONFIG_STATE";

    private static final String PUSH_TOPIC = "PUSH_RC";

    /**
     * Shared helper behind applyDefaults; the constructor that takes a DefaultConstructorMarker
     * only calls the no-argument one.
     */
    public static final RemoteConfigHelper helper = new RemoteConfigHelper(null);

    //公共方法
    public static void applyDefaults(Map<String, String> defaults) {
        helper.setDefaults(defaults);
    }

    public static final class RemoteConfigHelper {
        public RemoteConfigHelper() {
        }

        public RemoteConfigHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Topic subscription and defaults both start asynchronously and independently of each
         * other, and their results are handled only in listeners, so this method returns before
         * either one finishes.
         */
        public void setDefaults(Map<String, String> defaults) {
            Intrinsics.checkNotNullParameter(defaults, "defaults");
            FirebaseMessaging.getInstance().subscribeToTopic(PUSH_TOPIC)
                    .addOnCompleteListener(RemoteConfigHelper::logTopicSubscription)
                    .addOnFailureListener(RemoteConfigHelper::logFailure);
            // The String map is cast through a raw Map to fit setDefaultsAsync's Map<String,
            // Object>; String values are valid Objects, so nothing is converted.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync((Map<String, Object>) (Map) defaults)
                    .addOnCompleteListener(RemoteConfigHelper::fetchAfterDefaults);
        }

        public static final void logTopicSubscription(com.google.android.gms.tasks.Task task) {
            Intrinsics.checkNotNullParameter(task, "task");
            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            // Logs "sub topic true" or "sub topic false", depending on whether the subscription
            // task succeeded.
            String format = String.format("sub topic %s", Arrays.copyOf(new Object[]{task.isSuccessful()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            XLogger.info(format);
        }

        public static final void logFailure(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            XLogger.error("messaging failed: %s", exception);
        }

        /**
         * Runs on completion whether or not the defaults were set, and calls
         * ConfigUtils.runWithConfig with true, true and no callback.
         */
        public static final void fetchAfterDefaults(com.google.android.gms.tasks.Task it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ConfigUtils.runWithConfig(true, true, null);
        }
    }

    //fetchConfig方法
    @Override
    public void fetchConfig(boolean immediate, boolean fetch, Runnable callback) {
        // Chooses whether cached values may be reused. immediate forces a fresh fetch; otherwise
        // the stored flag decides. Both forcing paths clear the flag, so one stale mark forces one
        // fetch. Example: with immediate false and the flag true, expire stays true, the flag
        // becomes false and fetch(0) runs; a second such call reads false and uses fetch(43200).
        boolean expire = true;
        if (!immediate) {
            if (!PrefsUtil.readBoolean(STATE_KEY, false)) {
                expire = false;
            } else {
                PrefsUtil.writeBoolean(STATE_KEY, Boolean.FALSE);
            }
        } else {
            PrefsUtil.writeBoolean(STATE_KEY, Boolean.FALSE);
        }

        // fetch takes a minimum interval in seconds: 0 always goes to the server, and 43200 (12
        // hours) lets values fetched within that window be reused. The listener runs on completion
        // even if the fetch failed.
        FirebaseRemoteConfig.getInstance().fetch(expire ? 0 : 43200)
                .addOnCompleteListener(task -> {
                    Intrinsics.checkNotNullParameter(task, "it");
                    // Any Throwable from activate() or the callback is logged. If activate() throws, the
                    // callback is not run.
                    try {
                        // With fetch false, newly fetched values stay inactive, and the callback
                        // sees the config that was already active.
                        if (fetch) {
                            FirebaseRemoteConfig.getInstance().activate()
                                    .addOnCompleteListener(activated -> runCallback(callback));
                        } else {
                            runCallback(callback);
                        }
                    } catch (Throwable th) {
                        XLogger.infoAndReport(TAG, "config activate failed: " + th);
                    }
                });
    }

    /**
     * A null callback is allowed. Anything the callback throws is logged and reported instead of
     * reaching the task listener.
     */
    private static void runCallback(Runnable callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.run();
        } catch (Throwable th) {
            XLogger.infoAndReport(TAG, "config callback failed: " + th);
        }
    }

    //getString方法
    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // getString does not return null for an unknown key; FirebaseRemoteConfig supplies its
        // static default, so hasKey is the way to tell that a key is absent.
        String string = FirebaseRemoteConfig.getInstance().getString(key);
        Intrinsics.checkNotNullExpressionValue(string, "getInstance().getString(key)");
        return string;
    }

    //hasKey方法
    @Override
    public boolean hasKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return FirebaseRemoteConfig.getInstance().getAll().containsKey(key);
    }

    //getBoolean方法
    @Override
    public boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    //getLong方法
    @Override
    public long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    //监听器
    public static final class StaleConfigListener implements MessagingListener {
        @Override
        public void onDestroy() {
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onNewToken(String token) {
            Intrinsics.checkNotNullParameter(token, "token");
        }

        @Override
        public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
            // Only the presence of the CONFIG_STATE key in the data payload matters, not its
            // value; a null message is skipped.
            if (message != null && message.getData().containsKey(STATE_KEY)) {
                XLogger.infoAndReport(TAG, "on message receive config stale");
                //标记配置已过期，下次拉取时立即更新
                PrefsUtil.writeBoolean(STATE_KEY, Boolean.TRUE);
            }
        }
    }
}
