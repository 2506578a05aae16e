/*
 * Singleton that passes the channel layer's calls to YouLUnisdk, mostly one to one with the same
 * Activity. Two pieces of state link the calls: the SdkCallBack stored by callBack(), which init
 * and SkipUtils answer through, and launchCode, which is recorded when the launch started by
 * outInitLaunch answers. So callBack() must run before any answer, and the launch should answer
 * before init or init reports failure. Logging happens only after setDebug(true).
 */
package com.belrania.agent.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belrania.agent.othersdk.ExitCallBack;
import com.belrania.agent.othersdk.YouLUnisdk;

/**
 * The agent SDK, one instance: hands the channel layer's calls to YouLUnisdk, and keeps the
 * SdkCallBack that SkipUtils answers through.
 */
public class YqwSdk {
	private static YqwSdk instance;
	private SdkCallBack sdkCallBack;
	private boolean debug;
	// The code the last launch answered; -1 until one has.
	private int launchCode = -1;

	/**
	 * The first call creates the instance and every later call returns it, so SkipUtils and the
	 * channel layer share its callback and launch code.
	 */
	public static YqwSdk getInstance(Context context) {
		if (instance == null) {
			instance = new YqwSdk();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	private void log(String msg) {
		if (debug) {
			Log.d("YqwSdk", msg);
		}
	}

	public SdkCallBack getSdkCallBack() {
		return sdkCallBack;
	}

	/**
	 * The wrapper stores the code before calling listener, so a listener that calls init at once
	 * sees that code.
	 */
	public void outInitLaunch(Activity act, boolean isFirst, final CallBackListener listener) {
		YouLUnisdk.InitLaunch(act, isFirst, new CallBackListener() {
			@Override
			public void callback(int code, boolean isHasExitBox) {
				launchCode = code;
				listener.callback(code, isHasExitBox);
			}
		});
	}

	// Answers "0" when the launch answered code 0, "1" otherwise.
	public void init(String gameId, String gameKey) {
		log("init game " + gameId + ", launch code " + launchCode);
		// Example: the launch answered 0, so "0"; no answer yet, so launchCode is still -1 and the
		// answer is "1".
		sdkCallBack.initback(launchCode == 0 ? "0" : "1");
	}

	public void callBack(SdkCallBack callBack, String gameKey) {
		sdkCallBack = callBack;
	}

	public void outOnCreate(Activity act) {
		YouLUnisdk.initSDK(act);
	}

	public void login(Activity act, String custom) {
		log("login");
		// custom travels in the Intent's "custom" extra, the key SkipUtils reads back for
		// loginback.
		YouLUnisdk.loginSDK(act, new Intent().putExtra("custom", custom));
	}

	public void outLogout(Activity act) {
		YouLUnisdk.logout(act);
	}

	public void payV2(Activity act, String orderId, String callbackUrl, String money, String productId,
					  String desc, String custom) {
		log("pay " + orderId + ", " + money + ", " + callbackUrl);
		// These extra names are the ones SkipUtils.payback reads: money under "account" becomes
		// sum, orderId becomes customorgerid and custom becomes customstring.
		Intent intent = new Intent().putExtra("desc", desc).putExtra("account", money)
				.putExtra("orderId", orderId).putExtra("custom", custom);
		YouLUnisdk.paySDK(act, intent, orderId, money, productId, desc, custom);
	}

	public void outInGame(String roleInfo) {
		YouLUnisdk.submitData(roleInfo);
	}

	public void outQuitCallBack(Activity act, ExitCallBack callBack) {
		YouLUnisdk.doSdkQuit(act, callBack);
	}

	public void outOnStart(Activity act) {
		YouLUnisdk.onStart(act);
	}

	public void outRestart(Activity act) {
		YouLUnisdk.onRestart(act);
	}

	public void outOnResume(Activity act) {
		YouLUnisdk.onResume(act);
	}

	public void outOnPause(Activity act) {
		YouLUnisdk.onPause(act);
	}

	public void outOnStop(Activity act) {
		YouLUnisdk.onStop(act);
	}

	public void outDestroy(Activity act) {
		YouLUnisdk.onDestroy(act);
	}

	public void outNewIntent(Activity act, Intent intent) {
		YouLUnisdk.onNewIntent(act, intent);
	}

	public void outActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		YouLUnisdk.onActivityResult(act, requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
		YouLUnisdk.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
	}

	// YouLUnisdk has no hook for saved state.
	public void onSaveInstanceState(Activity act, Bundle outState) {
	}
}
