/*
 * Tests the launcher start through Device.launch. With Wi-Fi and the server up, the app checks in
 * and opens home with the update URL, ad name and artist info filled. With the server stopped, it
 * counts a boot without network and warns before going on. Without an SD card, an alert ends the
 * app. setUp runs AsyncTasks inline, mounts the SD card and clears the ad name and update URL, so
 * check-in is what fills them.
 */
package com.torvira.artist.activity;

import static com.torvira.artist.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.download.DownloadInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The app's start from the launcher. */
@RunWith(com.torvira.AppTestRunner.class)
public class RootActivityTest {

	@Before
	public void setUp() {
		StubServer.start();
		tasksInline();
		sdCard();
		UiCommon.INSTANCE.setAdsName(null);
		UiCommon.INSTANCE.setMupdateurl(null);
	}

	/**
	 * Reads the app config's count of boots that could not reach the server.
	 */
	private Integer noNetBoots() {
		return ApplicationContext.getInstance().getConfigManager().getConfig().getNoNetBootCount();
	}

	@Test
	public void startOnWifiChecksInAndOpensHome() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		launch();
		opened(PhotoZsActivity.class);
		assertEquals(Integer.valueOf(0), noNetBoots());
		assertTrue(UiCommon.INSTANCE.getMupdateurl().endsWith("bytwo-1.1.apk"));
		assertEquals("林语晴新专辑《晴天日记》全网首发", UiCommon.INSTANCE.getAdsName());
		assertEquals("林语晴", UiCommon.INSTANCE.getArtistInfo().getArtname());
		assertNotNull(DownloadInstance.INSTANCE.getDownloadEngineInstance());
	}

	@Test
	public void mobileNetworkWarnsFirstAndBootsWithoutServerAreCounted() throws Exception {
		// The server is down for this launch only; finally restarts it, so the second launch and
		// later tests can reach it.
		StubServer.stop();
		try {
			launch();
		} finally {
			StubServer.start();
		}
		// The boot without a server raises the count to 1 and shows the warning instead of opening
		// home.
		assertEquals(Integer.valueOf(1), noNetBoots());
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.win_worning), shadowOf(warning).getMessage());
		// No screen starts until OK is pressed on the warning.
		assertNull(shadowOf(app()).peekNextStartedActivity());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		opened(PhotoZsActivity.class);

		// A launch with the server back resets the count to 0.
		launch();
		assertEquals(Integer.valueOf(0), noNetBoots());
	}

	@Test
	public void withoutSdCardTheAlertEndsTheApp() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// Removes the SD card that setUp mounted.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity root = launch();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.NoSDCardAlert), shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// OK on the alert finishes the root screen, allows the app to exit and starts no other
		// screen.
		assertTrue(root.isFinishing());
		assertTrue(UiCommon.INSTANCE.isCanExitApp());
		assertNull(shadowOf(app()).peekNextStartedActivity());
	}
}
