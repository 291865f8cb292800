/*
 * What every platform SDK bridge offers the game: the Activity lifecycle calls it forwards, and
 * the login, logout, pay, analytics and price-list requests. Events go back to the game through
 * mSdkEventListener.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BasePlatformSDK {

    protected Activity mContext;
    protected String channelName;
    protected OnSdkEventrListener mSdkEventListener;

    public BasePlatformSDK(Activity context, Bundle saveInstanceState) {
        mContext = context;
    }

    /** A hook for the bridge's own start; nothing to do here. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public abstract void onBackPressed();

    public abstract void onNewIntent(Intent i);

    protected abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void sdkPay(String proArgs);

    public abstract void sdkLogout();

    public abstract void sdkLogin();

    public abstract void subUserInfo(String extData);

    protected abstract void noticeGetPriceList(String extraData);
}
