package com.torvira.download;

import android.content.Context;

import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;
import com.torvira.comm.config.ConfigInterface;

import java.util.ArrayList;

/**
 * Contract for the download engine. DownloadManager registers itself in DownloadInstance when
 * downloadInitialization runs.
 */
public interface DownloadInterface
{
  /**
   * True only while no download is running.
   */
  public abstract boolean canDownload();

  public abstract void loadDownloadlist();

  public abstract void deleteAllRemoveFiles();

  public abstract boolean addToDownloadQueue(PlaylistEntry paramPlaylistEntry);

  public abstract boolean getDownloadStatus(Track paramTrack);

  public abstract void resumeDownload(PlaylistEntry paramPlaylistEntry);

  public abstract void resumeDownloadAll();

  public abstract DownloadJobListener getListener();

  public abstract int getDownloadingCount();

  public abstract void setDownloadingCount(int paramInt);

  public abstract String getSaveSingFilePath(Track paramTrack);

  public abstract String getSaveRingingFilePath(Track paramTrack);

  public abstract void setListener(DownloadJobListener paramDownloadJobListener);

  public abstract void stopDownload(PlaylistEntry paramPlaylistEntry);

  public abstract boolean removeDownload(PlaylistEntry paramPlaylistEntry);

  public abstract void stopDownloadAll();

  public abstract DownloadJob getNextDownload();

  /**
   * Must run before any method that uses the context or the job lists.
   */
  public abstract void downloadInitialization(Context paramContext, String paramString);

  public abstract boolean isAddToDownloadList(Track paramTrack, Integer trackType);

  public abstract ArrayList getQueuedDownloads();

  public abstract ArrayList getCompletedDownloads();

  public abstract ArrayList getAllDownloads();

  /**
   * Jobs are keyed by track id plus track type: 0 uses the sing save path and 1 the ringing save
   * path.
   */
  public abstract DownloadJob getDownloadJobById(String paramString, int trackType);

  public abstract void setDownloadedStatus(DownloadJob paramDownloadJob);

  public abstract void setAppConfig(ConfigInterface paramConfigInterface);

  public abstract ConfigInterface getAppConfig();
}
