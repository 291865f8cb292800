/*
 * Coordinates push notifications as a singleton. Construction loads the persisted PushStorage and
 * checks Play Services. It then either reuses a saved token or asks Firebase for one, reporting
 * the token as a metric and to the listener. Incoming messages carrying "_k" are counted and
 * handed to PushDataTask. Opened notifications arrive through onPushOpened or handleIntent and
 * reach processPush. processPush skips push ids it has already handled, notifies or queues for the
 * listener, runs the action, and records an opened metric. Icon settings made before the storage
 * exists are held in fields until loadStorage moves them in. The storage is persisted under the
 * key "PS".
 */
package com.eltenix.push;

import android.content.Context;
import android.content.Intent;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.utils.IOUtils;
import com.eltenix.core.utils.log.CoreLog;
import com.eltenix.push.utils.PlayServices;
import com.eltenix.push.utils.PushPrefs;
import com.eltenix.push.utils.MetricsSender;
import com.eltenix.push.utils.PushDataTask;
import com.eltenix.push.data.PushMessage;
import com.eltenix.push.data.metrics.PushOpenedMetric;
import com.eltenix.push.data.metrics.PushReceivedMetric;
import com.eltenix.push.data.metrics.TokenMetric;
import com.eltenix.push.logic.PushStorage;
import com.eltenix.push.logic.notification.ActionButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import java.util.LinkedList;
import java.util.Map;

public class PushManager {

    private static PushManager instance;

    /**
     * Stays null until setListener is called; notifications opened before then are queued in the
     * pending lists.
     */
    private PushListener listener;

    private PushStorage storage;

    /**
     * pendingMessages and pendingButtons form paired queues. processPush adds to the front of
     * both, and setListener removes from the end of both, so entries must always be added and
     * removed together; a button entry may be null.
     */
    private LinkedList<PushMessage> pendingMessages = new LinkedList<>();

    private LinkedList<ActionButton> pendingButtons = new LinkedList<>();

    /**
     * Holds an empty or null value until a token is loaded or registered; setListener replays a
     * non-empty token to a newly set listener.
     */
    private String token;
    /**
     * The three icon fields hold values only while storage is null, and 0 means nothing is
     * waiting.
     */
    private int smallIcon;
    private int largeIcon;
    private int smallIconColor;

    /**
     * Writes straight into the storage once it is loaded; before that, the value waits in the
     * field until loadStorage applies it.
     */
    public void setSmallIconColor(int smallIconColor) {
        if (storage != null) {
            storage.setSmallIconColor(smallIconColor);
        } else
            this.smallIconColor = smallIconColor;
    }

    /**
     * Persists both the push preferences and the storage, under the same "PS" key that loadStorage
     * reads.
     */
    public void saveState(Context context) {
        PushPrefs.save(context);
        IOUtils.saveStorage(context, storage, "PS", false);
    }

    public PushListener getListener() {
        return listener;
    }

    /**
     * Also loads the storage the first time a context is available; handleIntent relies on this
     * before it uses storage. Returns null if the context cannot be obtained.
     */
    private Context resolveContext() {
        try {
            Context ctx = SDKClient.getInstance().getContext();
            if (ctx != null && storage == null)
                loadStorage(ctx);
            return ctx;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setSmallIcon(int drawableId) {
        if (storage != null) {
            storage.setSmallIcon(drawableId);
        } else this.smallIcon = drawableId;
    }

    /**
     * The first call runs the constructor, which may start push registration.
     */
    public static PushManager getInstance() {
        return (instance == null) ? instance = new PushManager() : instance;
    }

    private void registerForPush(final Context context) {
        try {
            // Registration is asynchronous: onComplete runs later, possibly after the constructor
            // has returned.
            FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed task whose exception or message is null reports nothing to the
                        // listener.
                        if (!task.isSuccessful()) {
                            Exception exception = task.getException();
                            if (exception != null && exception.getMessage() != null) {
                                onRegistrationFailed(exception);
                            }
                        } else {
                            InstanceIdResult instanceIdResult = task.getResult();
                            if (instanceIdResult != null) {
                                // The token is saved and sent as a metric before the field is set
                                // and the listener is told.
                                String token = task.getResult().getToken();
                                saveToken(context, token);
                                PushManager.this.token = token;

                                if (listener != null)
                                    listener.onRegisteredForPushNotifications(PushManager.this.token);
                            }
                        }
                    }
                });
        } catch (Exception e) {
            onRegistrationFailed(e);
        } catch (Error e) {
            CoreLog.e("ElteNix", e.getMessage());
            if (listener != null)
                listener.onFailedToRegisteredForPushNotifications(e.getMessage());
        }
    }

    /**
     * With no context, the instance stays without storage or a token.
     */
    private PushManager() {
        final Context context = resolveContext();
        if (context == null)
            return;
        // The listener is always null here, because setListener cannot have been called on an
        // instance that is still being constructed.
        if (PlayServices.isAvailable(context, listener)) {
            initPush(context);
        } else {
            CoreLog.d("ElteNix", "Play services not exist");
        }
    }

    private void initPush(Context context) {
        // PushPrefs.getToken must return a non-null string here; an empty string means no token is
        // saved and starts registration.
        token = PushPrefs.getToken(context);
        if (token.isEmpty()) {
            registerForPush(context);
        } else {
            // An existing token is queued as a metric again on every construction, and buffered
            // SDK events are flushed.
            MetricsSender.addMetric(context, new TokenMetric(token));
            SDKClient.getInstance().sendBufferedEvents();
        }
    }

    /**
     * A null listener is ignored. Otherwise the known token is replayed, and queued notifications
     * are delivered oldest first.
     */
    public void setListener(PushListener listener) {
        if (listener == null)
            return;
        this.listener = listener;
        if (token != null && token.length() > 0)
            this.listener.onRegisteredForPushNotifications(token);

        while (pendingMessages.size() > 0) {
            // Example: if m1 was opened and then m2, the queue is [m2, m1], so removeLast delivers
            // m1 first, paired with its own button.
            PushMessage m = pendingMessages.removeLast();
            ActionButton b = pendingButtons.removeLast();
            this.listener.onPushNotificationsReceived(m.getData());
            // Hidden messages are reported only as received, never as opened.
            if (!m.isHidden())
                listener.onPushNotificationOpened(m, b);
        }
    }

    void onRemoteMessage(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Messages without "_k" are ignored; with it, a received metric is recorded for that
        // numeric id and the data is handed to PushDataTask.
        if (data.containsKey("_k")) {
            int pushId = Integer.parseInt(data.get("_k"));
            PushReceivedMetric pushReceivedMetric = new PushReceivedMetric(pushId);
            MetricsSender.addMetric(context, pushReceivedMetric);
            new PushDataTask().execute(context, data);
        }
    }

    public void handleIntent(Intent intent) {
        Context context = resolveContext();
        if (context != null) {
            PushMessage msg = (PushMessage) intent.getSerializableExtra("com.eltenix.android.MESSAGE_BUNDLE");
            String actionID = intent.getStringExtra("com.eltenix.android.BUTTON_ID");
            // Removing the extras means that handling the same intent again finds no message.
            intent.removeExtra("com.eltenix.android.MESSAGE_BUNDLE");
            intent.removeExtra("com.eltenix.android.BUTTON_ID");

            if (msg != null) {
                // storage is expected to be loaded at this point by resolveContext.
                storage.pushMessage(msg);
                storage.pushActionId(actionID);
            }

            // Processes every notification still stored, including ones saved earlier, each paired
            // with the action id stored alongside it.
            while (storage.hasStoredNotifications()) {
                PushMessage nextMessage = storage.popMessage();
                String nextAction = storage.popActionId();
                processPush(context, nextAction, nextMessage);
            }
        }
    }

    public PushStorage getStorage() {
        return storage;
    }

    public void setLargeIcon(int largeIcon) {
        if (storage != null) {
            storage.setLargeIcon(largeIcon);
        } else this.largeIcon = largeIcon;
    }

    public void onPushReceived(PushMessage pushMessage) {
        if (listener != null) {
            listener.onPushNotificationsReceived(pushMessage.getData());
        }
    }

    /**
     * When a listener exists, it is notified immediately and the message is marked performed, so
     * processPush does not notify it a second time.
     */
    public void onPushOpened(Context context, PushMessage message, String buttonId) {
        boolean sdkInit = SDKClient.getInstance().isInitialized();

        if (listener != null) {
            ActionButton button = findButton(message, buttonId);
            listener.onPushNotificationOpened(message, button);
            message.perform();
        }
        // Loads the storage if it is still missing, before the message and button id are recorded.
        if (storage == null)
            loadStorage(context);
        storage.pushMessage(message);
        storage.pushActionId(buttonId);

        // Full processing happens only once the SDK is initialized; otherwise only an opened
        // metric is queued. Either way the message leaves the storage with its button id.
        if (sdkInit)
            processPush(context, storage.popActionId(), storage.popMessage());
        else
            MetricsSender.addMetric(context, new PushOpenedMetric(storage.popMessage().getSystemId(), storage.popActionId()));
        saveState(context);
    }

    /**
     * Returns early on a null context and loads the storage if it is still missing.
     */
    private void processPush(Context context, String buttonId, PushMessage message) {
        if (context == null) {
            return;
        }
        if (storage == null) {
            storage = IOUtils.loadStorage(context, PushStorage.class, "PS", false);
        }

        int systemId = message.getSystemId();
        ActionButton button = findButton(message, buttonId);

        // A system id that was already handled is skipped, unless the message comes from the API
        // source.
        if (storage.isPushIdExist(systemId) && !message.isApiSource()) {
            CoreLog.i("ElteNix", "You have already clicked on this push. Skipped...");
        } else {

            // The performed flag keeps the listener from hearing about the same message twice.
            if (!message.isPerformed()) {
                if (listener != null) {
                    if (!message.isHidden()) {
                        listener.onPushNotificationOpened(message, button);
                        message.perform();
                    }
                } else {
                    // Without a listener, the message and button are queued at the front, for
                    // setListener to deliver later.
                    pendingMessages.addFirst(message);
                    pendingButtons.addFirst(button);
                }
            }

            // Hidden messages never start an activity.
            if (!message.isHidden()) {
                PushActionHandler pushActionHandler = new PushActionHandler(context);
                pushActionHandler.handleAction(message, button);
            }


            // The opened metric is sent right away, and only then is the id recorded, so later
            // openings of this push are skipped.
            sendPushMetric(context, systemId, buttonId);
            storage.addPushId(systemId);
        }
        // The storage is saved whether or not the push was skipped.
        IOUtils.saveStorage(context, storage, "PS", false);
    }

    /**
     * Returns null when no button id is given or when no action's id equals it.
     */
    private ActionButton findButton(PushMessage message, String buttonId) {
        if (buttonId == null)
            return null;
        for (ActionButton b : message.getActions())
            if (b.getId().equals(buttonId))
                return b;
        return null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Example: setSmallIcon(5) called before loading stores 5 in smallIcon; here it is forwarded
     * into the new storage and the field is reset to 0. A value of 0 is treated as unset, so it is
     * never forwarded.
     */
    private void loadStorage(Context context) {
        storage = IOUtils.loadStorage(context, PushStorage.class, "PS", false);
        // Apply icon settings that were made before the storage was loaded
        if (smallIcon != 0) {
            setSmallIcon(smallIcon);
            smallIcon = 0;
        }
        if (smallIconColor != 0) {
            setSmallIconColor(smallIconColor);
            smallIconColor = 0;
        }
        if (largeIcon != 0) {
            setLargeIcon(largeIcon);
            largeIcon = 0;
        }
    }

    /**
     * Queues the opened metric and then asks MetricsSender to send the queued metrics immediately.
     */
    private void sendPushMetric(Context context, int pushId, String buttonId) {
        PushOpenedMetric pushOpenedMetric = new PushOpenedMetric(pushId, buttonId);
        MetricsSender.addMetric(context, pushOpenedMetric);
        MetricsSender.sendMetrics(context);
    }

    private void onRegistrationFailed(Exception e) {
        CoreLog.e("ElteNix", e.getMessage());
        if (listener != null)
            listener.onFailedToRegisteredForPushNotifications(e.getMessage());
    }

    /**
     * Saves the token to preferences, queues it as a metric and asks the SDK to send its buffered
     * events.
     */
    private void saveToken(Context context, String token) {
        PushPrefs.saveToken(context, token);
        TokenMetric tokenMetric = new TokenMetric(token);
        MetricsSender.addMetric(context, tokenMetric);
        SDKClient.getInstance().sendBufferedEvents();
    }
}
