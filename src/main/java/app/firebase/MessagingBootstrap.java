/*
 * Startup path for messaging: it initializes AppContext, applies the defaults from the registered
 * DefaultsProvider through RemoteConfigClient, then asks FirebaseMessaging for the push token and
 * stores it when the token arrives.
 */
package app.firebase;

import android.content.Context;

import config.DeviceInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import core.AppContext;

import identity.InstanceIdStore;

import service.ServiceLocator;

import app.util.XLogger;

/**
 * 消息初始化引导器
 */
public class MessagingBootstrap {

    public static void initialize(Context context) {
        AppContext.init(context);
        // add keys & defaults
        RemoteConfigClient.applyDefaults(ServiceLocator.get(DefaultsProvider.class).getDefaults());
        // load instance id
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(MessagingBootstrap::onInstanceId);
    }

    /**
     * Runs only when the token task succeeds; the token is logged, set on DeviceInfo and passed to
     * InstanceIdStore.
     */
    public static void onInstanceId(String token) {
        XLogger.infoAndReport("FbFeatures", "got instance id: %s", token);
        ServiceLocator.get(DeviceInfo.class).setInstanceId(token);
        InstanceIdStore.getInstance().update(token);
    }
}
