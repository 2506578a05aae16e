/*
 * Quit answer that YqwSdk.outQuitCallBack hands to YouLUnisdk.doSdkQuit.
 */
package com.belrania.agent.othersdk;

public interface ExitCallBack {
	/**
	 * Called with whether the player chose to quit.
	 */
	public abstract void callback(boolean isQuit);
}
