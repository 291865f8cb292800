/*
 * Runs the metrics buffer and the Graph profile fetch against local HTTP servers inside
 * Robolectric. Each test adds metrics through MetricsSender, which persists them in a
 * MetricsStorage. It then asks for a send and polls with await, which idles the main looper, until
 * the server's recorded batches or the persisted buffer reach the expected state. Error-level
 * entries under the SDK's log tag serve as the signal that a failed request has been handled.
 * PushManagerTest reuses await.
 */
package com.eltenix.core.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.eltenix.core.utils.IOUtils;
import com.eltenix.core.utils.facebook.FacebookProfileFetcher;
import com.eltenix.push.data.metrics.PushReceivedMetric;
import com.eltenix.push.data.metrics.TokenMetric;
import com.eltenix.push.utils.MetricsSender;
import com.facebook.AccessToken;
import com.quavalin.cs.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class SDKClientTest {

    private StandInServers servers;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The servers listen on the two given ports, and the keystore path and password come from
        // JVM system properties, so the test run must define graph.keystore and graph.password.
        servers = new StandInServers(8089, 443, System.getProperty("graph.keystore"), System.getProperty("graph.password"));
        // Starting MainActivity brings up the SDK, as MainActivityTest checks, before any metric
        // is added.
        context = Robolectric.setupActivity(MainActivity.class).getApplicationContext();
    }

    @After
    public void tearDown() {
        // Stopping the servers frees their ports for the next test, and clearing the current
        // access token keeps a signed-in user from leaking into another test's profile fetch.
        servers.stop();
        AccessToken.setCurrentAccessToken(null);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round first checks done, then fails once the ten-second deadline passes, then idles
        // the main looper so that posted callbacks run, then sleeps 20 ms. That allows about 500
        // rounds before the test times out.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static long errors() {
        // Counts only error-level entries, so the tests that stop the server wait for exactly two
        // of them: the failed request and the follow-up message.
        return ShadowLog.getLogsForTag("ElteNix").stream().filter(item -> item.type == Log.ERROR).count();
    }

    private MetricsStorage buffered() {
        // Reads the MetricsStorage as persisted under STORAGE_KEY, so the assertions see what
        // would survive a restart rather than any in-memory copy.
        return IOUtils.loadStorage(context, MetricsStorage.class, MetricsStorage.STORAGE_KEY, false);
    }

    /** buffered metrics reach the server and leave the buffer; what came later stays. */
    @Test
    public void bufferedMetricsAreSentAndCleared() throws Exception {
        SDKClient.getInstance().sendBufferedEvents(); // nothing buffered: no request
        MetricsSender.addMetric(context, new PushReceivedMetric(7));
        MetricsSender.addMetric(context, new TokenMetric("tok"));
        MetricsSender.sendMetrics(context);
        // Added after sendMetrics, push 8 must not be in the batch in flight, yet it must survive
        // the clearing that follows a successful send.
        MetricsSender.addMetric(context, new PushReceivedMetric(8)); // not in the batch sent
        // The wait ends when the buffer holds one entry: 7 and the token were sent and removed,
        // and 8 remains.
        await(() -> buffered().size() == 1);

        assertEquals(1, servers.batches.size());
        JSONObject batch = new JSONObject(servers.batches.get(0));
        // A PushReceivedMetric goes into the "metrics" array, while a TokenMetric goes into
        // "people" as push_token, so one batch carries both arrays.
        assertEquals(7, batch.getJSONArray("metrics").getJSONObject(0).getInt("push_id"));
        assertEquals("tok", batch.getJSONArray("people").getJSONObject(0).getString("push_token"));
        assertEquals(1, batch.getJSONArray("metrics").length());
        assertTrue(buffered().getMetrics().get(0).contains("\"push_id\":8"));
    }

    /** a send asked for while one is in flight posts only what came after it. */
    @Test
    public void secondSendPostsOnlyTheNewMetrics() throws Exception {
        MetricsSender.addMetric(context, new PushReceivedMetric(601));
        MetricsSender.sendMetrics(context);
        MetricsSender.addMetric(context, new PushReceivedMetric(602));
        MetricsSender.sendMetrics(context);
        // Both the post of 601 and the post of 602 must reach the server, and the buffer must be
        // empty afterwards.
        await(() -> servers.batches.size() == 2 && buffered().size() == 0);

        // Each batch carries exactly one metric: i = 0 expects 601 and i = 1 expects 602, so the
        // second send did not post 601 again.
        for (int i = 0; i < 2; i++) {
            JSONObject batch = new JSONObject(servers.batches.get(i));
            assertEquals(1, batch.getJSONArray("metrics").length());
            assertEquals(601 + i, batch.getJSONArray("metrics").getJSONObject(0).getInt("push_id"));
        }
    }

    /** with the server down the metrics stay buffered. */
    @Test
    public void unsentMetricsStayBuffered() throws Exception {
        // With no server listening, the request fails and the buffer must keep push 9.
        servers.stop();
        MetricsSender.addMetric(context, new PushReceivedMetric(9));
        MetricsSender.sendMetrics(context);
        await(() -> errors() == 2); // the failed request, then "Metrics not sent"
        assertEquals(1, buffered().size());
    }

    /** the signed-in user's profile from the Graph API; no token, no request. */
    @Test
    public void facebookProfileIsFetchedForTheCurrentToken() throws Exception {
        AtomicReference<JSONObject> profile = new AtomicReference<>();
        // Without a current access token, one idle of the looper is enough to show that the
        // callback never runs.
        FacebookProfileFetcher.getInstance().fetchFacebookProfile(profile::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(profile.get());

        // The token's user id "1001" must come back as the profile's "id", as the server answers
        // for that user.
        AccessToken.setCurrentAccessToken(new AccessToken("secret", "1001"));
        FacebookProfileFetcher.getInstance().fetchFacebookProfile(profile::set);
        await(() -> profile.get() != null);
        assertEquals("1001", profile.get().getString("id"));
    }

    /** a body that is no JSON object (here: none, the server is down) gives no callback. */
    @Test
    public void facebookProfileFailureIsOnlyLogged() throws Exception {
        // With the servers stopped there is no body to parse, so the two errors are logged and the
        // callback is never invoked.
        servers.stop();
        AccessToken.setCurrentAccessToken(new AccessToken("secret", "1001"));
        AtomicReference<JSONObject> profile = new AtomicReference<>();
        FacebookProfileFetcher.getInstance().fetchFacebookProfile(profile::set);
        await(() -> errors() == 2); // the failed request, then the body that did not parse
        assertNull(profile.get());
    }
}
