/*
 * The main screen. It starts the device facts, the network watcher, the platform SDK bridge, the
 * eltenix SDK and push, and forwards the Activity lifecycle to the platform SDK. The game engine
 * would take the network status and SDK events; it is not part of this build, so they are logged.
 */
package com.quavalin.cs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.push.PushManager;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OnSdkEventrListener {

    private static final String TAG = "MainActivity";

    PlatformSDK platformSDK;
    NetworkManager networkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfo.init(this);
        networkManager = new NetworkManager(this);
        platformSDK = new PlatformSDK(this, savedInstanceState);
        platformSDK.setSdkCompletionListener(this);
        platformSDK.onCreate(savedInstanceState);
        SDKClient.getInstance().init(this, getString(R.string.eltenix_server_url));
        PushManager.getInstance().handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platformSDK.onNewIntent(intent);
        PushManager.getInstance().handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        platformSDK.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        platformSDK.onDestroy();
        networkManager.release();
        super.onDestroy();
    }

    public void onNetworkStatusChanged(boolean available, boolean wifi) {
        Log.i(TAG, "onNetworkStatusChanged available=" + available + " wifi=" + wifi);
    }

    @Override
    public void onSdkEvent(int event, JSONObject data) {
        Log.i(TAG, "onSdkEvent " + event + " " + data);
    }
}
