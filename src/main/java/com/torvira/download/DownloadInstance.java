package com.torvira.download;

/**
 * Holds the download engine, so the service and the jobs reach the DownloadManager that
 * downloadInitialization registered.
 */
public enum DownloadInstance
{
	INSTANCE;

	private DownloadInterface downloadEngine;

	public DownloadInterface getDownloadEngineInstance()
	{
		return downloadEngine;
	}

	public void setDownloadEngineInstance(DownloadInterface downloadEngine)
	{
		this.downloadEngine = downloadEngine;
	}
}
