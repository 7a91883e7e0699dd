package com.torvira.download;

import android.content.Context;
import android.content.Intent;

import com.torvira.artist.ApplicationContext;
import com.torvira.artist.util.UiCommon;
import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one entry's file, from the download URL the API gives for its track (down1), to its
 * save path, on a thread of its own. A job waits until started, runs, and ends done, paused
 * (also after a failure) or cancelled. A resumed job downloads the file again from the start.
 */
public class DownloadJob
{
	private static final int WAITING = 0;
	private static final int RUNNING = 1;
	private static final int PAUSED = 2;
	private static final int DONE = 3;
	private static final int CANCELLED = 4;

	private PlaylistEntry playlistEntry;
	private String saveFullPath;
	private Context context;
	private DownloadJobListener listener;
	private int state;
	/** The thread of the current run; a thread that is no longer this one stops and tells no one. */
	private Thread thread;

	public DownloadJob(PlaylistEntry playlistEntry, String saveFullPath, Context context)
	{
		this.playlistEntry = playlistEntry;
		this.saveFullPath = saveFullPath;
		this.context = context;
		// A track the library holds as downloaded makes a finished job.
		this.state = playlistEntry.getTrack().getDownloaded() == 1 ? DONE : WAITING;
	}

	public PlaylistEntry getPlaylistEntry()
	{
		return playlistEntry;
	}

	public void setListener(DownloadJobListener listener)
	{
		this.listener = listener;
	}

	/**
	 * True while the job waits to be started.
	 */
	public synchronized boolean canDownload()
	{
		return state == WAITING;
	}

	public void start()
	{
		Thread run;
		synchronized (this)
		{
			if (state != WAITING)
				return;
			state = RUNNING;
			run = thread = new Thread(new Runnable() {
				@Override
				public void run()
				{
					download(Thread.currentThread());
				}
			});
		}
		if (listener != null)
			listener.downloadStarted(this);
		run.start();
	}

	public void pause()
	{
		stop(PAUSED);
	}

	public void cancel()
	{
		stop(CANCELLED);
	}

	/**
	 * A paused job waits again and asks the service for the next download.
	 */
	public void resume()
	{
		synchronized (this)
		{
			if (state != PAUSED)
				return;
			state = WAITING;
		}
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction("get_next_download");
		context.startService(intent);
	}

	private void stop(int newState)
	{
		boolean wasRunning;
		synchronized (this)
		{
			if (state == DONE || state == CANCELLED)
				return;
			wasRunning = state == RUNNING;
			state = newState;
			thread = null;
		}
		if (wasRunning && listener != null)
			listener.downloadStopped(this);
	}

	private synchronized boolean isCurrent(Thread me)
	{
		return thread == me;
	}

	private void download(Thread me)
	{
		boolean ok = false;
		try
		{
			Track track = playlistEntry.getTrack();
			String url = ApplicationContext.getInstance().getApiManager().down1(
					BaseCommon.INSTANCE.getPhoneUniqueId(context), track.getTrackid(),
					track.getTrackType(), UiCommon.INSTANCE.getPuid());
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			try
			{
				if (!isCurrent(me))
					return;
				File file = new File(saveFullPath);
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try
				{
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0 && isCurrent(me))
						out.write(buf, 0, n);
					ok = n <= 0;
				}
				finally
				{
					out.close();
				}
			}
			finally
			{
				in.close();
				conn.disconnect();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			finished(me, ok);
		}
	}

	/**
	 * The end of a run still current: done and the track marked downloaded, or paused after a
	 * failure.
	 */
	private void finished(Thread me, boolean ok)
	{
		synchronized (this)
		{
			if (thread != me)
				return;
			thread = null;
			state = ok ? DONE : PAUSED;
			if (ok)
				playlistEntry.getTrack().setDownloaded(1);
		}
		if (listener == null)
			return;
		if (ok)
			listener.downloadEnded(this);
		else
			listener.downloadStopped(this);
	}
}
