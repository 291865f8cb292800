/*
 * Checks DeviceInfo's device facts against a Robolectric MainActivity, together with the network
 * callback that MainActivity registers. The network test feeds capability changes and losses
 * straight into the registered callback and reads the resulting state back from networkManager and
 * from the log. The other tests cover the msa id fallbacks, the asset listing, the clipboard, the
 * language choice and the screen shape, several of them by changing Robolectric's shadows between
 * calls.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** the registered callback reports validated/Wi-Fi changes and losses to MainActivity. */
    @Test
    public void networkCallbackReportsStatusToMainActivity() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes the first callback registered with the ConnectivityManager, which is expected to
        // be MainActivity's.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Ethernet without VALIDATED must report the network as unavailable, yet it still counts
        // as Wi-Fi here.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps);
        assertFalse(activity.networkManager.isAvailable());
        assertTrue(activity.networkManager.isWifi());

        // Once VALIDATED is added, the network becomes available; onLost makes it unavailable
        // again, and each change is logged with both flags.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps);
        assertTrue(activity.networkManager.isAvailable());
        callback.onLost(ShadowNetwork.newInstance(1));
        assertFalse(activity.networkManager.isAvailable());
        assertTrue(MainActivityTest.logged("MainActivity", "onNetworkStatusChanged available=false wifi=true"));
        assertTrue(MainActivityTest.logged("MainActivity", "onNetworkStatusChanged available=true wifi=true"));
    }

    /** app name, version and the msa id with its Android id and permission fallbacks. */
    @Test
    public void deviceFactsAndMsaIdFallbacks() {
        assertEquals("Quavalin", DeviceInfo.getAppName(activity));
        assertEquals(46, DeviceInfo.getVersionCode(activity));
        // By default the msa id is the OAID that MainActivity's start stored in msaInfo, and that
        // OAID is not empty.
        assertEquals(DeviceInfo.msaInfo.getOAID(), DeviceInfo.getmsaId(activity));
        assertFalse(DeviceInfo.getmsaId(activity).isEmpty());

        // With an empty MsaInfo and no phone-state permission, the result is "" and a permission
        // request with code 102 is made.
        DeviceInfo.msaInfo = new MsaInfo(); // no OAID known
        assertEquals("", DeviceInfo.getmsaId(activity));
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once an Android id exists and READ_PHONE_STATE is granted, that id is returned in place
        // of the OAID.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("a1b2", DeviceInfo.getmsaId(activity));
    }

    /** the framework's own asset folder, as every device has it. */
    @Test
    public void assetPathsJoinAFoldersEntries() {
        // The names of the entries in the folder are joined with commas and no spaces, in listing
        // order.
        assertEquals("android-logo-mask.png,android-logo-shine.png,clock_font.png,progress_font.png",
                DeviceInfo.getAssetPaths(activity, "images"));
        // A folder that does not exist yields an empty string rather than an exception.
        assertEquals("", DeviceInfo.getAssetPaths(activity, "no-such-folder"));
    }

    @Test
    public void copyTextPutsAPlainTextNote() {
        DeviceInfo.copyText(activity, "hello");
        // The copy is posted to the main looper, so the looper is idled before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("note", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /** the saved choice, else the locale, limited to BuildConfig.langCodes. */
    @Test
    public void languageIsLimitedToSupportedCodes() {
        // The device locale's code is replaced by a supported one.
        assertEquals("ru", DeviceInfo.getLanguage(activity)); // locale "en" is unsupported
        // setLanguage stores the code under "langCode" in the "lang" preferences, but getLanguage
        // still answers "ru", because "en" is not among the supported codes.
        DeviceInfo.setLanguage("en", activity);
        assertEquals("en", activity.getSharedPreferences("lang", Context.MODE_PRIVATE).getString("langCode", ""));
        assertEquals("ru", DeviceInfo.getLanguage(activity));
    }

    /** screen shape, with the maker's notch probe when no cutout is reported. */
    @Test
    public void screenShapeAndNotchProbes() {
        // The emulated screen counts as wide, and with no cutout reported there is no notch.
        assertTrue(DeviceInfo.isWideScreen(activity));
        assertEquals(false, DeviceInfo.hasNotchInScreen(activity).get("hasNotchInScreen"));
        assertEquals(24, DeviceInfo.hasNotchInScreen(activity).get("notchHeight")); // the status bar's

        // Setting the maker name through reflection, together with that maker's screen feature,
        // makes the maker-specific probe report a notch.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(true, DeviceInfo.hasNotchInScreen(activity).get("hasNotchInScreen"));
    }
}
