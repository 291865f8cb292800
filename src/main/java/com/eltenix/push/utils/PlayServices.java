/*
 * Tells whether Google Play services, which push needs, are installed on the device.
 */
package com.eltenix.push.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.eltenix.push.PushListener;

public class PlayServices {

    public static boolean isAvailable(Context context, PushListener listener) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null)
                listener.onFailedToRegisteredForPushNotifications("Google Play services are not installed");
            return false;
        }
    }
}
