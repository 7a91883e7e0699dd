package com.torvira.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.torvira.comm.bean.PlaylistEntry;

/**
 * Runs the download engine's jobs one at a time. Actions: "bind_listener" takes the engine's
 * listener, to which it passes the jobs' news; "add_to_download" (extra "playlist_entry") starts
 * that entry's job if no download runs; "get_next_download" starts the next waiting job if no
 * download runs. When a job ends, its track is marked downloaded in the library, the job moves
 * to the completed list and the next one starts.
 */
public class DownloadService extends Service
{
	private Handler handler;
	private DownloadJobListener listener;

	/** Hears the jobs (on their own threads too) and does the engine's book-keeping on the main thread. */
	private DownloadJobListener jobListener = new DownloadJobListener() {
		@Override
		public void downloadStarted(final DownloadJob job)
		{
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					if (listener != null)
						listener.downloadStarted(job);
				}
			});
		}

		@Override
		public void downloadEnded(final DownloadJob job)
		{
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					DownloadInterface engine = DownloadInstance.INSTANCE.getDownloadEngineInstance();
					engine.setDownloadingCount(engine.getDownloadingCount() - 1);
					engine.setDownloadedStatus(job);
					engine.getQueuedDownloads().remove(job);
					engine.getCompletedDownloads().add(job);
					if (listener != null)
						listener.downloadEnded(job);
					startJob(engine.getNextDownload());
				}
			});
		}

		@Override
		public void downloadStopped(final DownloadJob job)
		{
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					DownloadInterface engine = DownloadInstance.INSTANCE.getDownloadEngineInstance();
					engine.setDownloadingCount(engine.getDownloadingCount() - 1);
					if (listener != null)
						listener.downloadStopped(job);
					startJob(engine.getNextDownload());
				}
			});
		}
	};

	@Override
	public void onCreate()
	{
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = intent == null ? null : intent.getAction();
		DownloadInterface engine = DownloadInstance.INSTANCE.getDownloadEngineInstance();
		if ("bind_listener".equals(action))
		{
			listener = engine.getListener();
		}
		else if ("add_to_download".equals(action))
		{
			PlaylistEntry entry = (PlaylistEntry) intent.getSerializableExtra("playlist_entry");
			startJob(engine.getDownloadJobById(entry.getTrack().getTrackid(), entry.getTrack().getTrackType()));
		}
		else if ("get_next_download".equals(action))
		{
			startJob(engine.getNextDownload());
		}
		return START_STICKY;
	}

	/**
	 * Starts the job if it waits and no download runs.
	 */
	private void startJob(DownloadJob job)
	{
		DownloadInterface engine = DownloadInstance.INSTANCE.getDownloadEngineInstance();
		if (job == null || !job.canDownload() || !engine.canDownload())
			return;
		engine.setDownloadingCount(engine.getDownloadingCount() + 1);
		job.setListener(jobListener);
		job.start();
	}
}
