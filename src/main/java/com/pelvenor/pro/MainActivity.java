/*
 * Unity's player activity, which forwards each lifecycle step, after the step's super call, to the
 * ChannelApi that PelveNor holds. The channel is looked up on every call rather than cached. It
 * must therefore be set by setChannelImpl before onCreate, or every hook throws on the null
 * channel.
 */
package com.pelvenor.pro;

import android.content.Intent;
import android.os.Bundle;

import com.pelvenor.pro.channel.ChannelApi;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity: hands its lifecycle to the channel that PelveNor chose.
 */
public class MainActivity extends UnityPlayerActivity {
	private ChannelApi channel() {
		return PelveNor.inst().getChannel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channel().onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		channel().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		channel().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		channel().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		channel().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The channel hears of destruction only after UnityPlayerActivity.onDestroy has run.
		channel().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		channel().onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		channel().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		channel().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
