/*
 * Checks that the application's start and MainActivity's start bring up each component they depend
 * on: the downloader with its custom file strategy, the platform SDK, device facts, the network
 * manager, SDKClient and the push storage. The logged helper lets these tests and the others in
 * the document check behavior by prefix-matching log messages captured by ShadowLog.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.robolectric.RuntimeEnvironment;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.push.PushManager;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.file.CustomProcessFileStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tortafen.octomobsdk.TortaFenHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** the app's start installs OkDownload with the custom strategy and the platform SDK. */
    @Test
    public void applicationStartInstallsDownloaderAndPlatformSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CBApplication);
        assertTrue(OkDownload.with().processFileStrategy() instanceof CustomProcessFileStrategy);
        // Prints the name of the file strategy class to the test output; the assertion on the
        // previous line is what the test checks.
        System.out.println("CBApplication started; OkDownload file strategy: "
                + OkDownload.with().processFileStrategy().getClass().getSimpleName());
        // The platform SDK must be ready straight after the application's start, and the "publish
        // type STANDALONE" log confirms the mode it started in.
        assertTrue(TortaFenHelper.getInstance().isReadyForUse());
        assertTrue(logged("TortaFen", "publish type STANDALONE"));
    }

    /** the main screen starts device facts, network, platform SDK, eltenix SDK and push. */
    @Test
    public void mainScreenStartsEveryPart() {
        // One full activity setup must start every part. The SDKClient is bound to the application
        // context rather than to the activity.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertFalse(DeviceInfo.msaInfo.getOAID().isEmpty());
        assertNotNull(activity.networkManager);
        assertTrue(SDKClient.getInstance().isInitialized());
        assertEquals(activity.getApplicationContext(), SDKClient.getInstance().getContext());
        assertNotNull(PushManager.getInstance().getStorage());
        // The platform SDK signed a guest in, so the game's login gets event 0.
        activity.platformSDK.sdkLogin();
        // Only the start of the message is matched, so the rest of the login JSON may vary.
        assertTrue(logged("MainActivity", "onSdkEvent 0 {\"isOk\":true"));
    }

    /**
     * Returns true if any message under the tag begins with start. Matches stay visible until
     * ShadowLog is cleared, so an earlier log within the same test can satisfy a later check.
     */
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.startsWith(start))
                return true;
        return false;
    }
}
