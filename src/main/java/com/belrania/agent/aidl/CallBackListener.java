/*
 * Listener that YqwSdk.outInitLaunch wraps to record the launch code first.
 */
package com.belrania.agent.aidl;

public interface CallBackListener {
	/**
	 * Called when the launch answers: code 0 on success, and whether the channel has an exit box.
	 */
	public abstract void callback(int code, boolean isHasExitBox);
}
