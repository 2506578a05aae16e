/*
 * Robolectric tests of the channel that PelveNor picks, driven the way the game drives it. Each
 * test sets up MainActivity and reads results from ShadowLog: "Unity" lines are events the game
 * received, and "OUniApi" lines are calls the channel SDK got. OUniApi answers by posting to the
 * main looper, so every read idles it first. clear() idles and empties the log so later reads see
 * only new lines.
 */
package com.pelvenor.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.belrania.agent.aidl.YqwSdk;
import com.oding.gamesdk.api.OUniApi;
import com.pelvenor.pro.channel.ChannelApi;
import com.pelvenor.pro.pingu.PGApplication;
import com.pelvenor.pro.pingu.SDKImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's calls on the channel that PelveNor chose, read at the game and at the channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
	private ActivityController<MainActivity> activity;
	private ChannelApi game;

	@Before
	public void start() {
		// The flags are static, so each test resets them before the activity is built.
		OUniApi.authFails = OUniApi.loginFails = OUniApi.paid = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup();
		game = PelveNor.inst().getChannel();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// What reached the game ("Unity") or the channel SDK ("OUniApi") since the last clear().
	private List<String> received(String tag) {
		idle();
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	private List<String> sdk() {
		return received("OUniApi");
	}

	private static void clear() {
		idle();
		ShadowLog.clear();
	}

	// The data of each event of that name that the game received since the last clear().
	private List<JSONObject> events(String name) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (String msg : received("Unity")) {
			// Keeps lines of the form "PelveNor.<name> <json>" and parses the text after the first
			// space. So "PelveNor.LoginHandler {"result_code":100}" gives an object with
			// result_code 100.
			if (msg.startsWith(PelveNor.GAME_OBJECT + "." + name + " ")) {
				out.add(new JSONObject(msg.substring(msg.indexOf(' ') + 1)));
			}
		}
		return out;
	}

	private String login() throws Exception {
		game.InitSDK();
		idle();
		game.Login();
		JSONObject login = events("LoginHandler").get(0);
		assertEquals(100, login.getInt("result_code"));
		// Clearing leaves callers only the lines that follow this login; the session id differs on
		// every login.
		clear();
		return login.getString("sessionid");
	}

	private PelveNorData role(int dataType) {
		PelveNorData data = new PelveNorData();
		data.SetInt("data_type", dataType);
		data.SetData("role_id", "42");
		data.SetData("role_level", "3");
		return data;
	}

	@Test
	public void startInitAndLifecycle() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PGApplication);
		assertTrue(game instanceof SDKImpl);
		game.InitSDK();
		assertEquals(100, events("InitHandler").get(0).getInt("result_code"));
		activity.pause().resume();
		assertTrue(sdk().containsAll(List.of("onPause", "onResume")));
	}

	@Test
	public void initRefused() throws Exception {
		OUniApi.authFails = true;
		game.InitSDK();
		assertEquals(-100, events("InitHandler").get(0).getInt("result_code"));
		game.Login();
		activity.pause().resume();
		// After a refused init, neither Login nor the resume reaches the SDK, and the game gets no
		// LoginHandler event.
		assertTrue(events("LoginHandler").isEmpty());
		List<String> sdk = sdk();
		assertFalse(sdk.contains("login"));
		assertFalse(sdk.contains("onResume"));
	}

	@Test
	public void loginGivesSession() throws Exception {
		assertFalse(login().isEmpty());
	}

	@Test
	public void loginRefused() throws Exception {
		OUniApi.loginFails = true;
		game.InitSDK();
		idle();
		game.Login();
		assertEquals(-100, events("LoginHandler").get(0).getInt("result_code"));
	}

	@Test
	public void logoutThenLoginOpensChannelLoginAgain() throws Exception {
		String first = login();
		game.Logout();
		assertEquals(100, events("LogoutHandler").get(0).getInt("result_code"));
		game.Login();
		assertTrue(sdk().contains("login"));
		// The log was not cleared after Logout, so the first LoginHandler event comes from this
		// second login; SwitchAccount then adds a second LogoutHandler.
		assertNotEquals(first, events("LoginHandler").get(0).getString("sessionid"));
		game.SwitchAccount();
		assertEquals(2, events("LogoutHandler").size());
	}

	@Test
	public void accountSwitchInChannelSdk() throws Exception {
		String first = login();
		OUniApi.switchAccount();
		List<String> order = received("Unity");
		// switchAccount posts the switch before the new sign-in, so the game first gets the
		// logout, then a login with a new session.
		assertTrue(order.get(0).contains("LogoutHandler"));
		List<JSONObject> logins = events("LoginHandler");
		assertNotEquals(first, logins.get(0).getString("sessionid"));
		game.Logout();
		clear();
	}

	@Test
	public void submitGameData() throws Exception {
		login();
		for (int type = 1; type <= 4; type++) {
			game.SubmitGameData(role(type));
		}
		List<String> sdk = sdk();
		// Four data types give three SDK reports, with submitType 2, 1 and 3 in that order, so one
		// type is not reported.
		assertEquals(3, sdk.size());
		assertTrue(sdk.get(0).contains("submitType=2"));
		assertTrue(sdk.get(1).contains("submitType=1"));
		assertTrue(sdk.get(2).contains("submitType=3"));
		// A role that lacks a required key is still reported.
		YqwSdk.getInstance(null).outInGame("{\"playerLevel\":\"5\"}");
		// The SDK list was not cleared, so this report is its fourth entry; playerLevel 5 reaches
		// it as roleLevel=5.
		assertTrue(sdk().get(3).contains("roleLevel=5"));
	}

	@Test
	public void payItem() throws Exception {
		login();
		PelveNorData order = role(0);
		order.SetData("bill_number", "B1");
		order.SetData("real_price", "1999");
		game.PayItem(order);
		String pay = sdk().get(0);
		// A real_price of "1999", given as text, reaches the SDK as amount=19.0 with productId=1;
		// an unpaid answer sends the game no PayHandler event.
		assertTrue(pay.contains("amount=19.0"));
		assertTrue(pay.contains("productId=1,"));
		assertTrue(events("PayHandler").isEmpty());
		OUniApi.paid = true;
		game.PayItem(order);
		assertEquals(100, events("PayHandler").get(0).getInt("result_code"));
	}

	@Test
	public void notLoggedInNothingIsReportedOrPaid() throws Exception {
		game.InitSDK();
		clear();
		game.SubmitGameData(role(1));
		game.PayItem(role(0));
		// Without a login, neither the role report nor the payment reaches the SDK.
		assertTrue(sdk().isEmpty());
	}

	@Test
	public void exitBeforeInitAsksLocallyThenChannelExitBox() throws Exception {
		// Unity calls in from its own thread.
		Thread unity = new Thread(game::ExitGame);
		unity.start();
		unity.join();
		idle();
		// Before init, ExitGame shows a local AlertDialog; its negative button closes it and
		// leaves the activity running.
		AlertDialog local = ShadowAlertDialog.getLatestAlertDialog();
		local.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(local.isShowing());
		assertFalse(activity.get().isFinishing());
		game.InitSDK();
		clear();
		game.ExitGame();
		// After init, exit goes to the SDK alone, and the SDK's exit box is then the latest
		// dialog.
		assertEquals(List.of("exit"), sdk());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void doAnyFunctionReturnsEmpty() {
		assertEquals("", game.DoAnyFunction("DoShowSuperStore", "{\"shop_id\":\"3\"}"));
	}
}
