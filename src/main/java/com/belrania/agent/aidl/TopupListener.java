/*
 * Callback interface with one method, onTopupClick, that takes no arguments and returns nothing.
 */
package com.belrania.agent.aidl;

public interface TopupListener {
	public abstract void onTopupClick();
}
