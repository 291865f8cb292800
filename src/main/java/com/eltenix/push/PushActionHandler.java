/*
 * Turns a tapped push notification into an Android activity launch. handleAction chooses the
 * action from the pressed button if there is one, otherwise from the message. dispatchAction sends
 * URL actions to a view intent and SHARE actions to a plain-text send intent. All launches use the
 * context given at construction, and any exception is printed rather than thrown.
 */
package com.eltenix.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltenix.push.data.PushMessage;
import com.eltenix.push.logic.notification.ActionButton;
import com.eltenix.push.logic.notification.ActionType;

public class PushActionHandler {
    private final Context context;

    PushActionHandler(final Context context) {
        this.context = context;
    }

    private void openUrl(Context context, String url) {
        if (url != null) {
            String scheme = "http://";
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = scheme + url;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
        }
    }

    /**
     * A button's own action takes precedence; the message's action is used only when no button was
     * pressed.
     */
    void handleAction(PushMessage pushMessage, ActionButton button) {
        if (button != null)
            dispatchAction(context, button.getActionType(), button.getActionString());
        else
            dispatchAction(context, pushMessage.getActionType(), pushMessage.getActionString());
    }

    private void dispatchAction(Context context, ActionType actionType, String actionString) {
        try {
            if (actionType != null) {
                // A null action type, or any type other than URL and SHARE, does nothing.
                switch (actionType) {
                    case URL:
                        openUrl(context, actionString);
                        break;
                    case SHARE:
                        share(context, actionString);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share(Context context, String actionString) {
        // A null share text skips the launch; the text is sent as EXTRA_TEXT with a text/plain
        // type, so Android can offer a chooser of apps that accept it.
        if (actionString != null) {
            Intent sendIntent = new Intent();
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, actionString);
            sendIntent.setType("text/plain");
            context.startActivity(sendIntent);
        }
    }
}
