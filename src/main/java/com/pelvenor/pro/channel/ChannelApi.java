/*
 * Base class that every channel's SDKImpl extends. The game calls the upper methods through
 * PelveNor.getChannel(), and MainActivity forwards its lifecycle to the lower ones. Results go
 * back to the game as events sent with PelveNor.sendEvent. In ChannelJobsTest the tested channel
 * answers with result_code 100 on success and -100 on failure.
 */
package com.pelvenor.pro.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvenor.pro.PelveNor;
import com.pelvenor.pro.PelveNorData;

/**
 * What a channel implements: the game's calls and the launcher activity's lifecycle.
 */
public abstract class ChannelApi {
	public abstract void onCreate(Activity currentActivity, Bundle savedInstanceState);
	public abstract void InitSDK();
	public abstract void Login();
	public abstract void Logout();
	public abstract void SwitchAccount();
	public abstract void SubmitGameData(PelveNorData data);
	public abstract void PayItem(PelveNorData data);
	public abstract void ExitGame();
	public abstract String DoAnyFunction(String strFunction, String dataString);

	public abstract void onResume(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract void onDestroy(Activity activity);
	public abstract void onRestart(Activity activity);
	public abstract void onStart(Activity activity);
	public abstract boolean onBackPressed();
	public abstract boolean onNewIntent(Activity activity, Intent intent);
	public abstract void ShowToolBar(boolean show);
	public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public abstract boolean onConfigurationChanged(Activity activity, Configuration newConfig);
	public abstract boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	// Called once the channel login succeeded: reports the session data to the game with code 100.
	public void CheckLogin(String loginData) {
		// Example: loginData {"sessionid":"s1"} reaches the game's LoginHandler as
		// {"sessionid":"s1","result_code":100}. A result_code already in loginData is overwritten,
		// and text that is not JSON sends only the code.
		PelveNorData data = new PelveNorData();
		data.StringToData(loginData);
		data.SetInt("result_code", 100);
		PelveNor.inst().sendEvent("LoginHandler", data);
	}
}
