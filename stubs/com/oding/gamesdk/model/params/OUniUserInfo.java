package com.oding.gamesdk.model.params;

// Stand-in for the channel SDK's signed-in user (the real SDK is not rebuilt here).
public class OUniUserInfo {
	private final String token;

	public OUniUserInfo(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
