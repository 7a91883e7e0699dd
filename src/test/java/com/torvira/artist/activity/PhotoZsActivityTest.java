/*
 * Tests the home screen's photo grid. After launch, the grid holds exactly the stub data's photos
 * for UiCommon.ARTIST_ID, and each cell loads its photo's small picture URL from the local server.
 * setUp runs AsyncTasks inline and fakes a mounted SD card and Wi-Fi, so loading has finished when
 * a screen is built. Tests that change the shared stub data or the static ARTIST_ID restore them
 * in finally blocks.
 */
package com.torvira.artist.activity;

import static com.torvira.artist.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.torvira.api.bean.Photo;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.control.RemoteImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home screen with the artist's photos. */
@RunWith(com.torvira.AppTestRunner.class)
public class PhotoZsActivityTest {

	@Before
	public void setUp() {
		StubServer.start();
		tasksInline();
		sdCard();
		network(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Counts the stub photos whose artid equals ARTIST_ID, which is the number the grid must show.
	 */
	private static int artistPhotos() throws Exception {
		JSONArray photos = StubServer.start().data.getJSONArray("photos");
		int n = 0;
		for (int i = 0; i < photos.length(); i++) {
			n += photos.getJSONObject(i).getInt("artid") == UiCommon.ARTIST_ID ? 1 : 0;
		}
		return n;
	}

	private static ListAdapter grid(PhotoZsActivity home) {
		return ((GridView) home.findViewById(R.id.gdPic)).getAdapter();
	}

	@Test
	public void homeShowsTheArtistsPhotos() throws Exception {
		launch();
		PhotoZsActivity home = opened(PhotoZsActivity.class);
		ListAdapter photos = grid(home);
		// Requiring more than one photo keeps the count check from passing on a one-item list.
		assertTrue(artistPhotos() > 1);
		assertEquals(artistPhotos(), photos.getCount());
		RemoteImageView cell = (RemoteImageView) photos.getView(0, null, null);
		assertEquals(((Photo) photos.getItem(0)).getPic_small_url(), cell.getImageUrl());
		assertTrue(cell.getImageUrl().startsWith("http://127.0.0.1:"));
	}

	@Test
	public void refreshReloadsWithoutCacheAndHelpOpensHelp() throws Exception {
		ActivityController<PhotoZsActivity> screen = Robolectric.buildActivity(PhotoZsActivity.class).setup();
		PhotoZsActivity home = screen.get();
		idle();
		int before = grid(home).getCount();
		JSONArray photos = StubServer.start().data.getJSONArray("photos");
		// Appends a copy of the first photo under vid 999 to data that the screen has already
		// loaded once.
		photos.put(new JSONObject(photos.getJSONObject(0).toString()).put("vid", 999));
		try {
			// Pausing and resuming keeps the cached list, so the count stays the same; only the
			// refresh menu item reloads and picks up the extra photo.
			screen.pause().resume();
			idle();
			assertEquals("the cached list", before, grid(home).getCount());
			shadowOf(home).clickMenuItem(R.id.toRefresh);
			idle();
			assertEquals(before + 1, grid(home).getCount());
		} finally {
			// Removes the added photo even if an assertion failed, because other tests share the
			// same data.
			photos.remove(photos.length() - 1);
		}
		shadowOf(home).clickMenuItem(R.id.toHelp);
		opened(HelpActivity.class);
	}

	@Test
	public void aFailedLoadShowsTheTip() {
		// An artist id with no data makes the load fail. ARTIST_ID is static, so it is put back in
		// finally.
		UiCommon.ARTIST_ID = 999;
		try {
			Robolectric.buildActivity(PhotoZsActivity.class).setup();
			idle();
		} finally {
			UiCommon.ARTIST_ID = 1;
		}
		assertEquals(app().getString(R.string.get_data_fail), ShadowToast.getTextOfLatestToast());
		// The failure shows exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
