/*
 * Drives MainActivity's platformSDK bridge in Robolectric and reads back the events it passes to
 * the game from "onSdkEvent" log lines under MainActivity's tag. Login, logout, pay, analytics,
 * the price list and lifecycle forwarding are each checked through these events or through log
 * lines from the platform SDK. setUp builds a fresh, resumed activity for each test, and the tests
 * that change the SDK's static state restore it or rely on it being reset.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import tortafen.octomobsdk.TortaFen;
import tortafen.octomobsdk.TortaFenHelper;
import tortafen.octomobsdk.shared.LoginState;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {

    private static final String SDK_TAG = "TortaFen SDK test";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The controller is kept so that lifecycleIsForwarded can deliver intents and drive pause,
        // stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The SDK events MainActivity got, as logged: "<event> <data>". */
    private static List<String> events() {
        // Each entry has the form "<event> <data>". For one-digit events, substring(2) leaves only
        // the data, as in "0 {...}" giving "{...}".
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity"))
            if (item.msg.startsWith("onSdkEvent "))
                events.add(item.msg.substring("onSdkEvent ".length()));
        return events;
    }

    /** login info after sign-in, event 3 on a new sign-in while waiting and on sign-out. */
    @Test
    public void loginAndLogoutEvents() throws Exception {
        activity.platformSDK.sdkLogin();
        // The login data's "ext" is itself a JSON string, and its game_user_id must equal the
        // reported userName.
        JSONObject info = new JSONObject(events().get(0).substring(2));
        JSONObject signature = new JSONObject(info.getString("ext"));
        assertTrue(info.getBoolean("isOk"));
        assertEquals("ruaz_ch", info.getString("channelName"));
        assertEquals(signature.getString("game_user_id"), info.getString("userName"));

        // Registering again while signed in raises event 3 with null data. The actions menu's
        // sign-out raises event 3 again and leaves the login state NONE.
        TortaFenHelper.getInstance().register(activity, activity.platformSDK); // a new sign-in
        assertEquals("3 null", events().get(1));
        activity.platformSDK.sdkLogout(); // the actions menu signs out
        assertEquals("3 null", events().get(2));
        assertEquals(LoginState.NONE, TortaFenHelper.getInstance().getLoginState());
        assertEquals(3, events().size());
    }

    /** pay reaches the billing stand-in, which answers unpaid; bad input and no login. */
    @Test
    public void payAnswersUnpaidAndBadArgumentsAreLogged() {
        // With both productId and extraData given, the pay request is answered as unpaid with
        // error code 1.
        activity.platformSDK.sdkPay("{\"productId\":\"p1\",\"extraData\":\"x\"}");
        assertTrue(MainActivityTest.logged(SDK_TAG, "errorCode=1 Not paid: p1"));

        // Clearing the log ensures the following checks see only the new calls.
        ShadowLog.clear();
        // Without extraData, the bridge logs an "sdkPay error" line.
        activity.platformSDK.sdkPay("{\"productId\":\"p1\"}");
        assertTrue(MainActivityTest.logged(SDK_TAG, "sdkPay error =="));
        // After logout, a full pay request produces no errorCode line at all.
        activity.platformSDK.sdkLogout();
        activity.platformSDK.sdkPay("{\"productId\":\"p1\",\"extraData\":\"x\"}");
        assertFalse(MainActivityTest.logged(SDK_TAG, "errorCode="));
    }

    /** action 0 publishes game.entrance, 1 game.levelUp, others nothing. */
    @Test
    public void analyticsEventsByAction() {
        activity.platformSDK.subUserInfo("{\"action\":0,\"roleName\":\"Hero\"}");
        activity.platformSDK.subUserInfo("{\"action\":1,\"gameLv\":\"7\"}");
        // Action 2 publishes nothing, so level 8 never appears.
        activity.platformSDK.subUserInfo("{\"action\":2,\"gameLv\":\"8\"}");
        assertTrue(MainActivityTest.logged("TortaFen", "pubEvent game.entrance=Hero"));
        assertTrue(MainActivityTest.logged("TortaFen", "pubEvent game.levelUp=7"));
        assertFalse(MainActivityTest.logged("TortaFen", "pubEvent game.levelUp=8"));
    }

    /** event 9 keyed by packId; a bad entry is skipped and a later duplicate wins. */
    @Test
    public void priceListKeyedByPackId() throws Exception {
        // The 5 is not an object and is skipped. p1 appears twice, and its later price of 3
        // replaces 1, leaving two keys in the result.
        TortaFen.setPayablePacks("[{\"packId\":\"p1\",\"price\":1},5,{\"packId\":\"p2\",\"price\":2},{\"packId\":\"p1\",\"price\":3}]");
        try {
            activity.platformSDK.noticeGetPriceList("");
        } finally {
            // The payable packs are static, so they are reset even when the call throws, which
            // keeps them from affecting other tests.
            TortaFen.setPayablePacks("[]");
        }
        JSONObject prices = new JSONObject(events().get(0).substring(2));
        assertEquals(2, prices.length());
        assertEquals(3, prices.getJSONObject("p1").getInt("price"));
        assertEquals(2, prices.getJSONObject("p2").getInt("price"));
    }

    /** MainActivity's lifecycle reaches the platform SDK. */
    @Test
    public void lifecycleIsForwarded() {
        // The new intent, the activity result and the back press are each forwarded to the
        // platform SDK.
        controller.newIntent(new Intent("game.OPEN"));
        assertTrue(MainActivityTest.logged("TortaFen", "onNewIntent Intent { act=game.OPEN"));
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        assertTrue(MainActivityTest.logged("TortaFen", "activityResult 5 -1"));
        // Back opens the actions menu, which signs out, so event 3 is the first event this test
        // sees.
        activity.onBackPressed();
        assertEquals("3 null", events().get(0)); // the actions menu signed out

        // Destroying the activity unregisters it from the platform SDK.
        controller.pause().stop().destroy();
        assertTrue(MainActivityTest.logged(SDK_TAG, "onDestroy ====="));
        // After unregistering, opening the menu again reaches no one, so the event count stays at
        // one.
        TortaFenHelper.getInstance().showActionsMenu(); // unregistered: nobody is told
        assertEquals(1, events().size());
    }
}
