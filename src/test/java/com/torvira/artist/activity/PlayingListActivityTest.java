/*
 * Tests the playing list screen over the app's shared player engine. setUp fills a playlist with
 * the stub server's tracks of UiCommon.ARTIST_ID and selects the third. It then opens the playlist
 * in the engine and builds the screen, so the list starts with that row selected. Robolectric's
 * media player reports every source as 60 seconds long, and AsyncTasks run inline. The tests tap
 * rows to change the current track and check playback, the return home on back, and the tips shown
 * for stream errors and for no network.
 */
package com.torvira.artist.activity;

import static com.torvira.artist.Device.*;
import static org.junit.Assert.*;

import android.net.ConnectivityManager;
import android.widget.ListView;

import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.bytwo.R;
import com.torvira.comm.bean.Playlist;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;
import com.torvira.media.PlayerEngine;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** The playing list of the player engine. */
@RunWith(com.torvira.AppTestRunner.class)
public class PlayingListActivityTest {
	/**
	 * Filled in setUp from the stub data; the same object is handed to the engine.
	 */
	private Playlist playlist = new Playlist();
	private PlayingListActivity screen;
	private ListView list;

	private static PlayerEngine engine() {
		return ApplicationContext.getInstance().getPlayerEngineManager();
	}

	/** The engine holds the artist's tracks of the server, the third one current. */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		tasksInline();
		network(ConnectivityManager.TYPE_WIFI);
		UiCommon.INSTANCE.setCanExitApp(false);
		// Every data source reports a 60000 ms duration and no preparation delay, so the engine
		// can prepare any track URL.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		JSONArray tracks = StubServer.start().data.getJSONArray("tracks");
		for (int i = 0; i < tracks.length(); i++) {
			JSONObject t = tracks.getJSONObject(i);
			// Only the artist's tracks are added, each with id, name, artist name and track12530.
			// No play URL is set here, yet the entries later report one containing protocol=S.1.1.
			if (t.getInt("artid") == UiCommon.ARTIST_ID) {
				Track track = new Track();
				track.setTrackid(t.getString("trackid"));
				track.setTrack(t.getString("track"));
				track.setArtname(t.getString("artname"));
				track.setTrack12530(t.getString("track12530"));
				PlaylistEntry entry = new PlaylistEntry();
				entry.setTrack(track);
				playlist.addPlaylistEntry(entry);
			}
		}
		// Index 2 is selected before openPlaylist, so the engine starts with the third entry as
		// current.
		playlist.select(2);
		engine().openPlaylist(playlist);
		screen = Robolectric.buildActivity(PlayingListActivity.class).setup().get();
		idle();
		list = screen.findViewById(R.id.lvPingingList);
	}

	/**
	 * Clicks the row at position, passing the position as its id as well, then idles the main
	 * looper so the click's effects are done.
	 */
	private void tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	@Test
	public void showsThePlaylistATapPlaysBackGoesHome() {
		// More than four entries are needed, so that tapping position 4 stays in range.
		assertTrue(playlist.size() > 4);
		assertEquals(playlist.size(), list.getAdapter().getCount());
		assertTrue(list.getAdapter().getView(2, null, list).isSelected());
		assertFalse(list.getAdapter().getView(0, null, list).isSelected());
		assertTrue(playlist.getTrack(0).getTrack().getPlayurl().contains("protocol=S.1.1"));
		tap(4);
		assertEquals(4, engine().getPlaylist().getSelectedIndex());
		assertTrue(engine().isPlaying());
		assertTrue(list.getAdapter().getView(4, null, list).isSelected());
		screen.findViewById(R.id.btn_playlist_back).performClick();
		assertTrue(screen.isFinishing());
		opened(PhotoZsActivity.class);
	}

	@Test
	public void streamErrorsGiveTips() {
		// Makes setting the second track's URL as a data source throw, so tapping that row fails
		// to play.
		ShadowMediaPlayer.addException(DataSource.toDataSource(
				playlist.getTrack(1).getTrack().getPlayurl()), new IOException("no stream"));
		tap(1);
		assertFalse(engine().isPlaying());
		assertEquals(app().getString(R.string.play_failed), ShadowToast.getTextOfLatestToast());
		// With no network, the same tap shows the network failure tip instead.
		network(-1);
		tap(1);
		assertEquals(app().getString(R.string.play_net_failed), ShadowToast.getTextOfLatestToast());
	}
}
