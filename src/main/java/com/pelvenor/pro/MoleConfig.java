/*
 * Singleton holding the channel name and plugin class names that init reads from the asset.
 */
package com.pelvenor.pro;

import android.content.Context;

import com.pelvenor.pro.utils.MoleUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The config shipped in assets/moleConfig.json: the channel to run and the plugins to load.
 */
public class MoleConfig {
	private static MoleConfig instance;
	private String channelName = "";
	private String[] plugins = new String[0];

	public static MoleConfig inst() {
		if (instance == null) {
			instance = new MoleConfig();
		}
		return instance;
	}

	/**
	 * Example: {"channel":"pingu","plugins":["a.b.C"]} gives ChannelName() "pingu" and
	 * GetPlugins() {"a.b.C"}. Any failure, such as a missing asset or key, prints a stack trace
	 * and keeps the values already set; before any success they are "" and an empty array.
	 */
	public void init(Context context) {
		try {
			JSONObject config = new JSONObject(MoleUtil.getFromAssets(context, "moleConfig.json"));
			channelName = config.getString("channel");
			JSONArray list = config.getJSONArray("plugins");
			plugins = new String[list.length()];
			for (int i = 0; i < plugins.length; i++) {
				plugins[i] = list.getString(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String ChannelName() {
		return channelName;
	}

	public String[] GetPlugins() {
		return plugins;
	}
}
