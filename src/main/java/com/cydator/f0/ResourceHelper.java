/*
 * Singleton that resolves app resources by name.
 */
package com.cydator.f0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Resource helper of the dialog library: finds the app's layouts and drawables by name.
 */
public class ResourceHelper {
	public static Context context;
	private static ResourceHelper instance;

	public static ResourceHelper getInstance(Context context) {
		// Overwrites the static context on every call, even when the instance exists, so lookups
		// use the latest context passed.
		ResourceHelper.context = context;
		if (instance == null) {
			instance = new ResourceHelper();
		}
		return instance;
	}

	private int id(String name, String type) {
		// getIdentifier returns 0 for an unknown name, and inflate or getDrawable then throws
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public View inflateLayout(String layoutName) {
		return LayoutInflater.from(context).inflate(id(layoutName, "layout"), null);
	}

	public Drawable getDrawable(String name) {
		return context.getDrawable(id(name, "drawable"));
	}
}
