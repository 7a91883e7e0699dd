/*
 * Keeps the in-memory download queue and completed list for tracks and stores entries through
 * DownloadDatabaseImpl. It drives DownloadService by starting it with the actions add_to_download,
 * get_next_download and bind_listener. downloadInitialization must run first: it stores the
 * context, creates the lists and makes this object the DownloadInstance engine. loadDownloadlist
 * fills the lists from the database, addToDownloadQueue adds jobs and removeDownload drops them,
 * queuing their file paths in filesToDelete until deleteAllRemoveFiles succeeds.
 */
package com.torvira.download;

import android.content.Context;
import android.content.Intent;

import com.torvira.comm.BaseCommon;
import com.torvira.comm.bean.PlaylistEntry;
import com.torvira.comm.bean.Track;
import com.torvira.comm.config.ConfigInterface;

import java.util.ArrayList;

public class DownloadManager
  implements DownloadInterface
{
  /**
   * The count of running downloads. setDownloadingCount keeps it non-negative, and canDownload
   * allows a new download only while it is zero.
   */
  private int downloadingCount;
  private ArrayList queuedDownloads;
  private ArrayList completedDownloads;
  private ArrayList filesToDelete;
  private DownloadJobListener listener;
  private String saveDir = "";
  private Context context;
  private ConfigInterface appConfig = null;
  /**
   * Set to false only by setListener once a context exists; after that, downloadInitialization
   * sends no second bind_listener.
   */
  private boolean needsBind = true;
  
  /**
   * Requires the context stored by downloadInitialization.
   */
  private void sendServiceAction(String action)
  {
    Intent intent = new Intent(this.context, DownloadService.class);
    intent.setAction(action);
    this.context.startService(intent);
  }


  /**
   * Walks from the end and removes only the first job found that matches both track id and track
   * type. Jobs without an entry, track or id are skipped, and a null track removes nothing.
   */
  private static void removeFromList(ArrayList list, Track track)
  {
    if (track == null)
      return;
    for (int i = list.size() - 1; i >= 0; i--)
    {
      PlaylistEntry pe = ((DownloadJob)list.get(i)).getPlaylistEntry();
      if (pe == null)
        continue;
      Track t = pe.getTrack();
      if (t == null)
        continue;
      if ((t.getTrackid() == null) || (!t.getTrackid().equals(track.getTrackid())) || (t.getTrackType() != track.getTrackType()) )
        continue;
      list.remove(i);
      return;
    }
  }

  public boolean addToDownloadQueue(PlaylistEntry playlistEntry)
  {
    boolean res = false;
    if ((playlistEntry != null) && (playlistEntry.getTrack() != null) && (playlistEntry.getTrack().getTrackid() != null))
    {
      // The setters below act on the object returned by clone, which is also the object later sent
      // to the service.
      playlistEntry = playlistEntry.clone();
      playlistEntry.setCanPlay(false);
      Track track = playlistEntry.getTrack();
      if (track != null)
      {
    	  // Every new job starts marked as not downloaded, with its picture URL taken from the
    	  // small album picture when one exists.
    	  track.setDownloaded(0);
          if (track.getAlbPicUrl_Small() != null)
        	  track.setPic_url(track.getAlbPicUrl_Small());
      }
      
      // A job already queued with the same id and type leaves res false, so a duplicate is neither
      // added nor sent to the service.
      DownloadJob job = this.getDownloadJobById(track.getTrackid(), track.getTrackType());
      if (job == null)
      {
    	String saveFullPath = "";
    	// Type 0 uses the sing path and type 1 the ringing path; any other type keeps the initial
    	// value.
    	if (playlistEntry.getTrack().getTrackType() == 0)
    		saveFullPath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveSingFilePath(playlistEntry.getTrack());
    	else if (playlistEntry.getTrack().getTrackType() == 1)
    		saveFullPath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveRingingFilePath(playlistEntry.getTrack());
        job = new DownloadJob(playlistEntry, saveFullPath, this.context);
    	// addToLibrary runs for every new job because it is the first operand of &&. The job is
    	// refused only when it returns true and the track then reports downloaded == 1; otherwise
    	// it is queued.
    	if (new DownloadDatabaseImpl("", this.context).addToLibrary(job.getPlaylistEntry()) && 
    			playlistEntry.getTrack().getDownloaded() == 1)
    	{
    		res = false;
    	}
    	else
        {
        	this.getQueuedDownloads().add(job);
        	res = true;
        }
      }
    }
    
    // Only a newly queued job reaches the service, with the cloned entry as the playlist_entry
    // extra.
    if (res)
    {
        Intent contentIntent = new Intent(this.context, DownloadService.class);
        contentIntent.setAction("add_to_download");
        contentIntent.putExtra("playlist_entry", playlistEntry);
    	this.context.startService(contentIntent);
    }
    return res;
  }

  public boolean canDownload()
  {
    // A count of 0 gives true and a count of 1 gives false.
    return getDownloadingCount() < 1;
  }

  public void deleteAllRemoveFiles()
  {
	  // Walks backwards so that removing index i does not shift entries not yet visited; paths
	  // whose delete fails stay for the next call.
	  for (int i=filesToDelete.size()-1;i>=0;i--)
	  {
		  String filePath = (String) filesToDelete.get(i);
		  if (BaseCommon.INSTANCE.deleteFile(filePath))
			  filesToDelete.remove(i);
	  }
  }

  public void downloadInitialization(Context context, String localPath)
  {
	  this.context = context;
      if (this.needsBind)
    	  sendServiceAction("bind_listener");
	  this.saveDir = localPath;
	  // From here on, the path lookups in addToDownloadQueue, loadDownloadlist and removeDownload
	  // go through this object.
	  DownloadInstance.INSTANCE.setDownloadEngineInstance(this);
	  setDownloadingCount(0);
	  // Each call replaces the lists, dropping any jobs and pending deletions held before.
	  queuedDownloads = new ArrayList();
	  completedDownloads = new ArrayList();
	  filesToDelete = new ArrayList();
  }

  public ArrayList getAllDownloads()
  {
    ArrayList res = new ArrayList();
    res.addAll(this.completedDownloads);
    res.addAll(this.queuedDownloads);
    return res;
  }
  
  public ConfigInterface getAppConfig()
  {
    return this.appConfig;
  }

  public ArrayList getCompletedDownloads()
  {
    // Returns the live list, as getQueuedDownloads also does, so callers' changes act on the
    // manager's state.
    return this.completedDownloads;
  }

  public DownloadJob getDownloadJobById(String id, int type)
  {
    DownloadJob res = null;
    // Searches only the queue and returns the first job matching both id and type, or null. Every
    // queued job must have an entry, a track and a track id here.
    for (int i = 0; i < this.queuedDownloads.size(); i++)
    {
      Track track = ((DownloadJob)this.queuedDownloads.get(i)).getPlaylistEntry().getTrack();
      if (!track.getTrackid().equals(id) || track.getTrackType() != type)
        continue;
      res = (DownloadJob)this.queuedDownloads.get(i);
      break;
    }
    return res;
  }

  public boolean getDownloadStatus(Track track)
  {
    return new DownloadDatabaseImpl("", this.context).trackAvailable(track);
  }

  public int getDownloadingCount()
  {
    return this.downloadingCount;
  }

  public DownloadJobListener getListener()
  {
    return this.listener;
  }

  public DownloadJob getNextDownload()
  {
    DownloadJob res = null;
    // Returns the first queued job whose own canDownload is true, or null when the queue is empty
    // or no job qualifies.
    for (int i = 0; i < this.queuedDownloads.size(); i++)
    {
      res = (DownloadJob)this.queuedDownloads.get(i);
      if ((res != null) && (res.canDownload()))
        break;
      res = null;
    }
    return res;
  }

  public ArrayList getQueuedDownloads()
  {
    return this.queuedDownloads;
  }
  
  public String getSaveRingingFilePath(Track track)
  {
	String saveDir = this.saveDir;
	// An empty saveDir falls back to /9box/MUSIC; with that fallback, a generated name x gives
	// /9box/MUSIC/x.
	if (saveDir.equals(""))
		saveDir = "/9box/MUSIC";
	return saveDir + "/" +  BaseCommon.genSaveFileName(track, 1);
  }
  

  public String getSaveSingFilePath(Track track)
  {
	String saveDir = this.saveDir;
	if (saveDir.equals(""))
		saveDir = "/9box/MUSIC";
	// Same as getSaveRingingFilePath, except the file name is generated with type 0.
	return saveDir + "/" +  BaseCommon.genSaveFileName(track, 0);
  }
  

  public boolean isAddToDownloadList(Track track, Integer trackType)
  {
    return new DownloadDatabaseImpl("", this.context).trackInDownloadList(track, trackType);
  }

  public void loadDownloadlist()
  {
	// Tracks with downloaded == 0 are requeued through addToDownloadQueue, which also notifies the
	// service; the rest become completed jobs.
	Track[] tracks = new DownloadDatabaseImpl("", this.context).getDownloadTracks(true);
	if (tracks != null)
	{
		for (int i=0;i<tracks.length;i++)
		{
			PlaylistEntry playlistEntry = new PlaylistEntry();
			playlistEntry.setTrack(tracks[i]);
			playlistEntry.setCanPlay(false);
			// A null track goes to the else branch, where the getTrack check skips it.
			if (tracks[i] != null && tracks[i].getDownloaded() == 0)
				addToDownloadQueue(playlistEntry);
			else
			{
				if (playlistEntry.getTrack() != null) 
				{
					String saveFullPath = "";
					if (playlistEntry.getTrack().getTrackType() == 0)
						saveFullPath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveSingFilePath(playlistEntry.getTrack());
					else if (playlistEntry.getTrack().getTrackType() == 1)
						saveFullPath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveRingingFilePath(playlistEntry.getTrack());
					DownloadJob job = new DownloadJob(playlistEntry, saveFullPath, this.context);
					this.getCompletedDownloads().add(job);
		        }
			}
		}
	}
  }
  
  public boolean removeDownload(PlaylistEntry playlistEntry)
  {
	boolean res = false;
	String filePath = "";
    if ((playlistEntry != null) && (playlistEntry.getTrack() != null) && (playlistEntry.getTrack().getTrackid() != null))
    {
        // A queued job is cancelled and removed from both lists. Without one, both lists are
        // searched by id and type, which can also remove a completed job.
        DownloadJob job = this.getDownloadJobById(playlistEntry.getTrack().getTrackid(),playlistEntry.getTrack().getTrackType());
        if (job != null)
        {
          job.cancel();
          this.queuedDownloads.remove(job);
          this.completedDownloads.remove(job);
        }
        else
        {
          removeFromList(this.queuedDownloads, playlistEntry.getTrack());
          removeFromList(this.completedDownloads, playlistEntry.getTrack());
        }
	    if (playlistEntry.getTrack().getTrackType() == 0)
    	   filePath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveSingFilePath(playlistEntry.getTrack());
	    else if (playlistEntry.getTrack().getTrackType() == 1)
	       filePath = DownloadInstance.INSTANCE.getDownloadEngineInstance().getSaveRingingFilePath(playlistEntry.getTrack());
	    new DownloadDatabaseImpl("", this.context).removeToLibrary(playlistEntry);
	    // The file is only queued for deletion here; deleteAllRemoveFiles, which stopDownloadAll
	    // also calls, deletes it.
	    filesToDelete.add(filePath);
	    //判断是否可以下载下一首
        Intent contentIntent = new Intent(this.context, DownloadService.class);
        contentIntent.setAction("get_next_download");
	    this.context.startService(contentIntent);
        // Returns true for any entry with a track id, whether or not a job was found.
        res = true;
    }
    return res;
  }

  public void resumeDownload(PlaylistEntry playlistEntry)
  {
    // playlistEntry and its track must be non-null. Only a queued job can be resumed; an unmatched
    // id does nothing.
    DownloadJob job = this.getDownloadJobById(playlistEntry.getTrack().getTrackid(), playlistEntry.getTrack().getTrackType());
    if (job != null)
      job.resume();
  }

  public void resumeDownloadAll()
  {
    for (int i = 0; i < this.queuedDownloads.size(); i++)
      ((DownloadJob)this.queuedDownloads.get(i)).resume();
  }

  public void setAppConfig(ConfigInterface appConfig)
  {
    this.appConfig = appConfig;
  }

  public void setDownloadedStatus(DownloadJob job)
  {
	// Only a track marked downloaded == 1 is written back; other values leave the database
	// untouched.
	if (job.getPlaylistEntry().getTrack().getDownloaded() == 1)
		new DownloadDatabaseImpl("", this.context).setStatus(job.getPlaylistEntry(), true);
  }

  public synchronized void setDownloadingCount(int downloadingCount)
  {
	// Negative counts are stored as 0; for example, decrementing from 0 to -1 leaves 0.
	this.downloadingCount = downloadingCount< 0 ? 0 : downloadingCount;
  }

  public void setListener(DownloadJobListener l)
  {
    this.listener = l;
    // Before downloadInitialization the context is null, so binding is left to
    // downloadInitialization through needsBind.
    if (this.context != null)
    {
    	this.needsBind = false;
        sendServiceAction("bind_listener");
    }
  }

  public void stopDownload(PlaylistEntry playlistEntry)
  {
    // Uses the same lookup as resumeDownload; a matching queued job is paused, and otherwise
    // nothing happens.
    DownloadJob job = this.getDownloadJobById(playlistEntry.getTrack().getTrackid(), playlistEntry.getTrack().getTrackType());
    if (job != null)
      job.pause();
  }

  public void stopDownloadAll()
  {
    // Pauses every queued job from last to first, then retries deleting the files of removed
    // downloads.
    for (int i = this.queuedDownloads.size() - 1; i >= 0; i--)
      ((DownloadJob)this.queuedDownloads.get(i)).pause();
    deleteAllRemoveFiles();
  }

}
