/*
 * Receives push messages from the push service and hands them to PushManager.
 */
package com.eltenix.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushManager.getInstance().onRemoteMessage(this, message);
    }
}
