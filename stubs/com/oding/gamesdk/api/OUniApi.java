package com.oding.gamesdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here). It logs what it
 * gets under the tag "OUniApi" and answers later, on the main looper, as the real SDK does. Pay
 * answers unpaid unless a test set {@link #paid}.
 */
public class OUniApi {
	private static final String TAG = "OUniApi";
	// Set by a test alone.
	public static boolean authFails, loginFails, paid;
	private static String userName;
	private static int users;
	private static OUniLoginCallBack loginCallBack;
	private static OUniLogoutCallBack logoutCallBack;

	private static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static void auth(Activity act, Object extra, final OUniAuthCallBack callBack) {
		Log.i(TAG, "auth");
		later(() -> {
			if (authFails) callBack.onAuthFailed(); else callBack.onAuthSuccess();
		});
	}

	public static void login(Activity act, final OUniLoginCallBack callBack) {
		Log.i(TAG, "login");
		loginCallBack = callBack;
		later(() -> {
			if (loginFails) callBack.onLoginFailed(); else signIn(callBack);
		});
	}

	private static void signIn(OUniLoginCallBack callBack) {
		userName = "user" + (++users);
		Log.i(TAG, "signed in " + userName);
		callBack.onLoginSuccess(new OUniUserInfo(UUID.randomUUID().toString()));
	}

	public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
		logoutCallBack = callBack;
	}

	public static void logoutAccount() {
		Log.i(TAG, "logoutAccount " + userName);
		final boolean signedIn = userName != null;
		userName = null;
		later(() -> {
			if (signedIn) logoutCallBack.onLogoutSuccess(); else logoutCallBack.onLogoutFail();
		});
	}

	public static String getUserName() {
		return userName;
	}

	public static void pay(Activity act, OUniPayParams params, final OUniPayCallBack callBack) {
		Log.i(TAG, "pay " + params + (paid ? ", answers paid" : ", answers unpaid"));
		later(() -> {
			if (paid) callBack.onPaySuccess(); else callBack.onPayFailed();
		});
	}

	public static void setUserGameRole(Activity act, String user, OUniRoleInfo role) {
		Log.i(TAG, "setUserGameRole " + user + " " + role);
	}

	// The SDK's exit box.
	public static void exit(Activity act, final OUniExitCallBack callBack) {
		Log.i(TAG, "exit");
		new AlertDialog.Builder(act).setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> callBack.onExit())
				.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
				.show();
	}

	// An account switch made in the SDK's own UI; a test starts it.
	public static void switchAccount() {
		later(() -> logoutCallBack.onSwitch());
		later(() -> signIn(loginCallBack));
	}

	public static void onCreate(Activity act) { Log.i(TAG, "onCreate"); }
	public static void onStart(Activity act) { Log.i(TAG, "onStart"); }
	public static void onRestart(Activity act) { Log.i(TAG, "onRestart"); }
	public static void onResume(Activity act) { Log.i(TAG, "onResume"); }
	public static void onPause(Activity act) { Log.i(TAG, "onPause"); }
	public static void onStop(Activity act) { Log.i(TAG, "onStop"); }
	public static void onDestroy(Activity act) { Log.i(TAG, "onDestroy"); }
	public static void onNewIntent(Activity act, Intent intent) { Log.i(TAG, "onNewIntent"); }
	public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
	}
	public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
		Log.i(TAG, "onRequestPermissionsResult");
	}
}
