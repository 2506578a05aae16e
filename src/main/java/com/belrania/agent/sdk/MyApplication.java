/*
 * Application that forwards its attach, create, configuration and terminate hooks to YouLUnisdk,
 * each after the framework's super call.
 */
package com.belrania.agent.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belrania.agent.othersdk.YouLUnisdk;

/**
 * The agent SDK's Application: hands the application hooks to YouLUnisdk.
 */
public class MyApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		YouLUnisdk.applicationAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		YouLUnisdk.applicationOnCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		YouLUnisdk.applicationOnConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments and never on production
		// devices.
		super.onTerminate();
		YouLUnisdk.applicationOnTerminate(this);
	}
}
