/*
 * Stand-in for the TortaFen platform SDK's entry point: init makes the shared instance.
 */
package tortafen.octomobsdk;

import android.app.Application;
import android.util.Log;

public final class TortaFenHelper {

    private static TortaFen instance;

    public static void init(Application application, String clientId, String domain) {
        Log.i("TortaFen", "init " + clientId + " @ " + domain);
        instance = new TortaFen(application);
    }

    public static TortaFen getInstance() {
        return instance;
    }
}
