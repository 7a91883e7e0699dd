/*
 * Drives the 3G warning screen and the registration agreement screen under Robolectric. The
 * warning screen shows an alert with the win_worning text and has to finish both on OK and on
 * cancel. The agreement screen sets UiCommon's check flag to true on agree and to false on close.
 */
package com.torvira.artist.activity;

import static com.torvira.artist.Device.app;
import static com.torvira.artist.Device.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 3G warning popup and the registration agreement. */
@RunWith(com.torvira.AppTestRunner.class)
public class DialogScreensTest {

	/**
	 * Builds a new warning screen and stores it in screen[0], so the caller gets the activity
	 * besides the returned dialog. It also asserts that the screen is still open.
	 */
	private static AlertDialog popup(PopupWorningWinActivity[] screen) {
		screen[0] = Robolectric.buildActivity(PopupWorningWinActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.win_worning), shadowOf(dialog).getMessage());
		assertFalse(screen[0].isFinishing());
		return dialog;
	}

	@Test
	public void theWarningPopupClosesOnOkAndOnBack() {
		PopupWorningWinActivity[] screen = new PopupWorningWinActivity[1];
		popup(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen[0].isFinishing());
		// A second screen is built, so the cancel path also starts from an open screen.
		popup(screen).cancel();
		idle();
		assertTrue(screen[0].isFinishing());
	}

	@Test
	public void closeDisagreesAndAgreeAgrees() {
		RegDealActivity deal = Robolectric.buildActivity(RegDealActivity.class).setup().get();
		assertEquals(app().getString(R.string.str_reg_info),
				((TextView) deal.findViewById(R.id.txt_content)).getText().toString());
		deal.findViewById(R.id.btn_agree).performClick();
		assertTrue(deal.isFinishing());
		assertTrue(UiCommon.INSTANCE.isCheck());
		// A new agreement screen is needed because the first one is finishing; closing it clears
		// the flag that agree set.
		deal = Robolectric.buildActivity(RegDealActivity.class).setup().get();
		deal.findViewById(R.id.img_close).performClick();
		assertTrue(deal.isFinishing());
		assertFalse(UiCommon.INSTANCE.isCheck());
	}
}
