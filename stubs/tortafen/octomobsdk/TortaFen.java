/*
 * Stand-in for the TortaFen platform SDK (sign-in, billing, analytics), which is not rebuilt here.
 * register signs a guest in, the actions menu signs out, pay always answers unpaid, and analytics
 * events are only logged.
 */
package tortafen.octomobsdk;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

import tortafen.octomobsdk.features.billing.Transaction;
import tortafen.octomobsdk.network.request.billing.BillingTransitData;
import tortafen.octomobsdk.shared.LoginState;
import tortafen.octomobsdk.shared.PublishType;

public class TortaFen {

    private static final String TAG = "TortaFen";
    private static String payablePacks = "[]";

    public interface TortaFenCallBack {
        void onPayError(int errorCode, Throwable err);

        void onPurchased(String sku, Transaction order);

        void onUserAuthFailure(Throwable errorCode);

        void onUserAuthSuccess(long uid, String signature);

        void onUserLogOut();

        void onServerChanged(String serverId);

        void onServerChangeError(Throwable error);

        void onLanguageChanged(String newLocale);
    }

    public class Pay {
        /** The store is not reachable from this stand-in: every purchase ends unpaid. */
        public void pay(String productId, BillingTransitData data) {
            if (callBack != null)
                callBack.onPayError(1, new IllegalStateException("Not paid: " + productId));
        }
    }

    public static class Analytic {
        public void pubEvent(String name, String value) {
            Log.i(TAG, "pubEvent " + name + "=" + value);
        }
    }

    private final Application application;
    private PublishType publishType;
    private AppCompatActivity activity;
    private TortaFenCallBack callBack;
    private LoginState loginState = LoginState.NONE;

    TortaFen(Application application) {
        this.application = application;
    }

    /** The store side sets the packs it offers, as a JSON array of objects with a packId. */
    public static void setPayablePacks(String packsJson) {
        payablePacks = packsJson;
    }

    public void setPublishType(PublishType publishType) {
        this.publishType = publishType;
        Log.i(TAG, "publish type " + publishType);
    }

    /** Keeps the activity and callback, and signs a guest in. */
    public void register(AppCompatActivity activity, TortaFenCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        long uid = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
        loginState = LoginState.GUEST;
        callBack.onUserAuthSuccess(uid, "{\"game_user_id\":\"" + uid + "\"}");
    }

    public void unRegister() {
        activity = null;
        callBack = null;
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activityResult " + requestCode + " " + resultCode);
    }

    /** The menu offers one choice here: signing out. */
    public void showActionsMenu() {
        loginState = LoginState.NONE;
        if (callBack != null)
            callBack.onUserLogOut();
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public boolean isReadyForUse() {
        return application != null;
    }

    public Pay getPay() {
        return new Pay();
    }

    public Analytic getAnalytic() {
        return new Analytic();
    }

    public String getPayablePacks() {
        return payablePacks;
    }
}
