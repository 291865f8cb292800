/*
 * Keeps the SDK's storages with Java serialization, each in a file named by its key in the app's
 * files folder.
 */
package com.eltenix.core.utils;

import android.content.Context;

import com.eltenix.core.utils.log.CoreLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IOUtils {

    // The boolean flag of saveStorage and loadStorage is unused: every caller passes false.
    public static void saveStorage(Context context, Object storage, String key, boolean flag) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(storage);
        } catch (Exception e) {
            CoreLog.e("ElteNix", "saveStorage " + key + ": " + e);
        }
    }

    /** Gives a new T when nothing is saved under key or it cannot be read. */
    public static <T> T loadStorage(Context context, Class<T> type, String key, boolean flag) {
        File file = new File(context.getFilesDir(), key);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return type.cast(in.readObject());
            } catch (Exception e) {
                CoreLog.e("ElteNix", "loadStorage " + key + ": " + e);
            }
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
        }
    }
}
