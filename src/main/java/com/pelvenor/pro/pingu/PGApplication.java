/*
 * Initializes MoleConfig on attach, then in onCreate reads it to select the channel implementation
 * and initialize the configured plugins.
 */
package com.pelvenor.pro.pingu;

import android.content.Context;

import com.pelvenor.pro.MoleConfig;
import com.pelvenor.pro.PelveNor;
import com.pelvenor.pro.plugin.PluginManager;
import com.belrania.agent.sdk.MyApplication;

public class PGApplication  extends MyApplication{	
	@Override
	public void onCreate() {
		super.onCreate();

		//选择渠道实现
		String strChannel=MoleConfig.inst().ChannelName();
		PelveNor.inst().setChannelImpl(strChannel);
		
		//加载Plugin插件
		String[] plugins=MoleConfig.inst().GetPlugins();
		PluginManager.inst().init(plugins);			
	}
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Android runs attachBaseContext before onCreate, so the config is loaded before onCreate
		// reads the channel name and plugin list.
		MoleConfig.inst().init(base);
	}
}
