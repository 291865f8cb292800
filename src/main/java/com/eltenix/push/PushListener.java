/*
 * The game's side of push: registration, received messages and opened notifications.
 */
package com.eltenix.push;

import com.eltenix.push.data.PushMessage;
import com.eltenix.push.logic.notification.ActionButton;

import java.util.Map;

public interface PushListener {
    void onRegisteredForPushNotifications(String token);

    void onFailedToRegisteredForPushNotifications(String error);

    void onPushNotificationsReceived(Map<String, String> data);

    /** button is the pressed action button, or null when the notification itself was tapped. */
    void onPushNotificationOpened(PushMessage message, ActionButton button);
}
