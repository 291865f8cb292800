/*
 * Turns a received push data map into a PushMessage, tells PushManager, and unless the message is
 * hidden posts its notification. Tapping the notification, or one of its buttons, opens the app's
 * launch activity with the message (and the button id), where PushManager.handleIntent takes it.
 */
package com.eltenix.push.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.eltenix.core.utils.log.CoreLog;
import com.eltenix.push.PushManager;
import com.eltenix.push.data.PushMessage;
import com.eltenix.push.logic.PushStorage;
import com.eltenix.push.logic.notification.ActionButton;

import java.util.Map;

/**
 * Handles one received push in two steps: doInBackground builds the PushMessage from the data map,
 * then onPostExecute, on the main thread, tells PushManager and posts a notification unless the
 * message is hidden. The notification and each of its buttons open the launch activity through
 * their own PendingIntent.
 */
public class PushDataTask extends AsyncTask<Object, Void, PushMessage> {

    private static final String CHANNEL_ID = "eltenix_push";

    /**
     * Set in doInBackground and read later by showNotification and openIntent, so those work only
     * after it runs.
     */
    private Context context;

    /** params: the Context, then the message's data map. */
    @Override
    @SuppressWarnings("unchecked")
    protected PushMessage doInBackground(Object... params) {
        context = ((Context) params[0]).getApplicationContext();
        try {
            // A malformed buttons array makes PushMessage throw; the push is then logged and
            // dropped.
            return new PushMessage((Map<String, String>) params[1]);
        } catch (Exception e) {
            CoreLog.e("ElteNix", "Bad push data: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(PushMessage message) {
        if (message == null)
            return;
        // PushManager hears of hidden messages too; only the notification is skipped.
        PushManager.getInstance().onPushReceived(message);
        if (!message.isHidden())
            showNotification(message);
    }

    private void showNotification(PushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 on, a notification is posted to a channel, so the channel is created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));

        PushStorage storage = PushManager.getInstance().getStorage();
        if (storage == null)
            storage = new PushStorage(); // not loaded yet: no icons set
        // A zero small icon means none was set, so the app's own icon is used.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(storage.getSmallIcon() != 0 ? storage.getSmallIcon() : context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getText())
                .setAutoCancel(true)
                .setContentIntent(openIntent(message, null, 0));
        if (storage.getLargeIcon() != 0)
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), storage.getLargeIcon()));
        if (storage.getSmallIconColor() != 0)
            builder.setColor(storage.getSmallIconColor());
        // Index 0 is the notification's own intent; the buttons take 1, 2 and so on.
        int i = 0;
        for (ActionButton button : message.getActions())
            builder.addAction(0, button.getTitle(), openIntent(message, button.getId(), ++i));
        manager.notify(message.getSystemId(), builder.build());
    }

    private PendingIntent openIntent(PushMessage message, String buttonId, int index) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets the activity start from outside an activity; SINGLE_TOP sends the intent
        // to a running top instance through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.eltenix.android.MESSAGE_BUNDLE", message);
        if (buttonId != null)
            intent.putExtra("com.eltenix.android.BUTTON_ID", buttonId);
        // Request codes differ per notification and per button so FLAG_UPDATE_CURRENT does not
        // overwrite another intent's extras: push 7 gives 112 for the notification and 113 and 114
        // for two buttons.
        return PendingIntent.getActivity(context, message.getSystemId() * 16 + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
