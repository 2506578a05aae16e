/*
 * Robolectric checks of BaseDialogFragment sizing and dismissal through ExampleDialog. Each dialog
 * is shown on a new activity, with the main looper idled, so its view exists before it is
 * measured.
 */
package com.cydator.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {
	private int dismissed;

	private DialogExample.ExampleDialog show(boolean useHeightRatio) {
		DialogExample.ExampleDialog dialog = new DialogExample.ExampleDialog();
		dialog.useHeightRatio = useHeightRatio;
		dialog.show(Robolectric.setupActivity(Activity.class).getFragmentManager(), "d");
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void portraitWidthOnlyAndDismissal() {
		DialogExample.ExampleDialog dialog = show(true);
		ViewGroup.LayoutParams params = dialog.rootView.getLayoutParams();
		// In portrait with useHeightRatio set, only the width becomes 288 px.
		assertEquals(288, params.width);
		assertNotEquals(288, params.height);
		dialog.listener = () -> dismissed++;
		dialog.dismiss();
		// A second dialog without the listener is also dismissed; a count of 1 shows only the
		// first dialog's listener fired, once.
		show(false).dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, dismissed);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeHeightWithRatio() {
		// In landscape it is the height that becomes 288 px, and only when useHeightRatio is set.
		assertEquals(288, show(true).rootView.getLayoutParams().height);
		assertNotEquals(288, show(false).rootView.getLayoutParams().height);
	}
}
