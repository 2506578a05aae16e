/*
 * Adapts the ChannelApi contract to the YqwSdk channel SDK for a Unity game. Calls from the game
 * are moved onto the Android UI thread and run against the activity saved in onCreate, whose
 * DoInit builds the SDK callback object that initSDK later registers. Results come back through
 * that callback, which advances LoginState and reports to the game through PelveNor events named
 * InitHandler, LoginHandler, LogoutHandler and PayHandler, each carrying a result_code of 100 or
 * -100. LoginState gates role-data submission and payment, while isInitOk gates forwarding of
 * activity lifecycle events to the SDK.
 */
package com.pelvenor.pro.pingu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.pelvenor.pro.PelveNor;
import com.pelvenor.pro.PelveNorData;
import com.pelvenor.pro.channel.ChannelApi;
import com.pelvenor.pro.utils.MoleUtil;
import com.unity3d.player.UnityPlayer;
import com.belrania.agent.aidl.CallBackListener;
import com.belrania.agent.aidl.SdkCallBack;
import com.belrania.agent.aidl.YqwSdk;
import com.belrania.agent.othersdk.ExitCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKImpl  extends ChannelApi{

	private Context context;
	private PelveNorData initData;
	/**
	 * Filled with sessionid and accountid by a successful loginback; its string form is passed to
	 * CheckLogin and also used as the message of a failed LoginHandler event.
	 */
	private PelveNorData login_result_data;

	/**
	 * Placeholders until initSDK reads the real id and key from gameSetting.json; if that read
	 * fails they stay as set in the constructor and are handed to the SDK unchanged.
	 */
	private String sdkinit_gameid ;
	private String sdkinit_gamekey;
	/**
	 * Tracks where the SDK login flow stands; doLogin branches on it, and doSubmitGameData and
	 * doPay run only in SDKLoginOK.
	 */
	private LoginStateEnum LoginState;

	/**
	 * Values of data_type in submitted role data; only the first three are reported, so
	 * TYPE_EXITGAME falls to the default branch and is dropped.
	 */
	final int TYPE_ENTER_GAME = 1;
	final int TYPE_CREATE_ROLE = 2;
	final int TYPE_ROLE_LEVEL_UP = 3;
	final int TYPE_EXITGAME = 4;
	
	/**
	 * Activity saved in onCreate; SubmitGameData, PayItem and most SDK calls dereference it, so
	 * onCreate must run before them.
	 */
	Activity m_ac;
	public SDKImpl() {
		m_ac=null;
		initData = new PelveNorData();
		login_result_data = new PelveNorData();

		//参数根据项目的实际情况去设置
		sdkinit_gameid ="YOUR_GAME_ID";
		sdkinit_gamekey="YOUR_GAME_KEY";
		LoginState=LoginStateEnum.InitNone;
	}

	/**
	 * InitNone becomes InitOk on a successful initback, SDKLoginOK on loginback status 0,
	 * GameLogoutOk when the game logs out, and SDKLogoutOK on loginback status 2.
	 */
	private enum LoginStateEnum {
		InitNone,   //SDK未初始化
		InitOk,   //SDK已经初始化
		SDKLoginOK,   //SDK登录成功
		GameLogoutOk,   //游戏已经注销成功
		SDKLogoutOK,   //SDK注销成功
		SDKReLoginOK  //SDK重新登录成功
	}
	//****************************************************************
	//log出来一些信息，出来的log都带有[pingu]标识
	private void printLog(String logS) {
		Log.i("[pingu]", logS);
	}

	//log出来一些错误信息，出来的log都带有[pingu]标识
	private void printLogE(String logS) {
		Log.e("[pingu]", logS);
	}

	//将参数封装成MoleSDKData 然后调用MoleSDK.inst().sendEvent 发送通知
	private void sendResult(String evtName, boolean success, String msg) {
		// Success events carry only result_code 100; failures carry -100 plus result_msg.
		PelveNorData result_data = new PelveNorData();
		if(success)
		{
			result_data.SetInt("result_code", 100);
		}else {
			result_data.SetInt("result_code", -100);
			result_data.SetData("result_msg", msg);
		}
		PelveNor.inst().sendEvent(evtName, result_data);
	}

	//****************************************************************
	//启动参数和Activity相关性比较大的初始化工作 必须要实现的
	@Override
	public void onCreate(Activity currentActivity,Bundle savedInstanceState) {
		//把当前的Activity记录起来，后面有用
		m_ac=currentActivity;
		// isInitOk is reset here and set again only when initback reports state 0, so lifecycle
		// forwarding stays off until the SDK confirms initialization.
		isInitOk=false;
		// DoInit only builds the SDK callback object; the SDK itself is started later by InitSDK,
		// which registers that object.
		DoInit(currentActivity);
	}

	//****************************************************************
	//SDK必须要实现的接口
	boolean isInitOk;
	@Override
	public void InitSDK() {
		printLog("InitSDK");
		executeOnUiThreadOrDirectly(() -> initSDK());
	}

	//****************************************************************
	//SDK必须要实现的接口
	@Override
	public void Login() {
		executeOnUiThreadOrDirectly(()->doLogin());
	}
	//****************************************************************
	//SDK必须要实现的接口
	@Override
	public void Logout() {
		printLog("Logout");
		executeOnUiThreadOrDirectly(()->DoLogout());
	}
	//****************************************************************
	//SDK必须要实现的接口
	@Override
	public void SwitchAccount() {
		printLog("SwitchAccount");
		executeOnUiThreadOrDirectly(()->doSwitchAccount());
	}

	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public void SubmitGameData(PelveNorData data) {
		// Unlike the other entry points this posts straight to m_ac, so onCreate must already have
		// run.
		m_ac.runOnUiThread(()->doSubmitGameData(data));
	}

	PelveNorData m_roleData = new PelveNorData();
	// ***************************************************************
	//SDK必须要实现的接口
	public void doSubmitGameData(PelveNorData data) {
		// Role data is dropped without any event unless an SDK login has succeeded, so it is
		// ignored before loginback and after DoLogout.
		if (LoginState != LoginStateEnum.SDKLoginOK) {
			return;
		}
		try {
			// The latest submitted data is kept in m_roleData even when its data_type turns out
			// not to be reported.
			m_roleData = data;
			final String role_id = data.GetData("role_id");
			final String role_name = m_roleData.GetData("role_name");
			final String role_level = m_roleData.GetData("role_level");
			final String vip_level = m_roleData.GetData("vip_level");
			final String party_name = m_roleData.GetData("party_name");
			final String server_id = m_roleData.GetData("server_id");
			final String server_name = m_roleData.GetData("server_name");
			final String saved_balance = m_roleData.GetData("saved_balance");
			final String role_power = m_roleData.GetData("role_power");
			final String role_create_time = m_roleData.GetData("role_create_time");
			final int dataType = m_roleData.GetInt("data_type");
			printLog("Submit m_dataType:" + dataType);

			JSONObject extension = new JSONObject();
			try {
				extension.put("ingot", saved_balance); //钻石余额
				extension.put("playerId", role_id); // 角色id
				extension.put("playerLevel", role_level); //角色等级
				extension.put("playerName", role_name);// 角色名称
				extension.put("vipLevel", vip_level); // Vip等级
				extension.put("serverId", server_id); // 服务器id
				extension.put("serverName", server_name);
				extension.put("factionName", party_name);// 帮会名称
				extension.put("campId", "无");
				extension.put("roleSex", "");
				extension.put("careerId", "");
				extension.put("experience", "");// 经验
				extension.put("power", role_power); // 角色战斗力
				extension.put("coin", "0");
				extension.put("payment", "0");
				extension.put("roleCTime", role_create_time); //角色创建时间
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			// Maps data_type to sceneValue: 1 gives "0", 2 gives "1", 3 gives "2"; for example a
			// level-up with data_type 3 is sent with sceneValue "2", and any other value returns
			// before outInGame so nothing is sent.
			switch (dataType) {

			case TYPE_ENTER_GAME: {
				extension.put("sceneValue", "0");// 进入游戏场景
			}
				break;
			case TYPE_CREATE_ROLE: {
				extension.put("sceneValue", "1");// 创建角色
			}
				break;
			case TYPE_ROLE_LEVEL_UP: {
				extension.put("sceneValue", "2");// 角色升级
			}
				break;
			default:
				// 其他类型不上报
				return;
			}
			YqwSdk.getInstance(m_ac).outInGame(extension.toString());
			printLog("Submit GameData:"+data.DataToString());
		} catch (Exception e) {
			// Catches anything thrown while reading the data or calling the SDK, including
			// JSONException from the sceneValue puts, and only prints it, so the game gets no
			// error event.
			e.printStackTrace();
		}
	}


	//****************************************************************
	//SDK必须要实现的接口
	@Override
	public void PayItem(final PelveNorData data) {
		// Like SubmitGameData, this posts straight to m_ac, so onCreate must have run.
		m_ac.runOnUiThread(()->
			doPay(data)
		);
	}
	private void doPay(final PelveNorData data) {
		// Payment needs an SDK login; otherwise it only logs an error and no PayHandler event is
		// sent.
		if (LoginState != LoginStateEnum.SDKLoginOK) {
			printLogE("Login is failed, you should login before pay!");
			return;
		}

		printLog("doPay OrderInfo:" + data.toString());
		try {
			final String cp_callback_url = data.GetData("cp_callback_url") ;
			final String bill_number = data.GetData("bill_number") ;
			final String item_desc = data.GetData("item_desc") ; 
			final String item_id = data.GetData("item_id");
			// real_price is divided by 100 with integer division and passed on as a string, so a
			// real_price of 1200 becomes "12".
			int money=data.GetInt("real_price")/100;
			YqwSdk.getInstance(m_ac).payV2(m_ac, bill_number, cp_callback_url, String.valueOf(money), item_id, item_desc, bill_number);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public void ExitGame() {
		executeOnUiThreadOrDirectly(()->doExit());
	}
	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public String DoAnyFunction(String strFunction, String dataString) {
		printLog("CallDoAnyFunction,[" + strFunction + "]==>" + dataString);
		String resultstring="";
		// Both branches only parse a numeric field from the data string; a value that is not a
		// number makes Float.parseFloat throw NumberFormatException, which is not caught here.
		if(strFunction.equals("DoShowSuperStore"))
		{
			PelveNorData data=new PelveNorData();
			data.StringToData(dataString);
			Float.parseFloat(data.GetData("shop_id"));
		}
		else if(strFunction.equals("doShowDiscountGift"))
		{
			PelveNorData data=new PelveNorData();
			data.StringToData(dataString);
			Float.parseFloat(data.GetData("giftID"));
		}
		return resultstring;
	}



	// ***************************************************************
	//SDK必须要实现的接口
	// Activity 的 lifeCycle
	@Override
	public void onResume(Activity activity) {
		// Each hook that forwards to the SDK returns early until initback has set isInitOk.
		if(!isInitOk) return;

		YqwSdk.getInstance(activity).outOnResume(activity);
	}
	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public void onPause(Activity activity) {
		if(!isInitOk) return;
		YqwSdk.getInstance(activity).outOnPause(activity);
	}
	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public void onStop(Activity activity) {
		if(!isInitOk) return;
		YqwSdk.getInstance(activity).outOnStop(activity);
	}
	// ***************************************************************
	//SDK必须要实现的接口
	@Override
	public void onDestroy(Activity activity) {
		if(!isInitOk) return;
		YqwSdk.getInstance(activity).outDestroy(activity);

	}
	// ***************************************************************
	//SDK必须要实现的接口

	@Override
	public void onRestart(Activity activity) {
		if(!isInitOk) return;
		YqwSdk.getInstance(activity).outRestart(activity);
	}
	// ***************************************************************
	//SDK必须要实现的接口

	@Override
	public void onStart(Activity activity) {
		if(!isInitOk) return;
		YqwSdk.getInstance(activity).outOnStart(activity);
	}
	// ***************************************************************
	//SDK必须要实现的接口

	public void onSaveInstanceState(Bundle outState) {
		if(!isInitOk) return;
		// Uses the saved m_ac because this hook receives only the Bundle and no activity.
		YqwSdk.getInstance(m_ac).onSaveInstanceState(m_ac,outState);
	}

	// ***************************************************************
	//SDK选择性实现的接口
	@Override
	public boolean onBackPressed() {
		return false;
	}
	// ***************************************************************
	//SDK选择性实现的接口
	@Override
	public boolean onNewIntent(Activity activity, Intent intent) {
		if(!isInitOk) return false;

		YqwSdk.getInstance(activity).outNewIntent(activity,intent);
		return false;
	}

	// ***************************************************************
	//SDK选择性实现的接口
	@Override
	public void ShowToolBar(boolean show) {
	}

	// ***************************************************************
	//SDK选择性实现的接口
	@Override
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if(!isInitOk) return false;
		YqwSdk.getInstance(activity).outActivityResult(activity,requestCode,resultCode,data);
		return false;
	}

	// ***************************************************************
	//SDK选择性实现的接口
	@Override
	public boolean onConfigurationChanged(Activity activity,
										  Configuration newConfig) {
		
		return false;
	}
	@Override
	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(!isInitOk) return false;
		YqwSdk.getInstance(m_ac).onRequestPermissionsResult(m_ac,requestCode,permissions,grantResults);
		return false;
	}
	public boolean onWindowFocusChanged(boolean hasFocus) {
		return false;
	}
	//****************************************************************
	private void initSDK() {
		try {
			// The "channel" value is read as a string and parsed a second time to reach
			// client.sdkinit_gameid and client.sdkinit_gamekey.
			String json = MoleUtil.getFromAssets(m_ac, "gameSetting.json");
			JSONObject jsonb = new JSONObject(json);
			String channel = jsonb.getString("channel");
			
			JSONObject jsonc = new JSONObject(channel);
			sdkinit_gameid = jsonc.getJSONObject("client").getString("sdkinit_gameid");
			sdkinit_gamekey = jsonc.getJSONObject("client").getString("sdkinit_gamekey");
			printLog("SDK init info :\n"			      
					+ "game_id:" + sdkinit_gameid + "\n"
							+ "game_key:***"
					);
		} catch (Exception e) {
			// Any read or parse failure is only printed, and startup goes on with the
			// constructor's placeholder id and key.
			e.printStackTrace();
		}

		YqwSdk.getInstance(m_ac).setDebug(true);
		/////////////////////////////////////////////////工具初始化

		YqwSdk.getInstance(m_ac).outInitLaunch(m_ac, true, new CallBackListener() {
			@Override
			public void callback(int code, boolean isHasExitBox) {
				//isHasExitBox 是否开启了退出框
				hasExitBox=isHasExitBox;
				YqwSdk.getInstance(m_ac).init(sdkinit_gameid, sdkinit_gamekey);
			}
		});
		// Registers the listener built by SetListener; onCreate must have run first, otherwise
		// sdkcallback is still null at this point.
		YqwSdk.getInstance(m_ac).callBack(sdkcallback, sdkinit_gamekey); //初始化回调
		YqwSdk.getInstance(m_ac).outOnCreate(m_ac);
	}
	private SdkCallBack sdkcallback;
	/**
	 * Set from the launch callback; doExit uses it to choose between the SDK's quit flow and the
	 * local confirmation dialog.
	 */
	private boolean hasExitBox;
	private void DoInit(Activity activity) {
		executeOnUiThreadOrDirectly(new Runnable() {
			@Override
			public void run() {
				printLog("init SDK!");
				SetListener();
			}
		});
	}
	private void SetListener() {
		 sdkcallback = new SdkCallBack() {

			String log_msg = null;

			@Override
			public void initback(String state) {
				
				// State "0" is success; any other value sends a failed InitHandler and leaves
				// LoginState and isInitOk unchanged.
				if ("0".equals(state)) {
					log_msg = "初始化成功";
					printLog(log_msg);
					isInitOk = true;
					LoginState = LoginStateEnum.InitOk;

					sendResult("InitHandler", true, log_msg);
				} else {
					log_msg = "初始化失败";
					printLogE(log_msg);
					sendResult("InitHandler", false, log_msg);
				}
			}

			@Override
			public void loginback(String sessionid, String accountid, String status, String custom) {
				// Status "0" stores the session, moves to SDKLoginOK and calls doLogin, which in
				// that state hands the stored data to CheckLogin.
				if ("0".equals(status)) {
					login_result_data.SetData("sessionid", sessionid);
					login_result_data.SetData("accountid", accountid);
					LoginState = LoginStateEnum.SDKLoginOK;
					log_msg = "登录成功,LoginState:" + LoginState + ",sessionid:" + sessionid + ",accountid:" + accountid + ",status:" + status;
					printLog(log_msg);
					doLogin();
				} else if ("2".equals(status)) {
					LoginState = LoginStateEnum.SDKLogoutOK;
					log_msg = "帐号切换-注销成功,LoginState:" + LoginState;
					sendResult("LogoutHandler", true, "Logout ok:" + log_msg);
					printLog(log_msg);
				}else{
					log_msg = "登录失败";
					// Any other status is a failure; its result_msg is the serialized
					// login_result_data rather than log_msg.
					sendResult("LoginHandler", false, login_result_data.DataToString());
					printLogE(log_msg);
				}
			}

			@Override
			public void payback(String msg, String status, String sum, String chargetype, String customorgerid, String customstring) {
				// Only status "0" produces an event, posted to the UI thread; other statuses send
				// nothing to the game.
				if ("0".equals(status)) {
					// 付款成功
					m_ac.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							log_msg = "\u2f40付成功:"+msg;
							sendResult("PayHandler", true, log_msg);
						}
					});
				}
			}

			@Override
			public void queryback(String flowid, String chargeRsult, String um_flowid, String custom) {

			}
		};
	}
	
	//****************************************************************
	private void doLogin() {
		printLog("doLogin! ,LoginState:" + LoginState);
		// From InitOk or either logout state the SDK login UI opens; from SDKLoginOK or
		// SDKReLoginOK the stored login data goes to CheckLogin; in InitNone nothing happens, so
		// Login has no effect before initback succeeds.
		if (LoginState == LoginStateEnum.InitOk
				|| LoginState == LoginStateEnum.GameLogoutOk|| LoginState == LoginStateEnum.SDKLogoutOK) {
			YqwSdk.getInstance(m_ac).login(m_ac, "customstring");
			return;
		} else if  (LoginState == LoginStateEnum.SDKLoginOK|| LoginState == LoginStateEnum.SDKReLoginOK){
			//切换帐号重新登录
			CheckLogin(login_result_data.DataToString());
			return;
		}else {
			return;
		}
	}
	//****************************************************************
	private void doSwitchAccount() {
		printLog("doSwitchAccount!");
		// Switching accounts is only a logout; the next Login, now from GameLogoutOk, opens the
		// SDK login UI.
		DoLogout();
	}
	//****************************************************************
	private void DoLogout() {
		printLog("DoLogout,LoginState:" + LoginState);
		// The state changes before the SDK call, so role data and payments are refused from this
		// point on.
		LoginState = LoginStateEnum.GameLogoutOk;
		YqwSdk.getInstance(m_ac).outLogout(m_ac);
	}
	//****************************************************************

	private void doExit() {
		printLog("doExit!");
		if(hasExitBox){
			YqwSdk.getInstance(m_ac).outQuitCallBack(m_ac, new ExitCallBack() {
				@Override
				public void callback(boolean isQuit) {
					if(isQuit){
						m_ac.finish();
						System.exit(0);
					}
				}
			});
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(m_ac);
			builder.setTitle("温馨提示");
			builder.setMessage("您确定退出游戏吗？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					m_ac.finish();
					System.exit(0);
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			// Not cancelable, so the player must choose one of the two buttons to close it.
			builder.setCancelable(false);
			AlertDialog exit_alert_dialog = builder.create();

			exit_alert_dialog.show();
		}
	}

	//************************************************************

	public static void executeOnUiThreadOrDirectly(Runnable func){
		// With a Unity activity the task goes through runOnUiThread, which runs it at once when
		// already on that activity's UI thread and queues it otherwise; without one it runs on the
		// calling thread.
		if(UnityPlayer.currentActivity!=null)
			UnityPlayer.currentActivity.runOnUiThread(func);
		else 
			func.run();
	}
}
