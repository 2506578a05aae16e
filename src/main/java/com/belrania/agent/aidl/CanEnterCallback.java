/*
 * Callback interface that reports a single yes-or-no result to its implementer.
 */
package com.belrania.agent.aidl;

public interface CanEnterCallback {
	public abstract void canEnterListen(boolean is);
}
