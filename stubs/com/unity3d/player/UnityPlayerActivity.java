package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Unity engine's activity (not rebuilt here): it becomes the current activity
 * when created.
 */
public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike Unity's activity, which creates the player view here and shows it as content,
		// this stub only records itself as the current activity.
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
