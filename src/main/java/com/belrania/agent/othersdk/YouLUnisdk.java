/*
 * Bridges the host game's calls to OUniApi: auth, login, logout, payment, exit, role reporting and
 * activity lifecycle events all pass through these static methods, and calls that show SDK UI are
 * posted to the activity's UI thread. Results come back through CallBackListener and SkipUtils
 * rather than as return values. Static fields hold shared state: submitData fills the role and
 * server fields that paySDK later copies into each order. submitData also reads mAct, which only
 * InitLaunch assigns, so InitLaunch has to run first. The isAccountSwitch flag and
 * accountSwitchToken carry an account switch from the logout callback into the next loginSDK call.
 */
package com.belrania.agent.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.oding.gamesdk.api.OUniApi;
import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;
import com.belrania.agent.aidl.CallBackListener;
import com.belrania.agent.tools.SkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class YouLUnisdk {
	private static Activity mAct;
	/**
	 * Role fields keep these defaults until submitData overwrites them; submitData turns an empty
	 * level, server, balance or VIP value into "0" before storing it.
	 */
	private static String rolelevel="0";
	private static String roleId="";
	private static String roleName="无";
	private static String zoneId="0";
	private static String zoneName="无";
	private static String balance="0";
	private static String vip="0";
	private static String partyName="";
	/**
	 * Creation time in epoch seconds, taken when the class loads, used until a submitData payload
	 * carries roleCTime.
	 */
	private static String roleCTime = System.currentTimeMillis()/1000+"";
	
	/**
	 * Set by the logout callback's onSwitch; cleared by loginSDK, by a failed or cancelled login
	 * and by a successful logout.
	 */
	static boolean isAccountSwitch ;
	static String accountSwitchToken = "";//在切换账号时,用来保存token
	
	//SDK初始化接口。
	
	public static void InitLaunch(final Activity act, boolean isFirst, final CallBackListener listener){
		mAct = act;
		// Auth runs on the UI thread; the listener receives code 0 on success and 1 on failure,
		// with true as the second argument in both cases.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OUniApi.auth(act, null, new OUniAuthCallBack() {
					@Override
					public void onAuthSuccess() {
						listener.callback(0, true);
					}
					@Override
					public void onAuthFailed() {
						listener.callback(1, true);
					}
				});
			}
		});
	}
	
	/**
	 * These application-level hooks do nothing here.
	 */
	public static void applicationAttachBaseContext(Application app, Context base) {
	}
	
	public static void applicationOnConfigurationChanged(Application app, Configuration newConfig) {
	}
	
	public static void applicationOnCreate(Application app){
	}
	
	public static void applicationOnTerminate(Application app){
	}
	
	/**
	 * Runs the SDK exit flow on the UI thread; once the SDK confirms, the activity is finished and
	 * the process is ended.
	 */
	public static void doSdkQuit(final Activity activity, ExitCallBack ec) {//退出
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OUniApi.exit(activity, new OUniExitCallBack() {
					@Override
					public void onExit() {
						activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);  
					}
				});
			}
		});
	}
	
	/**
	 * Same exit flow as doSdkQuit, without the callback parameter.
	 */
	public static void exit(final Activity activity) {//退出
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OUniApi.exit(activity, new OUniExitCallBack() {
					@Override
					public void onExit() {
						activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(0);  
					}
				});
			}
		});
	}
	
	/**
	 * Forwards the activity's creation to OUniApi.
	 */
	public static void initSDK(Activity act){
		OUniApi.onCreate(act);
	}
	
	public static void loginSDK(final Activity act, final Intent intent) {
		// After an account switch, this call replays the token captured in onLoginSuccess instead
		// of opening the SDK login; if no token was captured, it only clears the flag and reports
		// nothing.
		if (isAccountSwitch) {
			isAccountSwitch = false;
			if (!TextUtils.isEmpty(accountSwitchToken)) {
				SkipUtils.loginSuccess(act, intent, "", accountSwitchToken, "");
				// Cleared so that the token is replayed only once.
				accountSwitchToken = "";
			}
			return;
			
		}
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OUniApi.login(act, new OUniLoginCallBack() {
					@Override
					public void onLoginSuccess(OUniUserInfo user) {
						
						// If a switch is pending when login succeeds, the token is also saved for
						// the next loginSDK call.
						if (isAccountSwitch) {
							accountSwitchToken = user.getToken();
						}
						SkipUtils.loginSuccess(act, intent, "", user.getToken(), "");
						
					}
					
					@Override
					public void onLoginFailed() {
						// Failure and cancellation both clear the switch flag and are reported the
						// same way.
						isAccountSwitch = false;
						SkipUtils.loginFaild(act, intent);
					}
					
					@Override
					public void onLoginCanceled() {
						isAccountSwitch = false;
						SkipUtils.loginFaild(act, intent);
					}
				});
			}
		});
		// Registered again on each loginSDK call that reaches the SDK login, binding the callbacks
		// to this call's act and intent.
		OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
			@Override
			public void onLogoutSuccess() {
				isAccountSwitch = false;
				accountSwitchToken = "";
				SkipUtils.logoutSuccess(act, intent);
			}
			
			@Override
			public void onSwitch() {
				// The switch is marked before logout is reported, so the following loginSDK call
				// takes the replay path.
				isAccountSwitch = true;
				SkipUtils.logoutSuccess(act, intent);
			}
			
			@Override
			public void onLogoutFail() {
				System.out.println("--onLogoutFail--");
			}
		});
	}
	
	public static void logout(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OUniApi.logoutAccount();
			}
		});
	}
	
	/**
	 * This method and the lifecycle methods below pass activity events unchanged to the OUniApi
	 * method of the same name.
	 */
	public static void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		OUniApi.onActivityResult(act, requestCode, resultCode, data);
	}
	
	public static void onDestroy(Activity act) {
		OUniApi.onDestroy(act);
	}
	
	public static void onNewIntent(Activity act ,Intent intent) {
		OUniApi.onNewIntent(act, intent);
	}
	
	public static void onPause(Activity act) {
		OUniApi.onPause(act);
	}
	
	public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
		OUniApi.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
	}
	
	public static void onRestart(Activity act) {
		OUniApi.onRestart(act);
	}
	
	public static void onResume(Activity act) {
		OUniApi.onResume(act);
	}
	
	public static void onStart(Activity act) {
		OUniApi.onStart(act);
	}
	
	public static void onStop(Activity act) {
		OUniApi.onStop(act);
	}
	
	public static void paySDK(final Activity act, final Intent intent, final String orderID,
							  String payMoney, final String productId, String desc, final String gmData) {
		// The payMoney and desc arguments are replaced by the intent's "account" and "desc"
		// extras.
		Bundle bundle = intent.getExtras();
		desc = bundle.getString("desc");
		payMoney = bundle.getString("account");
		OUniPayParams payParams = new OUniPayParams();
		payParams.setUserName(OUniApi.getUserName());
		// The account value must parse as a float, e.g. "6" becomes 6.0; parseFloat throws on null
		// or non-numeric text.
		payParams.setAmount(Float.parseFloat(payMoney));
		payParams.setOrderId(orderID);
		// Role and server fields come from the latest submitData call, or from the field defaults
		// if it has not run yet.
		payParams.setRoleName(roleName);
		payParams.setRoleId(roleId);
		payParams.setProductName(desc);
		payParams.setProductDesc(desc);
		payParams.setGameServerId(zoneId);
		payParams.setGameServerName(zoneName);
		// Order time is in milliseconds, while the default roleCTime is in seconds.
		payParams.setOrderTime(System.currentTimeMillis()+"");
		// The order id is sent both as the order id and as the extra field.
		payParams.setExtra(orderID);
		// A null or empty productId falls back to "1".
		payParams.setProductId(TextUtils.isEmpty(productId)?"1":productId);
		payParams.setCurrency("CNY");
		OUniApi.pay(act, payParams, new OUniPayCallBack() {
			@Override
			public void onPaySuccess() {
				SkipUtils.paySuccess(act, intent);
			}
			
			@Override
			public void onPayFailed() {
				SkipUtils.payFaild(act, intent);
			}
			
			@Override
			public void onPayCancel() {
				SkipUtils.payFaild(act, intent);
			}
			
			// A payment that is still being checked is reported as success, while a cancel is
			// reported like a failure.
			@Override
			public void onPayChecking() {
				SkipUtils.paySuccess(act, intent);
			}
		});
	}
	
	public static void submitData(String info){
		// Stays null if parsing stops before sceneValue is read, and null then selects submit type
		// 2.
		String flag = null;
		
		try {
			// getString throws JSONException on a missing key and ends parsing there, so fields
			// read before it keep their new values and later fields keep the values from the
			// previous call.
			JSONObject object = new JSONObject(info);
			
			rolelevel = object.getString("playerLevel");
			if("".equals(rolelevel)){
				rolelevel = "0";
			}
			roleId = object.getString("playerId");
			roleName = object.getString("playerName");
			zoneId = object.getString("serverId");
			if("".equals(zoneId)){
				zoneId = "0";
			}
			zoneName = object.getString("serverName");
			balance = object.getString("ingot");
			if("".equals(balance)){
				balance = "0";
			}
			vip = object.getString("vipLevel");
			if("".equals(vip)){
				vip = "0";
			}
			// factionName and roleCTime are optional; their own try blocks let parsing continue
			// past a missing key.
			try{
				partyName = object.getString("factionName");
			}catch (Exception e) {
				e.printStackTrace();
			}
			// A faction name of "0" is stored as an empty name.
			if("0".equals(partyName)){
				partyName = "";
			}
			roleId = object.getString("playerId");
			
			try{
				roleCTime = object.getString("roleCTime");
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			flag = object.getString("sceneValue");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The role record is built from the static fields, so values from earlier calls fill in
		// anything this payload lacked; a scene value of "0" or none gives submit type 2, "1"
		// gives 1 and "2" gives 3.
		OUniRoleInfo oUniRoleInfo = new OUniRoleInfo();
		oUniRoleInfo.setRoleId(roleId);
		oUniRoleInfo.setRoleName(roleName);
		// The level must be an integer string, e.g. "35" gives 35; an empty level was already
		// turned into "0".
		oUniRoleInfo.setRoleLevel(Integer.parseInt(rolelevel));
		oUniRoleInfo.setServiceId(zoneId);
		oUniRoleInfo.setServiceName(zoneName);
		oUniRoleInfo.setRoleCreateTime(roleCTime);
		// unknown scene values leave the submit type unset
		if(flag == null || "0".equals(flag)){
			oUniRoleInfo.setSubmitType(2);
		}else if("1".equals(flag)){
			oUniRoleInfo.setSubmitType(1);
		}else if("2".equals(flag)){
			oUniRoleInfo.setSubmitType(3);
		}
		// Reported against the mAct set by InitLaunch and the SDK's current user name.
		OUniApi.setUserGameRole(mAct, OUniApi.getUserName(), oUniRoleInfo);
	}
}
