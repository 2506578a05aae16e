/*
 * Robolectric run that shows ExampleDialog from a newly set-up activity. It prints the screen's
 * short side, the root view's width and the window background, then dismisses the dialog and idles
 * again so the dismissal and its listener run.
 */
package com.cydator.x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shows a BaseDialogFragment subclass from an activity, prints its width, and dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogExample {
	public static class ExampleDialog extends BaseDialogFragment {
		@Override
		public String getLayoutName() {
			return "example_dialog";
		}

		@Override
		public void initView() {
		}
	}

	@Test
	public void show() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ExampleDialog dialog = new ExampleDialog();
		dialog.listener = () -> System.out.println("GmtBoxViewListener.onPanelDismiss");
		dialog.show(activity.getFragmentManager(), "example");
		// show() commits a fragment transaction that runs later, so idling the main looper builds
		// the dialog before its fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen short side " + dialog.screenMinSize + " px, dialog width "
				+ dialog.rootView.getLayoutParams().width + " px, background "
				+ dialog.getDialog().getWindow().getDecorView().getBackground());
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
