/*
 * Singleton that holds the channel setChannelImpl chose and sends events to Unity.
 */
package com.pelvenor.pro;

import android.util.Log;

import com.pelvenor.pro.channel.ChannelApi;
import com.unity3d.player.UnityPlayer;

/**
 * The layer Unity calls. It creates the channel that config names and hands the channel's events
 * to the game object GAME_OBJECT as JSON text.
 */
public class PelveNor {
	public static final String GAME_OBJECT = "PelveNor";
	private static PelveNor instance;
	private ChannelApi channel;

	public static PelveNor inst() {
		if (instance == null) {
			instance = new PelveNor();
		}
		return instance;
	}

	// "pingu" names com.pelvenor.pro.pingu.SDKImpl.
	public void setChannelImpl(String strChannel) {
		// Needs a public no-argument SDKImpl that extends ChannelApi. On any failure, a failed
		// cast included, the error is logged and the previous channel stays, which is null at
		// first.
		try {
			channel = (ChannelApi) Class.forName("com.pelvenor.pro." + strChannel + ".SDKImpl")
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			Log.e("PelveNor", "no channel named " + strChannel, e);
		}
	}

	public ChannelApi getChannel() {
		return channel;
	}

	public void sendEvent(String evtName, PelveNorData data) {
		// evtName is the method Unity calls on GAME_OBJECT, with the JSON text as its one
		// argument.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, evtName, data.DataToString());
	}
}
