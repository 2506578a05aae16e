package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (not rebuilt here): keeps the current activity and logs,
 * under the tag "Unity", each message that the game would receive.
 */
public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Unlike Unity, which passes the message to the named method on the named game object in
		// the running game, this stub only writes a log line, so nothing reaches any game code.
		Log.i("Unity", gameObject + "." + methodName + " " + message);
	}
}
