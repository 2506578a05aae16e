/*
 * Base class for dialog fragments whose layout is inflated by name through ResourceHelper.
 * onCreateView asks the subclass for the layout name, styles the dialog window, then calls
 * initView once rootView exists. onStart resizes rootView from the screen size and sizeRatio.
 * onDismiss notifies the optional listener.
 */
package com.cydator.x;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cydator.f0.ResourceHelper;
import com.cydator.sdk.common.base.inerface.GmtBoxViewListener;

public abstract class BaseDialogFragment extends DialogFragment{
	public Context context;
	public View rootView;
	public double sizeRatio = 0.90;//默认的dialog大小是短边的0.90
	public int screenMinSize;
	public int dialogWidth;
	/**
	 * When true, screens that are not in portrait also get a height equal to the computed width.
	 */
	public boolean useHeightRatio = false;
	public ResourceHelper helper;
	public GmtBoxViewListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		helper = ResourceHelper.getInstance(getActivity());
		String layoutName = getLayoutName();
		rootView = helper.inflateLayout(layoutName);
		getDialog().getWindow().setBackgroundDrawable(helper.getDrawable("gamehelper_layout_main_accelerate"));
		// Touching outside the dialog dismisses it, which also reaches onDismiss below.
		getDialog().setCanceledOnTouchOutside(true);
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initView runs after rootView is assigned, so subclasses can look up their views in it.
		initView();
		return rootView;
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		int widthPixels = outMetrics.widthPixels;
		int heightPixels = outMetrics.heightPixels;
		ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
		screenMinSize = Math.min(widthPixels, heightPixels);
		// Example: a 1080x1920 display gives screenMinSize 1080 and, with the default ratio of
		// 0.90, a width of 972 pixels.
		dialogWidth = (int) (screenMinSize * sizeRatio );
		layoutParams.width = dialogWidth;
		if(useHeightRatio && helper != null){
			// Orientation is read from ResourceHelper's static context, not from this fragment's
			// context.
			if(ResourceHelper.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
				layoutParams.height = (int) (screenMinSize * sizeRatio );
			}
		}
		rootView.setLayoutParams(layoutParams);
	}
	
	public abstract void initView();
	public abstract String getLayoutName();
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The listener is optional; without one, dismissal only runs the framework's own handling.
		if(listener != null){
			listener.onPanelDismiss();
		}
	}
	
}
