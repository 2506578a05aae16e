package com.cydator.f0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Resource helper of the dialog library: finds the app's layouts and drawables by name.
 */
public class b {
	public static Context a;
	private static b instance;

	public static b a(Context context) {
		a = context;
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	private int id(String name, String type) {
		return a.getResources().getIdentifier(name, type, a.getPackageName());
	}

	public View d(String layoutName) {
		return LayoutInflater.from(a).inflate(id(layoutName, "layout"), null);
	}

	public Drawable a(String name) {
		return a.getDrawable(id(name, "drawable"));
	}
}
