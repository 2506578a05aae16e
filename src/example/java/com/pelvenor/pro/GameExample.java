/*
 * Robolectric run that sets up MainActivity, takes the channel PelveNor holds, and makes the
 * game's calls in order: init, login, two role reports, a payment, a free call, logout, a second
 * login and exit. After each call, call() idles the main looper so answers posted to it are
 * delivered, then prints the new log lines tagged "Unity" or "OUniApi".
 */
package com.pelvenor.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvenor.pro.channel.ChannelApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Plays the Unity game's part: Android creates PGApplication and the launcher activity, then the
 * game calls the channel that PelveNor chose. After each call it prints what the game received
 * (Unity) and what the channel SDK stand-in got (OUniApi).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Index of the first ShadowLog entry not yet scanned. The log is never cleared here, so the
	 * index carries over between calls and each line prints once: if InitSDK leaves 4 entries, the
	 * Login scan starts at entry 4.
	 */
	private int seen;

	@Test
	public void play() {
		Robolectric.buildActivity(MainActivity.class).setup();
		ChannelApi game = PelveNor.inst().getChannel();
		call("InitSDK", game::InitSDK);
		call("Login", game::Login);
		call("SubmitGameData (enter game)", () -> game.SubmitGameData(role(1)));
		call("SubmitGameData (level up)", () -> game.SubmitGameData(role(3)));
		call("PayItem", () -> game.PayItem(order()));
		call("DoAnyFunction", () -> System.out.println("  returned \""
				+ game.DoAnyFunction("DoShowSuperStore", "{\"shop_id\":\"3\"}") + "\""));
		call("Logout", game::Logout);
		call("Login", game::Login);
		call("ExitGame", game::ExitGame);
	}

	private void call(String name, Runnable call) {
		System.out.println("game calls " + name);
		call.run();
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; seen < logs.size(); seen++) {
			ShadowLog.LogItem item = logs.get(seen);
			if (item.tag.equals("Unity") || item.tag.equals("OUniApi")) {
				System.out.println("  " + item.tag + ": " + item.msg);
			}
		}
	}

	private static PelveNorData role(int dataType) {
		PelveNorData data = new PelveNorData();
		data.SetInt("data_type", dataType);
		data.SetData("role_id", "10086");
		data.SetData("role_name", "Aria");
		// Level "2" for data_type 3 and "1" otherwise, so the second report carries a higher level
		// than the first.
		data.SetData("role_level", dataType == 3 ? "2" : "1");
		data.SetData("vip_level", "0");
		data.SetData("server_id", "7");
		data.SetData("server_name", "Server 7");
		data.SetData("saved_balance", "30");
		data.SetData("role_create_time", "1765860000");
		return data;
	}

	private static PelveNorData order() {
		PelveNorData data = role(0);
		data.SetData("bill_number", "ORDER-0001");
		data.SetData("item_id", "gem_60");
		data.SetData("item_desc", "60 gems");
		data.SetInt("real_price", 600);
		return data;
	}
}
