package com.oding.gamesdk.callback;

// Stand-in for the channel SDK's callback (the real SDK is not rebuilt here).
public interface OUniAuthCallBack {
	void onAuthSuccess();
	void onAuthFailed();
}
