/*
 * Reacts to Firebase Cloud Messaging events: a data message containing CONFIG_STATE sets that
 * stored flag to true, and each new token subscribes to the PUSH_RC topic.
 */
package pro.capture.screenshot.service;

import com.orhanobut.logger.Logger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pro.capture.screenshot.util.Preferences;
import pro.capture.screenshot.util.SystemUtils;

public class MessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (SystemUtils.isDebugMode()) {
            Logger.i("onMessageReceived %s", remoteMessage.getData());
        }
        // Only the key's presence matters; its value is ignored, and nothing here resets the flag
        // to false.
        if (remoteMessage.getData().containsKey("CONFIG_STATE")) {
            Preferences.putBoolean("CONFIG_STATE", true);
        }
    }

    @Override
    public void onNewToken(String token) {
        if (SystemUtils.isDebugMode()) {
            Logger.i("onNewToken");
        }
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC");
    }
}
