/*
 * Single abstract method, so callers can supply it as a lambda.
 */
package com.cydator.sdk.common.base.inerface;

public interface GmtBoxViewListener {
	/**
	 * Called when the dialog panel is dismissed.
	 */
	public abstract void onPanelDismiss();
}
