/*
 * Declares the download-engine contract that DownloadManager implements. It covers queueing,
 * pausing, resuming and removing track downloads, listing queued and completed jobs, building save
 * paths, and holding the job listener and app config. Jobs are identified by a track id together
 * with a track type, so one id with two types names two downloads. In DownloadManager,
 * downloadInitialization must run first, since it creates the lists the other methods use.
 */
package com.torvira.download;

import android.content.Context;

import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;
import com.torvira.comm.config.ConfigInterface;

import java.util.ArrayList;

public interface DownloadInterface
{
  public abstract boolean canDownload();

  public abstract void loadDownloadlist();

  public abstract void deleteAllRemoveFiles();

  public abstract boolean addToDownloadQueue(PlaylistEntry playlistEntry);

  public abstract boolean getDownloadStatus(Track track);

  public abstract void resumeDownload(PlaylistEntry playlistEntry);

  public abstract void resumeDownloadAll();

  public abstract DownloadJobListener getListener();

  public abstract int getDownloadingCount();

  public abstract void setDownloadingCount(int downloadingCount);

  public abstract String getSaveSingFilePath(Track track);

  public abstract String getSaveRingingFilePath(Track track);

  public abstract void setListener(DownloadJobListener listener);

  public abstract void stopDownload(PlaylistEntry playlistEntry);

  public abstract boolean removeDownload(PlaylistEntry playlistEntry);

  public abstract void stopDownloadAll();

  public abstract DownloadJob getNextDownload();

  public abstract void downloadInitialization(Context context, String localPath);

  public abstract boolean isAddToDownloadList(Track track, Integer trackType);

  /**
   * The lists are raw ArrayLists; in DownloadManager they hold DownloadJob objects.
   */
  public abstract ArrayList getQueuedDownloads();

  public abstract ArrayList getCompletedDownloads();

  public abstract ArrayList getAllDownloads();

  public abstract DownloadJob getDownloadJobById(String trackId, int trackType);

  public abstract void setDownloadedStatus(DownloadJob job);

  public abstract void setAppConfig(ConfigInterface appConfig);

  public abstract ConfigInterface getAppConfig();
}
