/*
 * Callbacks for a new push token and for incoming messages, plus the Component create and destroy
 * hooks.
 */
package app.firebase;

import component.Component;

import com.google.firebase.messaging.RemoteMessage;

/**
 * 消息接收
 */

public interface MessagingListener extends Component {
    void onNewToken(String token);

    void onMessageReceived(RemoteMessage message);

    @Override
    void onDestroy();

    @Override
    void onCreate();
}
