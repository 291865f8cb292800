/*
 * The eltenix SDK's log, written to Android's log.
 */
package com.eltenix.core.utils.log;

import android.util.Log;

public class CoreLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
