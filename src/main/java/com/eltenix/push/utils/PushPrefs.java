/*
 * Push preferences: the push token, kept in SharedPreferences.
 */
package com.eltenix.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PushPrefs {

    private static final String TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("eltenix_push", Context.MODE_PRIVATE);
    }

    /** The saved token, or "" when there is none. */
    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    /** Writes the preferences to disk now; commit waits for the writes apply started earlier. */
    public static void save(Context context) {
        prefs(context).edit().commit();
    }
}
