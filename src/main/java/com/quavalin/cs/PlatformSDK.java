/*
 * Connects the game to the TortaFen SDK. It forwards Activity lifecycle calls to the SDK and passes
 * SDK callbacks back to the game through mSdkEventListener as numbered events: 0 for login info, 3
 * for logout and 9 for the price list. Login finishes only once two things are true: the SDK has
 * sent a signature, and the game has called sdkLogin. The SDK is registered in onCreate and
 * unregistered in onDestroy, so every other call depends on onCreate having run first.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import tortafen.octomobsdk.TortaFen;
import tortafen.octomobsdk.TortaFenHelper;
import tortafen.octomobsdk.features.billing.Transaction;
import tortafen.octomobsdk.network.request.billing.BillingTransitData;
import tortafen.octomobsdk.shared.LoginState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends BasePlatformSDK implements TortaFen.TortaFenCallBack {

	private static final String TAG = "TortaFen SDK test";
	TortaFen tortaFen;
	/**
	 * Holds the raw signature JSON from onUserAuthSuccess and is cleared on logout. doLogin reads
	 * game_user_id from it.
	 */
	private String loginSignature;
	/**
	 * Only sdkLogin sets this to true. Together with loginSignature it decides whether doLogin
	 * goes ahead.
	 */
	private boolean gameResLoadFinish;


	public PlatformSDK(Activity context, Bundle saveInstanceState) {
		super(context, saveInstanceState);
		channelName = "ruaz_ch";
		tortaFen = TortaFenHelper.getInstance();
	}

	public void setSdkCompletionListener(OnSdkEventrListener listener) {
		mSdkEventListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameResLoadFinish = false;
		loginSignature = null;
		// The cast needs mContext to be an AppCompatActivity, or a ClassCastException is thrown.
		tortaFen.register((AppCompatActivity) mContext, this);

		// 仅在首次创建时把启动Intent交给SDK
		if (savedInstanceState == null) {
			tortaFen.onNewIntent(mContext.getIntent());
		}
	}

	@Override
	public void onBackPressed() {
		Log.w(TAG, "onBackPressed =====");
		tortaFen.showActionsMenu();
	}

	@Override
	public void onNewIntent(Intent i) {
		tortaFen.onNewIntent(i);
		Log.w(TAG, "onNewIntent =====");
	}

	@Override
	protected void onDestroy() {
		Log.w(TAG, "onDestroy =====");
		tortaFen.unRegister();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		tortaFen.activityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPayError(int errorCode, Throwable err) {
		Log.e(TAG,
				"errorCode="
						+ errorCode
						+ " "
						+ ((err != null) ? err.getLocalizedMessage() : ""));
	}

	@Override
	public void onPurchased(String sku, Transaction order) {
		Log.d(TAG, order == null ? "" : order.toString());
	}

	@Override
	public void onUserAuthFailure(Throwable errorCode) {
		Log.w(TAG, "onUserAuthFailure =====" + errorCode.getLocalizedMessage());

	}

	@Override
	public void onUserAuthSuccess(long uid, String signature) {
		Log.w(TAG, "onUserAuthSuccess ===== "
				+ tortaFen.getLoginState() + "==" + signature);
		// doLogin is not called here. If the game is already waiting, event 3 makes it log out and
		// call sdkLogin again, and that call runs doLogin with this new signature.
		loginSignature = signature;
		// 游戏已进入登录流程时，通知游戏退出以便重新登录
		if (gameResLoadFinish) {
			Log.w(TAG, "EVENT_LOGOUT ===== "
					+ tortaFen.getLoginState());
			mSdkEventListener.onSdkEvent(3, null);
		}

	}

	@Override
	public void onUserLogOut() {
		loginSignature = null;
		Log.w(TAG, "onUserLogOut =====");
		// The same event 3 is sent whether the SDK logged the user out or a new authentication
		// replaced the old one.
		mSdkEventListener.onSdkEvent(3, null);

	}

	@Override
	public void onServerChanged(String serverId) {

	}

	@Override
	public void onServerChangeError(Throwable error) {
		Log.e(TAG,
				"server error = "
						+ ((error != null) ? error.getLocalizedMessage() : ""));
	}

	@Override
	public void sdkPay(String proArgs) {
		Log.e(TAG, "sdkPay  ==== ");
		// Returns silently, so the game gets no failure event when the SDK is not ready or nobody
		// is logged in.
		if (!tortaFen.isReadyForUse() || tortaFen.getLoginState() == LoginState.NONE) {
			return;
		}
		try {
			JSONObject json = new JSONObject(proArgs);
			// proArgs must look like {"productId":"p1","extraData":"x"}. If either key is missing,
			// a JSONException is thrown here, then caught and only logged.
			BillingTransitData extraData = new BillingTransitData("extraData", json.getString("extraData"));
			tortaFen.getPay().pay(json.getString("productId"), extraData);
		} catch (JSONException e) {
			// json 解析异常导致 不能调用pay方法买东西。 购买应该失败
			Log.e(TAG, "sdkPay error == ", e);
		}

	}

	@Override
	public void sdkLogout() {
		// Nothing is logged out directly here. Logout reaches the game later through onUserLogOut.
		tortaFen.showActionsMenu();
	}

	@Override
	public void sdkLogin() {
		Log.w(TAG, "sdkLogin =====");
		// The flag is set before doLogin so that a signature which has already arrived finishes
		// the login right away.
		gameResLoadFinish = true;
		doLogin();
	}

	private void doLogin() {
		if (loginSignature == null || !gameResLoadFinish) {
			// 还未渠道服务器未回复
			return;
		}
		Log.w(TAG, "doLogin =====");
		try {
			JSONObject logininfo = new JSONObject();
			// A malformed signature, or one without game_user_id, becomes a RuntimeException
			// instead of a failed login event.
			JSONObject sign = new JSONObject(loginSignature);
			logininfo.put("isOk", true);
			logininfo.put("channelName", channelName);
			logininfo.put("userName", sign.getString("game_user_id"));
			logininfo.put("ext", loginSignature);
			// The payload looks like
			// {"isOk":true,"channelName":"ruaz_ch","userName":<game_user_id>,"ext":<whole
			// signature>}.
			mSdkEventListener.onSdkEvent(0, logininfo);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public void subUserInfo(String extData) {
		if (!tortaFen.isReadyForUse()) {
			return;
		}
		try {
			JSONObject json = new JSONObject(extData);
			// Action 0 sends roleName, action 1 sends gameLv, and any other value is ignored. A
			// missing key throws a RuntimeException.
			int type = json.getInt("action");

			if (type == 0) {
				Log.w(TAG, "pubEvent ===== game.entrance");
				tortaFen.getAnalytic().pubEvent("game.entrance", json.getString("roleName"));
			} else if (type == 1) {
				Log.w(TAG, "pubEvent ===== game.levelUp");
				tortaFen.getAnalytic().pubEvent("game.levelUp",
						json.getString("gameLv"));
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void noticeGetPriceList(String extraData) {
		// 获取SDK返回的价格表
		String payablePacks = tortaFen.getPayablePacks();

		// 按packId建立价格表
		try {
			Map<String, JSONObject> maps = new HashMap<>();
			JSONArray originPrices = new JSONArray(payablePacks);
			// An entry that fails to parse is skipped on its own. If two entries share a packId,
			// the later one replaces the earlier one.
			for (int i = 0; i < originPrices.length(); i++) {
				try {
					JSONObject payItem = originPrices.getJSONObject(i);
					maps.put(payItem.getString("packId"), payItem);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


			// The game gets an object keyed by packId, such as {"p1":{...}}. If the whole string
			// is not a JSON array, the outer catch throws a RuntimeException.
			JSONObject prices = new JSONObject(maps);
			Log.d(TAG, "noticeGetPriceList: " + prices.toString());
			mSdkEventListener.onSdkEvent(9, prices);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onLanguageChanged(String newLocale) {

	}
}
