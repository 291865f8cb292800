/*
 * Robolectric runs this in place of CBApplication (the "Test" name prefix) so that every test
 * starts the app as a new process would: the process-wide singletons are cleared first.
 */
package com.quavalin.cs;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.push.PushManager;
import com.liulishuo.okdownload.OkDownload;

import java.lang.reflect.Field;

public class TestCBApplication extends CBApplication {

    @Override
    public void onCreate() {
        clear(OkDownload.class, "singleton");
        clear(PushManager.class, "instance");
        clear(SDKClient.class, "instance");
        super.onCreate();
    }

    public static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
