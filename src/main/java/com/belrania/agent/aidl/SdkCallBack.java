/*
 * Answers from the agent SDK, with statuses as strings. YqwSdk.init calls initback, and SkipUtils
 * calls loginback and payback, filling sum from the Intent's "account" extra.
 */
package com.belrania.agent.aidl;

public interface SdkCallBack {
	/**
	 * Init result: state "0" on success.
	 */
	public abstract void initback(String state);

	/**
	 * Login result: status "0" logged in, "2" logged out, anything else failed.
	 */
	public abstract void loginback(String sessionid, String accountid, String status, String custom);

	/**
	 * Pay result: status "0" paid, anything else not paid.
	 */
	public abstract void payback(String msg, String status, String sum, String chargetype, String customorgerid, String customstring);

	public abstract void queryback(String flowid, String chargeRsult, String um_flowid, String custom);
}
