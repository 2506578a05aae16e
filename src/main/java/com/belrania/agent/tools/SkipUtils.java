/*
 * Static bridge from channel-SDK results to the SdkCallBack stored in the YqwSdk singleton. Every
 * method looks up the SdkCallBack afresh, so YqwSdk.callBack must have run before any result
 * arrives. Each method reads "custom", and payments also read "account" and "orderId", from the
 * Intent that YqwSdk.login or payV2 filled.
 */
package com.belrania.agent.tools;

import android.app.Activity;
import android.content.Intent;

import com.belrania.agent.aidl.SdkCallBack;
import com.belrania.agent.aidl.YqwSdk;

/**
 * Hands the channel SDK's answers to the SdkCallBack registered with YqwSdk. Statuses: "0"
 * success, "1" failure, "2" logout.
 */
public class SkipUtils {
	private static SdkCallBack callBack(Activity act) {
		return YqwSdk.getInstance(act).getSdkCallBack();
	}

	public static void loginSuccess(Activity act, Intent intent, String accountId, String token, String msg) {
		callBack(act).loginback(token, accountId, "0", intent.getStringExtra("custom"));
	}

	public static void loginFaild(Activity act, Intent intent) {
		callBack(act).loginback("", "", "1", intent.getStringExtra("custom"));
	}

	public static void logoutSuccess(Activity act, Intent intent) {
		callBack(act).loginback("", "", "2", intent.getStringExtra("custom"));
	}

	public static void paySuccess(Activity act, Intent intent) {
		payback(act, intent, "pay success", "0");
	}

	public static void payFaild(Activity act, Intent intent) {
		payback(act, intent, "pay failed", "1");
	}

	private static void payback(Activity act, Intent intent, String msg, String status) {
		// Example: paySuccess with account "6" and orderId "B1" gives payback("pay success", "0",
		// "6", "", "B1", custom).
		callBack(act).payback(msg, status, intent.getStringExtra("account"), "",
				intent.getStringExtra("orderId"), intent.getStringExtra("custom"));
	}
}
