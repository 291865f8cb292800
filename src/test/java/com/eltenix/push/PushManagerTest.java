/*
 * Runs PushManager and PushMessagingService in Robolectric from token registration through receipt
 * to opening. MainActivity is started with or without a package that stands for Play services.
 * Pushes are built as data maps whose "_k" serves both as the push id and as the notification id.
 * A listener records every callback as a string, so order and duplicates can be compared. Metrics
 * are read back from the persisted MetricsStorage, and await idles the main looper until a
 * notification is posted or the listener hears of a hidden push.
 */
package com.eltenix.push;

import static com.eltenix.core.logic.SDKClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.eltenix.core.logic.MetricsStorage;
import com.eltenix.core.utils.IOUtils;
import com.eltenix.push.data.PushMessage;
import com.eltenix.push.logic.notification.ActionButton;
import com.eltenix.push.utils.PushPrefs;
import com.google.firebase.messaging.RemoteMessage;
import com.quavalin.cs.MainActivity;
import com.quavalin.cs.MainActivityTest;
import com.quavalin.cs.R;
import com.quavalin.cs.TestCBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    /**
     * One button, b1, with a SHARE action whose text is "look"; pressing it is expected to start
     * ACTION_SEND with that text.
     */
    private static final String BUTTONS = "[{\"id\":\"b1\",\"title\":\"Share\",\"action_type\":\"SHARE\",\"action\":\"look\"}]";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback appends a line such as "opened 2 b1" or "opened 1 null", so one list equality
     * checks both content and order.
     */
    private final PushListener listener = new PushListener() {
        public void onRegisteredForPushNotifications(String token) { heard.add("token " + token); }
        public void onFailedToRegisteredForPushNotifications(String error) { heard.add("failed"); }
        public void onPushNotificationsReceived(Map<String, String> data) { heard.add("received " + data.get("_k")); }
        public void onPushNotificationOpened(PushMessage message, ActionButton button) {
            heard.add("opened " + message.getSystemId() + " " + (button == null ? null : button.getId()));
        }
    };

    /**
     * Installing a package named com.google.android.gms lets the Play services check pass; without
     * it, "Play services not exist" is logged and no token is fetched.
     */
    private ActivityController<MainActivity> start(boolean playServices) {
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(gms);
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private MetricsStorage buffered() {
        return IOUtils.loadStorage(app, MetricsStorage.class, MetricsStorage.STORAGE_KEY, false);
    }

    /**
     * Pairs are read two at a time, so an odd number of keysAndValues throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> push(String id, String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        data.put("_k", id);
        for (int i = 0; i < keysAndValues.length; i += 2)
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        return data;
    }

    /** Hands data to the messaging service as the push service would, and waits for its handling. */
    private Notification receive(Map<String, String> data) throws Exception {
        // onMessageReceived must buffer the received metric before it returns, because the count
        // is checked right after the call, without idling the looper.
        int before = buffered().getMetrics().size();
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(data));
        int id = Integer.parseInt(data.get("_k"));
        assertEquals(before + 1, buffered().getMetrics().size());
        // A shown push ends the wait by its notification. A hidden one ends it with a new listener
        // call, because hidden pushes post no notification and receive then returns null.
        int reported = heard.size();
        await(() -> shadowOf(notifications).getNotification(id) != null
                || ("true".equals(data.get("hidden")) && heard.size() > reported));
        return shadowOf(notifications).getNotification(id);
    }

    /**
     * Copies the intent saved in the PendingIntent, so the test can hand it to the activity as if
     * the notification had been tapped.
     */
    private static Intent savedIntent(PendingIntent pendingIntent) {
        return new Intent(shadowOf(pendingIntent).getSavedIntent());
    }

    /** a fresh install gets a token, saves it, queues it and tells the listener. */
    @Test
    public void registrationGetsSavesAndReportsToken() {
        // With Play services present, starting the activity fetches a token, saves it in PushPrefs
        // and queues it as people data.
        start(true);
        String token = PushPrefs.getToken(app);
        assertTrue(token.length() > 0);
        assertEquals(Collections.singletonList("{\"push_token\":\"" + token + "\"}"), buffered().getPeopleData());
        // A listener set after registration is told of the current token at once.
        PushManager.getInstance().setListener(listener);
        assertEquals(Collections.singletonList("token " + token), heard);
    }

    /** a saved token is reused and queued again; without Play services nothing happens. */
    @Test
    public void registrationReusesSavedTokenAndNeedsPlayServices() {
        // Without Play services, the saved token stays empty and nothing is buffered.
        start(false);
        assertTrue(MainActivityTest.logged("ElteNix", "Play services not exist"));
        assertEquals("", PushPrefs.getToken(app));
        assertEquals(0, buffered().size());

        PushPrefs.saveToken(app, "saved-token");
        // Resetting the PushManager singleton's "instance" field makes the next start build a
        // fresh manager, which finds "saved-token" in the prefs.
        TestCBApplication.clear(PushManager.class, "instance");
        start(true);
        PushManager.getInstance().setListener(listener);
        assertEquals(Collections.singletonList("token saved-token"), heard);
        assertEquals(Collections.singletonList("{\"push_token\":\"saved-token\"}"), buffered().getPeopleData());
    }

    /** a message with "_k" is counted, reported and shown, unless hidden; without it, ignored. */
    @Test
    public void receivedMessagesAreCountedReportedAndShown() throws Exception {
        start(false);
        PushManager.getInstance().setListener(listener);
        // Title, text and the button's title all come from the data map. The small icon defaults
        // to the app's icon, and the received metric carries push_id 5.
        Notification shown = receive(push("5", "title", "Hi", "text", "There", "buttons", BUTTONS));
        assertEquals("Hi", shadowOf(shown).getContentTitle());
        assertEquals("There", shadowOf(shown).getContentText());
        assertEquals("Share", shown.actions[0].title);
        assertEquals(app.getApplicationInfo().icon, shown.getSmallIcon().getResId());
        assertTrue(buffered().getMetrics().get(0).contains("\"push_id\":5"));

        // A message without "_k" adds no metric, makes no listener call and posts no notification,
        // as the counts below show.
        Robolectric.setupService(PushMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("title", "no id")));
        // A hidden push is counted and reported to the listener but not shown, so after push 5 and
        // push 6 exactly one notification exists.
        assertNull(receive(push("6", "hidden", "true")));
        assertEquals(Arrays.asList("received 5", "received 6"), heard);
        assertEquals(2, buffered().getMetrics().size());
        assertEquals(1, shadowOf(notifications).size());
    }

    /** opening runs the action (a pressed button's wins) once a push, sending opened metrics. */
    @Test
    public void openedPushesRunTheirActionOnce() throws Exception {
        ActivityController<MainActivity> main = start(false);
        Notification shown = receive(push("7", "action_type", "URL", "action", "example.org", "buttons", BUTTONS));
        main.newIntent(savedIntent(shown.contentIntent));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org", view.getDataString());
        assertTrue(buffered().getMetrics().get(1).contains("\"event\":\"push_opened\""));

        // A second opening of push 7, this time through its button, starts nothing and is only
        // logged.
        main.newIntent(savedIntent(shown.actions[0].actionIntent)); // the same push again
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(MainActivityTest.logged("ElteNix", "You have already clicked on this push"));

        // For a push whose source is "api", the button's SHARE action overrides the push's URL
        // action. Both presses start a share, so the open-once rule does not block this push.
        Notification api = receive(push("8", "source", "api", "action_type", "URL", "action", "https://a.example", "buttons", BUTTONS));
        main.newIntent(savedIntent(api.actions[0].actionIntent));
        main.newIntent(savedIntent(api.actions[0].actionIntent));
        for (int i = 0; i < 2; i++) {
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("look", share.getStringExtra(Intent.EXTRA_TEXT));
        }

        // Opening a hidden push starts no activity but still buffers a metric with push_id 9.
        PushManager.getInstance().onPushOpened(app, new PushMessage(push("9", "hidden", "true", "action_type", "URL", "action", "x.example")), null);
        assertNull(shadowOf(app).getNextStartedActivity());
        List<String> metrics = buffered().getMetrics();
        assertTrue(metrics.get(metrics.size() - 1).contains("\"push_id\":9"));
    }

    /** a push opened before the SDK starts is counted once, with its button, and not taken again. */
    @Test
    public void pushOpenedBeforeTheSdkStartsIsCountedOnce() throws Exception {
        // An opening that arrives before MainActivity starts is kept and later buffered exactly
        // once, with the pressed button's id.
        PushManager.getInstance().onPushOpened(app, new PushMessage(push("4", "buttons", BUTTONS)), "b1");
        start(false);
        List<String> metrics = buffered().getMetrics();
        assertEquals(1, metrics.size());
        assertTrue(metrics.get(0).contains("\"button_id\":\"b1\""));
    }

    /** openings before a listener are queued and delivered oldest first with their buttons. */
    @Test
    public void listenerGetsTokenAndQueuedOpeningsOldestFirst() throws Exception {
        // Both openings happen after registration but before a listener exists. setListener
        // reports the token first, then each queued push as "received" followed by "opened",
        // oldest first.
        start(true);
        PushManager.getInstance().onPushOpened(app, new PushMessage(push("1")), null);
        PushManager.getInstance().onPushOpened(app, new PushMessage(push("2", "buttons", BUTTONS)), "b1");
        PushManager.getInstance().setListener(listener);
        assertEquals(Arrays.asList("token " + PushPrefs.getToken(app), "received 1", "opened 1 null",
                "received 2", "opened 2 b1"), heard);
    }

    /** icons set before the storage loads are applied to it, and the notification uses them. */
    @Test
    public void iconsSetEarlyReachTheNotification() throws Exception {
        // The icons and color are set while getStorage is still null; they must be carried into
        // the storage once start loads it.
        PushManager.getInstance().setSmallIcon(android.R.drawable.ic_dialog_info);
        PushManager.getInstance().setLargeIcon(R.mipmap.ic_launcher);
        PushManager.getInstance().setSmallIconColor(0xFF00897B);
        assertNull(PushManager.getInstance().getStorage());
        start(false);
        assertEquals(android.R.drawable.ic_dialog_info, PushManager.getInstance().getStorage().getSmallIcon());

        // The posted notification uses the early small icon and color and carries a large icon.
        Notification shown = receive(push("3", "title", "Icons"));
        assertEquals(android.R.drawable.ic_dialog_info, shown.getSmallIcon().getResId());
        assertEquals(0xFF00897B, shown.color);
        assertNotNull(shown.getLargeIcon());
    }
}
