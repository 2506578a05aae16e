package com.oding.gamesdk.callback;

import com.oding.gamesdk.model.params.OUniUserInfo;

// Stand-in for the channel SDK's callback (the real SDK is not rebuilt here).
public interface OUniLoginCallBack {
	void onLoginSuccess(OUniUserInfo user);
	void onLoginFailed();
	void onLoginCanceled();
}
