/*
 * Runs the download queue end to end: entries built from the stub server's track list are queued
 * on the DownloadManager that UiCommon.initApp sets up. pump() acts as the system by feeding each
 * started intent to one DownloadService and idling the main looper until no download runs. Each
 * test then checks the queued, completed and all-download lists, the saved bytes against
 * Media.wav, and the listener's order. restart() runs initApp again with a new service, so what
 * the engine reloads afterwards shows what it kept across an app restart.
 */
package com.torvira.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torvira.artist.util.UiCommon;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.Media;
import stubserver.StubServer;

/**
 * The download engine from DownloadManager started as the app starts it. Robolectric does
 * not run started services, so pump() hands each started intent to one DownloadService.
 */
@RunWith(com.torvira.AppTestRunner.class)
public class DownloadManagerTest {
	private Application app;
	private DownloadService service;
	private DownloadManager dm;
	/**
	 * Grows across a test so that each onStartCommand gets a distinct start id, as the system
	 * would give it.
	 */
	private int startId;

	@Before
	public void setUp() {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
		restart();
	}

	/** The app's start of the engine (UiCommon.initApp) with a new service. */
	private void restart() {
		UiCommon.INSTANCE.initApp(app);
		dm = (DownloadManager) DownloadInstance.INSTANCE.getDownloadEngineInstance();
		service = Robolectric.setupService(DownloadService.class);
	}

	/** Runs the started intents and the jobs until no download runs. */
	private void pump() throws InterruptedException {
		ShadowApplication sa = shadowOf(app);
		// Allows up to 500 rounds with a 10 ms sleep, about five seconds, before the test fails.
		for (int i = 0; i < 500; i++) {
			Intent intent;
			while ((intent = sa.getNextStartedService()) != null) {
				// Intents started while earlier ones are handled are drained in the same round.
				service.onStartCommand(intent, 0, ++startId);
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Both checks are needed, because a finished download may already have started the
			// service again for the next queued track.
			if (dm.getDownloadingCount() == 0 && sa.peekNextStartedService() == null) {
				return;
			}
			// Gives download threads time to progress before the next round.
			Thread.sleep(10);
		}
		fail("downloads still running");
	}

	/** An entry for the i-th track of the stub server. */
	private static PlaylistEntry entry(int i) throws Exception {
		// start() also returns the server, whose data holds the track list read here.
		JSONObject t = StubServer.start().data.getJSONArray("tracks").getJSONObject(i);
		Track track = new Track();
		track.setTrackid(t.getString("trackid"));
		track.setTrack(t.getString("track"));
		track.setArtname(t.getString("artname"));
		PlaylistEntry e = new PlaylistEntry();
		e.setTrack(track);
		return e;
	}

	private File file(PlaylistEntry e) {
		// Music tracks are saved under getSaveSingFilePath; ring tracks use getSaveRingingFilePath
		// instead, as the second test shows.
		return new File(dm.getSaveSingFilePath(e.getTrack()));
	}

	private void assertServed(File file, Track track) throws Exception {
		// The file must hold exactly the bytes the stub server serves for that track id, and the
		// manager must also report the track as done.
		assertArrayEquals(Media.wav(track.getTrackid()), Files.readAllBytes(file.toPath()));
		assertTrue(dm.getDownloadStatus(track));
	}

	private static String id(Object job) {
		return ((DownloadJob) job).getPlaylistEntry().getTrack().getTrackid();
	}

	@Test
	public void twoQueuedTracksAreDownloadedOneAtATimeAndCompleted() throws Exception {
		final List<String> told = new ArrayList<String>();
		dm.setListener(new DownloadJobListener() {
			public void downloadStarted(DownloadJob job) {
				told.add("start " + id(job));
			}

			public void downloadEnded(DownloadJob job) {
				told.add("end " + id(job));
			}

			public void downloadStopped(DownloadJob job) {
				told.add("stop " + id(job));
			}
		});
		PlaylistEntry a = entry(0), b = entry(1);
		assertTrue(dm.addToDownloadQueue(a));
		assertTrue(dm.addToDownloadQueue(b));
		// Both entries are queued before pump() runs, so neither has been taken off the queue yet.
		assertEquals(2, dm.getQueuedDownloads().size());
		pump();
		assertEquals(0, dm.getQueuedDownloads().size());
		assertEquals(2, dm.getCompletedDownloads().size());
		assertServed(file(a), a.getTrack());
		assertServed(file(b), b.getTrack());
		String ia = a.getTrack().getTrackid(), ib = b.getTrack().getTrackid();
		// The first track starts and ends before the second starts, which shows one download at a
		// time, and no stop is reported.
		assertEquals(Arrays.asList("start " + ia, "end " + ia, "start " + ib, "end " + ib), told);
	}

	@Test
	public void trackQueuedTwiceOrWithoutIdIsRefusedButItsRingIsNot() throws Exception {
		PlaylistEntry noId = entry(1);
		noId.getTrack().setTrackid(null);
		// Cleared so that the null check below sees only what the id-less add started.
		shadowOf(app).clearStartedServices();
		assertFalse(dm.addToDownloadQueue(noId));
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(dm.addToDownloadQueue(entry(0)));
		// A second add of the same track is refused while it is queued, and again after it has
		// completed.
		assertFalse(dm.addToDownloadQueue(entry(0)));
		pump();
		assertFalse(dm.addToDownloadQueue(entry(0)));
		// Only the single accepted entry exists after the three adds.
		assertEquals(1, dm.getAllDownloads().size());
		PlaylistEntry ring = entry(0);
		// The same track id with track type 1 counts as a separate download and is saved to the
		// ring path.
		ring.getTrack().setTrackType(1);
		assertTrue(dm.addToDownloadQueue(ring));
		pump();
		assertServed(new File(dm.getSaveRingingFilePath(ring.getTrack())), ring.getTrack());
		assertEquals(2, dm.getCompletedDownloads().size());
	}

	@Test
	public void reloadAfterRestartBringsBackDoneAndUndoneTracks() throws Exception {
		PlaylistEntry a = entry(4), b = entry(5);
		dm.addToDownloadQueue(a);
		pump();
		dm.addToDownloadQueue(b);
		// Drops the start intent for b so that b is still undone when the engine restarts.
		shadowOf(app).clearStartedServices();
		restart();
		// After the restart the engine has one completed and one queued download, taken from its
		// own stored state; the file for b appears only once pump runs it.
		assertEquals(1, dm.getCompletedDownloads().size());
		assertEquals(a.getTrack().getTrackid(), id(dm.getCompletedDownloads().get(0)));
		assertEquals(1, dm.getQueuedDownloads().size());
		assertFalse(file(b).exists());
		pump();
		assertEquals(2, dm.getCompletedDownloads().size());
		assertServed(file(b), b.getTrack());
	}

	@Test
	public void stoppedDownloadWaitsForResumeAndRemovedFileIsDeletedLater() throws Exception {
		PlaylistEntry a = entry(2), b = entry(6);
		dm.addToDownloadQueue(a);
		dm.addToDownloadQueue(b);
		// a is stopped and b removed before pump runs, so neither file is written and a stays
		// queued.
		dm.stopDownload(a);
		assertTrue(dm.removeDownload(b));
		pump();
		assertFalse(file(a).exists());
		assertFalse(file(b).exists());
		assertEquals(1, dm.getQueuedDownloads().size());
		dm.resumeDownload(a);
		pump();
		assertServed(file(a), a.getTrack());
		// Removing a finished download drops it from the lists but leaves its file in place until
		// deleteAllRemoveFiles runs.
		assertTrue(dm.removeDownload(a));
		assertEquals(0, dm.getAllDownloads().size());
		// Once removed, the track no longer counts as added.
		assertFalse(dm.isAddToDownloadList(a.getTrack(), 0));
		assertTrue(file(a).exists());
		dm.deleteAllRemoveFiles();
		assertFalse(file(a).exists());
	}

	@Test
	public void failedDownloadStaysQueuedUntilResumed() throws Exception {
		PlaylistEntry a = entry(3);
		// With the server down the download fails; the finally block starts the server again even
		// if pump throws.
		StubServer.stop();
		try {
			dm.addToDownloadQueue(a);
			pump();
		} finally {
			StubServer.start();
		}
		// The failed entry stays queued and is not marked done until resumeDownload retries it.
		assertEquals(1, dm.getQueuedDownloads().size());
		assertFalse(dm.getDownloadStatus(a.getTrack()));
		dm.resumeDownload(a);
		pump();
		assertServed(file(a), a.getTrack());
	}
}
