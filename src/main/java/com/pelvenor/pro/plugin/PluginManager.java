/*
 * Singleton that instantiates named classes and keeps them in order.
 */
package com.pelvenor.pro.plugin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the plugin classes that config names and keeps one instance of each.
 */
public class PluginManager {
	private static PluginManager instance;
	private final List<Object> plugins = new ArrayList<>();

	public static PluginManager inst() {
		if (instance == null) {
			instance = new PluginManager();
		}
		return instance;
	}

	public void init(String[] names) {
		for (String name : names) {
			try {
				// A name that fails to load or construct is logged and skipped, so the rest still
				// load; calling init twice adds a second instance of each.
				plugins.add(Class.forName(name).getDeclaredConstructor().newInstance());
			} catch (Exception e) {
				Log.e("PluginManager", "plugin not loaded: " + name, e);
			}
		}
	}
}
