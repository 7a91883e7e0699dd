package com.torvira.download;

/**
 * Told by a DownloadJob when its download starts, ends with the whole file, or stops (paused,
 * cancelled or failed) before the end. DownloadService listens to every job it starts and passes
 * the news on to the listener bound with "bind_listener".
 */
public interface DownloadJobListener
{
	public abstract void downloadStarted(DownloadJob job);

	public abstract void downloadEnded(DownloadJob job);

	public abstract void downloadStopped(DownloadJob job);
}
